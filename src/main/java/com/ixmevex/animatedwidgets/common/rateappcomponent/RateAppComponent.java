/*
 * Tracks app openings and decides, through asynchronous use cases, when to show the rating dialog.
 * An activity calls markAppOpened to record a launch and showAppRateDialogIfUserUsedTheApplication
 * to ask the decision use case. On a true answer, the shown-count use case runs first, and only
 * after it succeeds is a RateAppDialogFragment created and added under a fixed tag. The tag lets a
 * later call find a dialog already in the fragment manager and show it again instead of stacking a
 * second one. Errors from each step are logged, not thrown to the caller.
 */
package com.ixmevex.animatedwidgets.common.rateappcomponent;

import android.app.Dialog;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixmevex.animatedwidgets.common.rateappcomponent.usecases.IncreaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase;
import com.ixmevex.animatedwidgets.common.rateappcomponent.usecases.MarkAppOpenedUseCase;
import com.ixmevex.animatedwidgets.common.rateappcomponent.usecases.ShouldShowTheRateAppUseCase;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Component that tracks the app openings and shows the rate app dialog
 * when the user has used the application enough.
 */
public class RateAppComponent {
    private static final String TAG = "RateAppComponent";
    /**
     * This tag is used both to look up an existing dialog and to add a new one, so the two uses
     * must stay equal.
     */
    private static final String DIALOG_TAG = "rateAppFragment";

    private final IncreaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase increaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase;
    private final MarkAppOpenedUseCase markAppOpenedUseCase;
    private final ShouldShowTheRateAppUseCase shouldShowTheRateAppUseCase;

    /**
     * The constructor is package-private, so instances come from RateAppInjector, which gives all
     * three use cases the same executor.
     */
    RateAppComponent(final MarkAppOpenedUseCase markAppOpenedUseCase,
                     final ShouldShowTheRateAppUseCase shouldShowTheRateAppUseCase,
                     final IncreaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase increaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase) {

        this.increaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase = increaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase;

        Validator.validateNotNull(markAppOpenedUseCase, "markAppOpenedUseCase");
        Validator.validateNotNull(shouldShowTheRateAppUseCase, "shouldShowTheRateAppUseCase");

        this.markAppOpenedUseCase = markAppOpenedUseCase;
        this.shouldShowTheRateAppUseCase = shouldShowTheRateAppUseCase;
    }

    public void markAppOpened() {
        // The call is fire-and-forget: success is not handled and failures are only logged.
        markAppOpenedUseCase.executeAsync()
                .addOnFailureListener(error -> Log.e(TAG, "markAppOpened", error));
    }

    public void showAppRateDialogIfUserUsedTheApplication(@NonNull final WeatherCondition weatherCondition,
                                                          final boolean isDayTime,
                                                          @NonNull final FragmentActivity parentActivity) {
        Validator.validateNotNull(weatherCondition, "weatherCondition");
        Validator.validateNotNull(parentActivity, "parentActivity");

        // A finishing or destroyed activity cannot host a dialog, so the async lookup is skipped
        // entirely.
        if (parentActivity.isFinishing() || parentActivity.isDestroyed())
            return;

        shouldShowTheRateAppUseCase.executeAsync()
                .addOnSuccessListener(parentActivity, shouldShowTheRateAppDialog -> {
                    if (shouldShowTheRateAppDialog) {
                        showAppRateDialog(weatherCondition, isDayTime, parentActivity);
                    }
                })
                .addOnFailureListener(parentActivity, error ->
                        Log.e(TAG, "onFailure: ", error));
    }

    private void showAppRateDialog(@NonNull final WeatherCondition weatherCondition,
                                   final boolean isDayTime,
                                   @NonNull final FragmentActivity parentActivity) {
        Validator.validateNotNull(weatherCondition, "weatherCondition");
        Validator.validateNotNull(parentActivity, "parentActivity");

        // The activity is checked again because the decision arrived asynchronously and the
        // activity may have started finishing in the meantime.
        if (parentActivity.isFinishing() || parentActivity.isDestroyed())
            return;

        final FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();

        final RateAppDialogFragment rateAppDialogFragment = (RateAppDialogFragment)
                fragmentManager.findFragmentByTag(DIALOG_TAG);
        // If the fragment is already added and its dialog exists, the dialog is shown again if
        // hidden and the method returns without raising the shown count. If the fragment exists
        // but has no dialog yet, the code falls through and adds a fresh fragment under the same
        // tag.
        if (rateAppDialogFragment != null) {
            final Dialog dialog = rateAppDialogFragment.getDialog();
            if (dialog != null) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                return;
            }
        }

        // The count is raised before the dialog is built, so an exception from show below still
        // leaves the count one higher. If the increase itself fails, no dialog appears.
        increaseNumberOfTimesTheAppRateWasShownToUserWithOneUseCase.executeAsync()
                .addOnSuccessListener(parentActivity, result ->
                {
                    try {
                        final RateAppDialogFragment fragment = RateAppDialogFragment
                                .newInstance(weatherCondition, isDayTime);
                        fragment.show(fragmentManager, DIALOG_TAG);
                    } catch (Exception exception) {
                        Log.e(TAG, "showAppRateDialog: ", exception);
                    }
                })
                .addOnFailureListener(parentActivity, exception ->
                        Log.e(TAG, "showAppRateDialog: ", exception));
    }

}
