/*
 * Answers whether the location has changed by forwarding to LocationAggregate.hasLocationChanged;
 * it takes no params, and this package-private type is handed out through UseCaseInjection as a
 * UseCaseWithTask<Boolean>.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseWithTask;
import com.ixmevex.animatedwidgets.model.agregates.LocationAggregate;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class HasLocationChangedUseCase extends BaseUseWithTask<Boolean> {
    private final LocationAggregate locationAggregate;

    HasLocationChangedUseCase(LocationAggregate locationAggregate) {
        Validator.validateNotNull(locationAggregate, "locationAggregate");
        this.locationAggregate = locationAggregate;
    }

    @Override
    protected Boolean execute() {
        return locationAggregate.hasLocationChanged();
    }
}
