/*
 * Use case that, when run on the executor passed to its constructor, asks the rate-app aggregate
 * to add one to its count of times the rating prompt was shown, and completes its Task with null.
 */
package com.ixmevex.animatedwidgets.common.rateappcomponent.usecases;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseWithTask;
import com.ixmevex.animatedwidgets.model.agregates.rateapp.RateAppAggregate;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.concurrent.Executor;

public class IncreaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase extends BaseUseWithTask<Void> {

    private final RateAppAggregate rateAppAggregate;

    /**
     * Package-private, so instances come from RateAppUseCasesInjector; the aggregate is checked
     * here, before any task is queued.
     */
    IncreaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase(
            final RateAppAggregate rateAppAggregate,
            final Executor executor) {
        super(executor);
        Validator.validateNotNull(rateAppAggregate, "rateAppAggregate");
        this.rateAppAggregate = rateAppAggregate;
    }

    @Override
    protected Void execute() {
        this.rateAppAggregate.increaseNumberOfTimesTheAppRateWasShownToUserWithOne();
        return null;
    }
}
