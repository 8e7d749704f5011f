/*
 * Static factory for the four rate-app use cases. Each provider checks the context and executor,
 * gets a rate-app aggregate from RateAppAggregateInjector for the application context, and passes
 * both to the matching package-private constructor. Because those constructors are
 * package-private, code outside this package obtains the use cases through these methods. Whether
 * the four share one aggregate instance is decided by RateAppAggregateInjector.
 */
package com.ixmevex.animatedwidgets.common.rateappcomponent.usecases;

import android.content.Context;

import com.ixmevex.animatedwidgets.model.agregates.rateapp.RateAppAggregate;
import com.ixmevex.animatedwidgets.model.agregates.rateapp.RateAppAggregateInjector;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.concurrent.Executor;

public class RateAppUseCasesInjector {

    /**
     * The executor is handed straight to the use case, which runs execute on it; if every use case
     * gets the same serial executor, their aggregate updates run one at a time in submission
     * order.
     */
    public static MarkAppOpenedUseCase provideMarkAppOpenedUseCase(
            final Context applicationContext, final Executor executor) {
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(executor, "executor");

        final RateAppAggregate rateAppAggregate =
                RateAppAggregateInjector.provideRateAppAggregate(applicationContext);

        return new MarkAppOpenedUseCase(rateAppAggregate, executor);
    }

    public static ShouldShowTheRateAppUseCase provideShouldShowTheRateAppUseCase(
            final Context applicationContext, final Executor executor) {
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(executor, "executor");

        final RateAppAggregate rateAppAggregate =
                RateAppAggregateInjector.provideRateAppAggregate(applicationContext);

        return new ShouldShowTheRateAppUseCase(rateAppAggregate, executor);
    }

    public static MarkAppRatedUseCase provideMarkAppRatedUseCase(
            final Context applicationContext, final Executor executor) {
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(executor, "executor");

        final RateAppAggregate rateAppAggregate =
                RateAppAggregateInjector.provideRateAppAggregate(applicationContext);

        return new MarkAppRatedUseCase(rateAppAggregate, executor);
    }

    /**
     * Running this use case raises the count that ShouldShowTheRateAppUseCase reads: from 0 to 1
     * it moves to the doubled thresholds, and from 1 to 2 the decision becomes false.
     */
    public static IncreaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase
    provideIncreaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase(
            final Context applicationContext, final Executor executor) {
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(executor, "executor");

        final RateAppAggregate rateAppAggregate =
                RateAppAggregateInjector.provideRateAppAggregate(applicationContext);

        return new IncreaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase(rateAppAggregate, executor);
    }
}
