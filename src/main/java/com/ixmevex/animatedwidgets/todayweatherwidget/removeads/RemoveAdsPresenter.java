/*
 * Drives the remove-ads screen by checking whether the purchase is already recorded, asking the
 * app store when it is not, and running the purchase flow. start first reads the flag stored in
 * settings; if it is unset, the app store is queried and a positive answer there is copied back
 * into settings. removeAdsOneTimePayment launches billing and, on OK or ITEM_ALREADY_OWNED,
 * records the purchase through onAdsRemoved. Every method except endAppStoreConnection first needs
 * a parent activity, because Task listeners are registered against it; without one the method
 * returns doing nothing.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.removeads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.google.android.gms.tasks.Task;
import com.ixmevex.animatedwidgets.model.exceptions.BillingException;
import com.ixmevex.animatedwidgets.model.repositories.appstore.InAppPurchaseUpdateListener;
import com.ixmevex.animatedwidgets.model.repositories.appstore.Sku;
import com.ixmevex.animatedwidgets.todayweatherwidget.removeads.usecases.RemoveAdsUseCase;
import com.ixmevex.weatherapp.R;

import static com.ixmevex.animatedwidgets.util.validation.Validator.validateNotNull;

/*
        Presenter to manage remove ads from the app.
 */
class RemoveAdsPresenter implements RemoveAdsContract.Presenter {

    private static final String TAG = "RemoveAdsPresenter";
    private final RemoveAdsContract.View view;
    private final RemoveAdsUseCase removeAdsUseCase;
    /**
     * Used for strings and the Toast so messages do not depend on an attached activity.
     */
    private final Context applicationContext;

    //region constructors

    RemoveAdsPresenter(final Context applicationContext,
                       final RemoveAdsContract.View view,
                       final RemoveAdsUseCase removeAdsUseCase) {
        validateNotNull(applicationContext, "applicationContext");
        validateNotNull(view, "view");
        validateNotNull(removeAdsUseCase, "removeAdsUseCase");

        this.applicationContext = applicationContext;
        this.view = view;
        this.removeAdsUseCase = removeAdsUseCase;
        // Hands itself to the view, so the view can reach the presenter only once construction has
        // finished.
        this.view.setPresenter(this);
    }
    //endregion

    private void hasUserBoughtRemoveAdsFromAppStore() {
        // The task is requested before the activity check, so the app store query is issued even
        // when no activity is attached.
        final Task<Boolean> hasUserBoughtRemoveAdsFromAppStoreTask =
                removeAdsUseCase.hasUserBoughtRemoveAdsFromAppStore();

        final Activity parentActivity = view.getParentActivity();
        if (parentActivity == null) {
            return;
        }

        hasUserBoughtRemoveAdsFromAppStoreTask
                .addOnSuccessListener(parentActivity, (Boolean hasSubscription) -> {
                    // A true result is saved to settings, so the next start can conclude from
                    // settings alone without asking the app store.
                    if (hasSubscription) {
                        view.showAfterPurchaseState();
                        view.notifyUserThatTheAdsAreRemoved();
                        removeAdsUseCase.setUserBoughtRemoveAdsInSettings();
                    }
                }).addOnFailureListener(parentActivity, (Exception e) ->
                Log.e(TAG, "onFailure: ", e));
    }


    //region public methods
    @Override
    public void start() {
        Log.v(TAG, "start: ");

        final Activity parentActivity = view.getParentActivity();
        if (parentActivity == null) {
            return;
        }

        // Price options are shown at once so the screen has content while the settings check is
        // still running.
        view.showRemoveAdsPriceOptions();
        removeAdsUseCase.
                hasUserBoughtRemoveAdsFromSettings()
                .addOnFailureListener(view.getParentActivity(), (Exception e) -> {
                    Log.e(TAG, "onError: ", e);
                    view.showErrorMessage(applicationContext
                            .getString(R.string.unknown_error));
                })
                .addOnSuccessListener(view.getParentActivity(), (Boolean hasSubscription) -> {
                    if (hasSubscription) {
                        view.showAfterPurchaseState();
                        view.notifyUserThatTheAdsAreRemoved();
                    } else {
                        view.showRemoveAdsPriceOptions();
                        // Settings have no record of the purchase, so the app store is consulted
                        // as the fallback.
                        hasUserBoughtRemoveAdsFromAppStore();
                    }
                });
    }

    @Override
    public void endAppStoreConnection() {
        removeAdsUseCase.destroyAppStoreConnection();
    }

    @Override
    public void removeAdsOneTimePayment() {
        Log.v(TAG, "~In onEnableAnimations");

        final Activity parentActivity = view.getParentActivity();
        if (parentActivity == null) {
            return;
        }

        // Every outcome path below, including the caught BillingException, hides this indicator
        // again.
        view.showProgress();

        try {
            removeAdsUseCase.launchPurchaseFlow(parentActivity,
                    new InAppPurchaseUpdateListener() {

                        @Override
                        public void onPurchaseUpdated(int resultCode, Sku sku) {
                            view.hideProgress();
                            // OK and ITEM_ALREADY_OWNED both lead to onAdsRemoved; USER_CANCELED
                            // is logged and leaves the screen as it was.
                            if (resultCode == BillingResponseCode.OK) {
                                onAdsRemoved();
                            } else if (resultCode == BillingResponseCode.USER_CANCELED) {
                                Log.d(TAG, "Skip this purchase as the user cancelled the " +
                                        "operation.");
                            }
                            //If the user buys the same product twice, the purchase reports
                            // the item as already owned, which is treated as a success
                            else if (resultCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
                                onAdsRemoved();
                            } else {
                                final String errorText = applicationContext.
                                        getString(R.string.unknown_error);
                                // This branch reports through a Toast on the application context
                                // instead of the view's error message.
                                Toast.makeText(applicationContext,
                                        errorText,
                                        Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onException(Exception exception) {
                            // A failure raised during the flow gets the same connection message as
                            // a BillingException thrown at launch.
                            view.hideProgress();
                            view.showErrorMessage(applicationContext
                                    .getString(R.string.cannot_connect_to_google_play));
                        }

                        @Override
                        public void onAppStoreConnection() {
                            // Hides the indicator once the app store connection is reported.
                            view.hideProgress();
                        }
                    });
        } catch (final BillingException exception) {
            // Thrown when the flow cannot be launched at all; the progress is hidden because no
            // listener callback will follow.
            view.hideProgress();
            view.showErrorMessage(applicationContext
                    .getString(R.string.cannot_connect_to_google_play));
        }
    }
    //endregion

    private void onAdsRemoved() {
        Log.v(TAG, "onAdsRemoved: ");

        final Activity parentActivity = view.getParentActivity();
        if (parentActivity == null) {
            return;
        }

        // The purchased state is shown only after the settings write succeeds; a failed write
        // shows the generic error even though the billing step already reported success.
        removeAdsUseCase.
                setUserBoughtRemoveAdsInSettings()
                .addOnSuccessListener(parentActivity, (final Void aVoid) ->
                        view.showAfterPurchaseState())
                .addOnFailureListener(parentActivity,
                        (final Exception e) ->
                                view.
                                        showErrorMessage(applicationContext.
                                                getString(R.string.unknown_error)));
    }
}
