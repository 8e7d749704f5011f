package com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases;

import androidx.annotation.WorkerThread;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseCaseWithParam;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.places.PlacesAggregate;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePrediction;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This use case add a new AutocompletePrediction to the ApplicationSettings
 *
 */
public class AddNewFoundLocationUseCase extends BaseUseCaseWithParam<AutocompletePrediction, LocationEntity> {

    /**
     * The PlacesAggregate instance
     */
    private final PlacesAggregate placesAggregate;

    /**
     * The aggregate the allows to update and retrieve the ApplicationSettings.
     */
    private final ApplicationSettingsAggregate applicationSettingsAggregate;

    /**
     * This use case add a new found location to the ApplicationSettings
     *
     * @param placesAggregate the aggregate the allows to retrieve a LocationEntity from an {@link AutocompletePrediction}
     * @param applicationSettingsAggregate the aggregate the allows to update the ApplicationSettings.
     */
    AddNewFoundLocationUseCase(
            final PlacesAggregate placesAggregate,
            final ApplicationSettingsAggregate applicationSettingsAggregate) {
        // Both collaborators are required. A null fails here instead of at the first execute.
        Validator.validateNotNull(placesAggregate, "placesAggregate");
        Validator.validateNotNull(applicationSettingsAggregate, "applicationSettingsAggregate");
        this.placesAggregate = placesAggregate;
        this.applicationSettingsAggregate = applicationSettingsAggregate;
    }


    /**
     * This use case add a new AutocompletePrediction to the ApplicationSettings
     *
     * @param autocompletePrediction the AutocompletePrediction to add
     * @return the created LocationEntity
     */
    @Override
    @WorkerThread
    protected LocationEntity execute(final AutocompletePrediction autocompletePrediction){
        // The prediction is resolved to a LocationEntity before anything is stored. If getLocation
        // throws, the settings are left unchanged. Runs off the main thread, as @WorkerThread
        // marks.
        Validator.validateNotNull(autocompletePrediction, "autocompletePrediction");
        final LocationEntity locationEntity = this.placesAggregate.getLocation(autocompletePrediction);
        this.applicationSettingsAggregate.addLocation(locationEntity);
        // The caller gets back the same instance that was handed to addLocation.
        return locationEntity;
    }

}
