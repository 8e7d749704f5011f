package com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.common.threading.ThreadingInjection;
import com.ixmevex.animatedwidgets.model.agregates.places.PlacesAggregate;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePredictions;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.concurrent.Executor;

/**
 * This use case gets autocomplete predictions from a search term
 */
public class GetAutocompletePredictionsUseCase {

    /**
     * The PlacesAggregate instance that provides autocompletePredictions
     */
    private final PlacesAggregate placesAggregate;

    /**
     * This executor allows to call this use case asynchronously.
     */
    private final Executor executor;

    /**
     * This use case gets the  autocomplete predictions from a search term
     *
     * @param placesAggregate the PlacesAggregate instance that provides autocompletePredictions
     */
    GetAutocompletePredictionsUseCase(final PlacesAggregate placesAggregate) {
        Validator.validateNotNull(placesAggregate, "placesAggregate");
        this.placesAggregate = placesAggregate;
        // The serial executor runs queued queries one at a time in submission order.
        this.executor = ThreadingInjection.provideAppExecutors().getAppSerialExecutor();
    }

    /**
     * This use case gets the  autocomplete predictions from a search term
     *
     * @param executor the executor to use when {@link #executeAsync(java.lang.String)} is used.
     * @param placesAggregate the PlacesAggregate instance that provides autocompletePredictions
     */
    GetAutocompletePredictionsUseCase(
            @NonNull
            final Executor executor,
            @NonNull
            final PlacesAggregate placesAggregate) {
        // Both arguments are required even though they are annotated @NonNull, because annotations
        // are not enforced at runtime.
        Validator.validateNotNull(placesAggregate, "placesAggregate");
        Validator.validateNotNull(executor, "executor");
        this.placesAggregate = placesAggregate;
        this.executor = executor;
    }

    /**
     * Execute the use to case.
     * @param query the query
     * @return the AutocompletePredictions
     */
    protected AutocompletePredictions execute(@NonNull final String query){
        // This runs on the calling thread. An empty query is rejected before the aggregate is
        // asked.
        Validator.validateNotNullOrEmpty(query, "query");
        return this.placesAggregate.getAutocompletePredictions(query);
    }

    /**
     * Execute the use to case asynchronously.
     *
     * @param query the query
     * @return the AutocompletePredictions
     */
    @MainThread
    public Task<AutocompletePredictions> executeAsync(@NonNull final String query){
        // The query is checked here as well as in execute, so a bad query is caught on the
        // caller's thread before anything is queued.
        Validator.validateNotNullOrEmpty(query, "query");
        // Tasks.call runs execute on the executor. An exception it throws completes the returned
        // Task as failed.
        return Tasks.call(this.executor, () -> execute(query));
    }
}
