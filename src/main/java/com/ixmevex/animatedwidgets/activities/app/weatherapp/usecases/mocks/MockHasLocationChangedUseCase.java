/*
 * Stub location-change check whose execute answers false on every call, whatever the state,
 * through the BaseUseWithTask machinery.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.mocks;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseWithTask;

public class MockHasLocationChangedUseCase  extends BaseUseWithTask<Boolean> {
    /**
     * Execute use case.
     *
     * @return always false.
     */
    @Override
    protected Boolean execute() {
        return false;
    }
}
