/*
 * Switches the settings to automatic location detection instead of a user-picked place. It runs as
 * a parameterless task through BaseUseWithTask and produces no value.
 */
package com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseWithTask;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class SetUseCurrentPlaceDefaultUseCase extends BaseUseWithTask<Void> {
    private final ApplicationSettingsAggregate applicationSettingsAggregate;

    SetUseCurrentPlaceDefaultUseCase(final ApplicationSettingsAggregate applicationSettingsAggregate) {
        Validator.validateNotNull(applicationSettingsAggregate,
                "applicationSettingsAggregate");
        this.applicationSettingsAggregate = applicationSettingsAggregate;
    }

    /**
     * Returns null because Void admits no other value, so callers get completion only.
     */
    @Override
    protected Void execute() {
        applicationSettingsAggregate.setAutomaticallyDetectLocation();
        return null;
    }
}
