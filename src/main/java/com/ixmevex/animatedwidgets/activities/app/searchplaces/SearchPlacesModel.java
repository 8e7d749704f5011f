/*
 * Holds the search-places screen state and turns user actions into asynchronous use-case tasks
 * whose results are published through resource live data. One holder carries the list on screen
 * (the user's saved places or autocomplete predictions), a second reports when a place has been
 * made the default, and a third reports deletions. Success and failure listeners on each Play
 * Services Task write into these holders, and the query field records which search the current
 * list reflects. The places list is loaded lazily on the first getPlacesLiveData call; later
 * reloads go through loadUserFoundPlaces or loadAutocompletePredictions.
 */
package com.ixmevex.animatedwidgets.activities.app.searchplaces;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.android.gms.tasks.Task;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.AddNewFoundLocationUseCase;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.DeleteLocationUseCase;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.GetAutocompletePredictionsUseCase;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.GetUserFoundPlacesUseCase;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.PlaceUiEntity;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.PlacesContainer;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.SetDefaultPlaceUseCase;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.SetUseCurrentPlaceDefaultUseCase;
import com.ixmevex.animatedwidgets.common.livedata.LiveDataEvent;
import com.ixmevex.animatedwidgets.common.livedata.MutableResourceLiveData;
import com.ixmevex.animatedwidgets.common.livedata.ResourceLiveData;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePrediction;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class SearchPlacesModel extends AndroidViewModel {
    private static final String TAG = "SearchPlacesModel";
    /**
     * Created lazily; stays null until a getter or a load callback first needs it.
     */
    private MutableResourceLiveData<PlacesContainer> placesLiveData;
    /**
     * Search text behind the current list: set to the query when predictions (or their error)
     * arrive, null after saved places load or a place is made default.
     */
    private String query;

    private final SetUseCurrentPlaceDefaultUseCase setUseCurrentPlaceDefaultUseCase;
    private final SetDefaultPlaceUseCase setDefaultPlaceUseCase;
    private final DeleteLocationUseCase deleteLocationUseCase;
    private final GetUserFoundPlacesUseCase getUserFoundPlacesUseCase;
    private final GetAutocompletePredictionsUseCase getAutocompletePredictionsUseCase;
    private final AddNewFoundLocationUseCase addNewFoundLocationUseCase;
    private MutableResourceLiveData<LiveDataEvent<PlaceUiEntity>> placeSelectedLiveData;
    private final MutableResourceLiveData<LiveDataEvent<PlaceUiEntity>> placeDeletedLiveData;

    SearchPlacesModel(@NonNull final Application application,
                      final GetUserFoundPlacesUseCase getUserFoundPlacesUseCase,
                      final GetAutocompletePredictionsUseCase getAutocompletePredictionsUseCase,
                      final AddNewFoundLocationUseCase addNewFoundLocationUseCase,
                      final SetUseCurrentPlaceDefaultUseCase setUseCurrentPlaceDefaultUseCase,
                      final SetDefaultPlaceUseCase setDefaultPlaceUseCase,
                      final DeleteLocationUseCase deleteLocationUseCase) {
        super(application);
        Validator.validateNotNull(
                getUserFoundPlacesUseCase, "getUserFoundPlacesUseCase");
        Validator.validateNotNull(
                getAutocompletePredictionsUseCase, "getAutocompletePredictionsUseCase");
        Validator.validateNotNull(
                addNewFoundLocationUseCase, "addNewFoundLocationUseCase");
        Validator.validateNotNull(setDefaultPlaceUseCase, "setDefaultPlaceUseCase");
        Validator.validateNotNull(
                setUseCurrentPlaceDefaultUseCase, "setUseCurrentPlaceDefaultUseCase");
        Validator.validateNotNull(deleteLocationUseCase, "deleteLocationUseCase");

        this.setUseCurrentPlaceDefaultUseCase = setUseCurrentPlaceDefaultUseCase;
        this.setDefaultPlaceUseCase = setDefaultPlaceUseCase;
        this.deleteLocationUseCase = deleteLocationUseCase;
        this.getUserFoundPlacesUseCase = getUserFoundPlacesUseCase;
        this.getAutocompletePredictionsUseCase = getAutocompletePredictionsUseCase;
        this.addNewFoundLocationUseCase = addNewFoundLocationUseCase;

        // The selection and deletion holders are created eagerly, unlike placesLiveData, so their
        // getters never return null.
        placeSelectedLiveData = new MutableResourceLiveData<>();
        placeDeletedLiveData = new MutableResourceLiveData<>();
    }

    ResourceLiveData<PlacesContainer> getPlacesLiveData() {
        // Only the first call triggers a load; later calls return the same holder without
        // refetching.
        if (placesLiveData == null) {
            placesLiveData = new MutableResourceLiveData<>();
            loadUserFoundPlaces();
        }
        return placesLiveData;
    }

    /**
     * Used from task callbacks so a result that arrives before any observer asked for the list
     * still has a holder to go to, without starting a second load.
     */
    private MutableResourceLiveData<PlacesContainer> getNonNullPlacesLiveData() {
        if (placesLiveData == null) {
            placesLiveData = new MutableResourceLiveData<>();
        }
        return placesLiveData;
    }

    MutableResourceLiveData<LiveDataEvent<PlaceUiEntity>> getPlaceSelectedLiveData() {
        return placeSelectedLiveData;
    }

    MutableResourceLiveData<LiveDataEvent<PlaceUiEntity>> getPlaceDeletedLiveData() {
        return placeDeletedLiveData;
    }

    void loadUserFoundPlaces() {
        getUserFoundPlacesUseCase.executeAsync().addOnSuccessListener(foundPlacesUi -> {
            // Query is cleared on both outcomes because the list now reflects saved places, not a
            // search.
            query = null;
            getNonNullPlacesLiveData().setSuccess(new PlacesContainer(foundPlacesUi));
        }).addOnFailureListener(ex -> {
            query = null;
            getNonNullPlacesLiveData().setFailure(ex);
        });
    }

    void loadAutocompletePredictions(@NonNull final String query) {

        // Each call starts a new task with no cancellation, so when two queries overlap, the one
        // that completes last sets both the list and the query.
        getAutocompletePredictionsUseCase.executeAsync(query)
                .addOnSuccessListener(autocompletePredictions -> {
                    this.query = query;
                    getNonNullPlacesLiveData().setSuccess(
                            new PlacesContainer(autocompletePredictions));
                }).addOnFailureListener(ex -> {
            // The query is recorded even on failure so getQuery names the search that produced the
            // error.
            this.query = query;
            getNonNullPlacesLiveData().setFailure(ex);
        });
    }

    void addLocation(@NonNull final AutocompletePrediction autocompletePrediction) {
        Validator.validateNotNull(autocompletePrediction, "autocompletePrediction");

        // Two steps run in sequence: the prediction is saved as a location, then that saved
        // location is made the default.
        addNewFoundLocationUseCase
                .executeAsync(autocompletePrediction)
                .continueWithTask(task -> {
                    // If saving failed, getResult throws, the continuation task fails and the
                    // failure listener below receives that error.
                    final LocationEntity foundLocation = task.getResult();
                    return setDefaultPlaceUseCase.executeAsync(foundLocation);
                }).addOnSuccessListener(locationEntity -> {
                    query = null;
                    // The success value is the entity returned by the default-place step, wrapped
                    // as a one-shot event.
                    placeSelectedLiveData.setSuccess(
                            new LiveDataEvent<>(new PlaceUiEntity(locationEntity)));
        }).addOnFailureListener(ex -> placeSelectedLiveData.setFailure(ex));
    }

    void setDefaultPlace(@NonNull final PlaceUiEntity placeUiEntity) {
        Validator.validateNotNull(placeUiEntity, "placeUiEntity");

        // The automatic current-location entry is not converted to a location entity; it is made
        // default through a use case that takes no argument.
        if (placeUiEntity.isAutomaticallyDetectCurrentLocation()) {
            setUseCurrentPlaceDefaultUseCase.executeAsync().addOnSuccessListener(aVoid -> {
                query = null;
                placeSelectedLiveData.setSuccess(new LiveDataEvent<>(placeUiEntity));
            }).addOnFailureListener(ex -> placeSelectedLiveData.setFailure(ex));
        } else {
            setDefaultPlaceUseCase.executeAsync(placeUiEntity.convertToLocationEntity())
                    .addOnSuccessListener(locationEntity -> {
                        query = null;
                        // The event carries the caller's entity, not the one returned by the task.
                        placeSelectedLiveData.setSuccess(new LiveDataEvent<>(placeUiEntity));
                    }).addOnFailureListener(ex -> placeSelectedLiveData.setFailure(ex));
        }
    }

    void deletePlace(@NonNull final PlaceUiEntity placeUiEntity) {
        Validator.validateNotNull(placeUiEntity, "placeUiEntity");
        // The current-location entry cannot be deleted; callers get this exception synchronously,
        // before any task starts.
        if (placeUiEntity.isAutomaticallyDetectCurrentLocation()) {
            throw new IllegalArgumentException(
                    "The place is automaticalliy detect location and cannot be deleted.");
        }

        final Task<Void> deleteLocationTask = deleteLocationUseCase.executeAsync(
                placeUiEntity.convertToLocationEntity());
        // Loading is published after the task starts but before its listeners attach; listeners
        // added to an already finished task still run, so no result is lost.
        placeDeletedLiveData.setLoading();
        // If the deleted place was the checked one, the default falls back to automatic current
        // location before success is reported; a failure in either step reaches the same failure
        // listener.
        if (placeUiEntity.isChecked()){
            deleteLocationTask.onSuccessTask(aVoid -> setUseCurrentPlaceDefaultUseCase.executeAsync())
                    .addOnSuccessListener(aVoid -> placeDeletedLiveData.setSuccess(
                            new LiveDataEvent<>(placeUiEntity)))
            .addOnFailureListener((ex) -> placeDeletedLiveData.setFailure(ex));
        } else {
            deleteLocationTask.addOnSuccessListener(aVoid -> placeDeletedLiveData.setSuccess(
                    new LiveDataEvent<>(placeUiEntity)))
                    .addOnFailureListener((ex) -> placeDeletedLiveData.setFailure(ex));
        }
    }

    /**
     * Null while saved places are shown, otherwise the last query whose predictions or error
     * arrived.
     */
    String getQuery() {
        return query;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.placeSelectedLiveData = new MutableResourceLiveData<>();
    }


}
