/*
 * Makes a given location the user's chosen default. It first stores the location in the settings
 * aggregate, then marks it as the selected one, and returns the same entity as the result of the
 * use-case run.
 */
package com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseCaseWithParam;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class SetDefaultPlaceUseCase extends
        BaseUseCaseWithParam<LocationEntity, LocationEntity> {
    private final ApplicationSettingsAggregate applicationSettingsAggregate;

    /**
     * Package-private, so instances come from SearchPlacesUseCaseInjection. A null aggregate is
     * rejected at construction.
     */
    SetDefaultPlaceUseCase(final ApplicationSettingsAggregate applicationSettingsAggregate) {
        Validator.validateNotNull(applicationSettingsAggregate,
                "applicationSettingsAggregate");
        this.applicationSettingsAggregate = applicationSettingsAggregate;
    }

    @Override
    protected LocationEntity execute(final LocationEntity locationEntity) {
        Validator.validateNotNull(locationEntity, "locationEntity");
        // The location is added before it is selected, so the selected location is also among the
        // stored ones.
        applicationSettingsAggregate.addLocation(locationEntity);
        applicationSettingsAggregate.setUserSelectedLocation(locationEntity);
        return locationEntity;
    }
}
