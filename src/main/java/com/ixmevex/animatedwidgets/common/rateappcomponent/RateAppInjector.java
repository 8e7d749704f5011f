/*
 * Wires the rate-app feature together by building use cases from RateAppUseCasesInjector and
 * passing them to RateAppComponent or RateAppPresenter. Both entry points share one lazily created
 * single-thread executor, held in a static field for the life of the process. Every use case built
 * here therefore gets the same executor, and tasks submitted to it run one at a time in submission
 * order.
 */
package com.ixmevex.animatedwidgets.common.rateappcomponent;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.common.rateappcomponent.usecases.IncreaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase;
import com.ixmevex.animatedwidgets.common.rateappcomponent.usecases.MarkAppOpenedUseCase;
import com.ixmevex.animatedwidgets.common.rateappcomponent.usecases.MarkAppRatedUseCase;
import com.ixmevex.animatedwidgets.common.rateappcomponent.usecases.RateAppUseCasesInjector;
import com.ixmevex.animatedwidgets.common.rateappcomponent.usecases.ShouldShowTheRateAppUseCase;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Class used to inject every component involved in the rate app feature.
 */
public class RateAppInjector {
    private static final String TAG = "RateAppInjector";

    /**
     * Created on first use by getRateAppExecutor and not shut down here.
     */
    private static ExecutorService cachedRateAppExecutor;

    private static Executor getRateAppExecutor() {
        // A plain null check creates the executor once; later calls return the same instance.
        if (cachedRateAppExecutor == null) {
            cachedRateAppExecutor = Executors.newSingleThreadExecutor();
        }
        return cachedRateAppExecutor;
    }

    /**
     * Public entry point for activities; it builds the opening, decision and shown-count use cases
     * with the shared executor.
     */
    public static RateAppComponent provideRateAppComponent(@NonNull final Context applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");

        final Executor rateAppExecutor = getRateAppExecutor();

        final MarkAppOpenedUseCase markAppOpenedUseCase =
                RateAppUseCasesInjector.provideMarkAppOpenedUseCase(applicationContext, rateAppExecutor);
        final ShouldShowTheRateAppUseCase shouldShowTheRateAppUseCase =
                RateAppUseCasesInjector.provideShouldShowTheRateAppUseCase(applicationContext, rateAppExecutor);
        final IncreaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase
                increaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase =
                RateAppUseCasesInjector
                        .provideIncreaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase(applicationContext,
                                rateAppExecutor);

        return new RateAppComponent(markAppOpenedUseCase, shouldShowTheRateAppUseCase,
                increaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase);
    }

    /**
     * Package-private and called from RateAppDialogFragment; the presenter needs only the
     * mark-rated use case.
     */
    static RateAppPresenter provideRateAppPresenter(@NonNull final RateAppContract.View rateAppView,
                                                    @NonNull final Context applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(rateAppView, "view");

        final Executor rateAppExecutor = getRateAppExecutor();

        final MarkAppRatedUseCase markAppRatedUseCase =
                RateAppUseCasesInjector.provideMarkAppRatedUseCase(applicationContext, rateAppExecutor);

        // The presenter's constructor registers itself with the view, so the returned object is
        // already linked to it.
        return new RateAppPresenter(markAppRatedUseCase, rateAppView);
    }
}
