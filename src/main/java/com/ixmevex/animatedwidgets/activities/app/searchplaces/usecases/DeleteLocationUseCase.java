package com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases;

import androidx.annotation.WorkerThread;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseCaseWithParam;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This use case removes a locationEntity from the ApplicationSettings
 *
 */
public class DeleteLocationUseCase extends BaseUseCaseWithParam<LocationEntity, Void> {
    /**
     * The aggregate that allows to operate with the application settings.
     */
    private final ApplicationSettingsAggregate applicationSettingsAggregate;

    /**
     * This use case removes a locationEntity from the ApplicationSettings
     *
     * @param applicationSettingsAggregate the aggregate that allows to operate with the application settings
     */
    DeleteLocationUseCase(final ApplicationSettingsAggregate applicationSettingsAggregate) {
        // A null aggregate fails here instead of at the first execute.
        Validator.validateNotNull(applicationSettingsAggregate, "applicationSettingsAggregate");
        this.applicationSettingsAggregate = applicationSettingsAggregate;
    }

    /**
     * This use case removes a locationEntity from the ApplicationSettings
     *
     * @param locationEntity the location to delete
     */
    @Override
    @WorkerThread
    protected Void execute(final LocationEntity locationEntity) {
        // Null is rejected before the settings are touched. The method returns null only because
        // the result type is Void.
        Validator.validateNotNull(locationEntity, "locationEntity");
        this.applicationSettingsAggregate.removeLocation(locationEntity);
        return null;
    }
}
