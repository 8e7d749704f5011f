/*
 * Use case that decides, on its executor, whether the rate-app prompt should be shown, choosing
 * thresholds from how many times it has already been shown. The aggregate's showTheRateAppDialog
 * makes the final decision from minimum days, minimum uses and the maximum show count.
 */
package com.ixmevex.animatedwidgets.common.rateappcomponent.usecases;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseWithTask;
import com.ixmevex.animatedwidgets.model.agregates.rateapp.RateAppAggregate;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.concurrent.Executor;

public class ShouldShowTheRateAppUseCase extends BaseUseWithTask<Boolean> {

    private final RateAppAggregate rateAppAggregate;

    /**
     * Package-private so MarkAppOpenedUseCase can pass the same limit to requiresRating.
     */
    static final int MAXIMUM_NUMBER_OF_TIMES_TO_SHOW_RATE_APP_DIALOG_TO_USER = 2;

    private static final int MINIMUM_NUMBER_OF_DAYS_TO_USE_APP = 3;
    private static final int MINIMUM_NUMBER_OF_TIMES_TO_USE_APP = 4;

    ShouldShowTheRateAppUseCase(final RateAppAggregate rateAppAggregate, final Executor executor) {
        super(executor);
        Validator.validateNotNull(rateAppAggregate, "rateAppAggregate");
        this.rateAppAggregate = rateAppAggregate;
    }

    @Override
    protected Boolean execute() {
        final int numberOfTimesTheAppRateWasShownToUser =
                this.rateAppAggregate.getNumberOfTimesTheAppRateWasShownToUser();

        // First prompt uses the base thresholds: 3 days and 4 uses.
        if (numberOfTimesTheAppRateWasShownToUser == 0) {
            return rateAppAggregate.showTheRateAppDialog(
                    MINIMUM_NUMBER_OF_DAYS_TO_USE_APP, MINIMUM_NUMBER_OF_TIMES_TO_USE_APP,
                    MAXIMUM_NUMBER_OF_TIMES_TO_SHOW_RATE_APP_DIALOG_TO_USER);

        } else if (numberOfTimesTheAppRateWasShownToUser == 1) {
            // Second prompt doubles both, to 6 days and 8 uses; any other count, 2 or more or
            // negative, returns false without asking the aggregate.
            return rateAppAggregate.showTheRateAppDialog(
                    2 * MINIMUM_NUMBER_OF_DAYS_TO_USE_APP,
                    2 * MINIMUM_NUMBER_OF_TIMES_TO_USE_APP,
                    MAXIMUM_NUMBER_OF_TIMES_TO_SHOW_RATE_APP_DIALOG_TO_USER);
        } else
            return false;
    }
}
