/*
 * Use case that records an app opening in the rate-app aggregate, but only while the aggregate
 * reports that a rating is still required.
 */
package com.ixmevex.animatedwidgets.common.rateappcomponent.usecases;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseWithTask;
import com.ixmevex.animatedwidgets.model.agregates.rateapp.RateAppAggregate;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.concurrent.Executor;

public class MarkAppOpenedUseCase extends BaseUseWithTask<Void> {

    private final RateAppAggregate rateAppAggregate;

    MarkAppOpenedUseCase(final RateAppAggregate rateAppAggregate, final Executor executor) {
        super(executor);
        Validator.validateNotNull(rateAppAggregate, "rateAppAggregate");
        this.rateAppAggregate = rateAppAggregate;
    }

    @Override
    protected Void execute() {
        // Passing the same limit (2) that ShouldShowTheRateAppUseCase uses keeps both in step:
        // once requiresRating is false, openings are no longer recorded.
        if(rateAppAggregate
                .requiresRating(ShouldShowTheRateAppUseCase.MAXIMUM_NUMBER_OF_TIMES_TO_SHOW_RATE_APP_DIALOG_TO_USER)){
            rateAppAggregate.markAppOpened();
        }
        return null;
    }
}
