/*
 * Presenter behind the rating dialog: it links itself to the view when constructed and, when
 * asked, records through the mark-rated use case that the user rated the app. start has no work.
 */
package com.ixmevex.animatedwidgets.common.rateappcomponent;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.common.rateappcomponent.usecases.MarkAppRatedUseCase;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class RateAppPresenter implements RateAppContract.Presenter {
    private static final String TAG = "RateAppPresenter";

    private final MarkAppRatedUseCase markAppRatedUseCase;
    private final RateAppContract.View rateAppView;

    RateAppPresenter(@NonNull final MarkAppRatedUseCase markAppRatedUseCase,
                     @NonNull final RateAppContract.View rateAppView) {
        Validator.validateNotNull(markAppRatedUseCase, "markAppRatedUseCase");
        Validator.validateNotNull(rateAppView, "rateAppView");

        this.markAppRatedUseCase = markAppRatedUseCase;
        this.rateAppView = rateAppView;
        // Links the view back to this presenter; until this is set, the view's rate button skips
        // the presenter call.
        this.rateAppView.setPresenter(this);
    }

    @Override
    public void start() {
        // Nothing to do
    }

    @Override
    public void markAppRated() {
        // The result is not awaited: the view goes on to open the store and dismiss the dialog
        // without waiting, and failures are only logged.
        markAppRatedUseCase.executeAsync()
                .addOnFailureListener(error -> Log.e(TAG, "markAppRated: ", error));
    }

}
