/*
 * Groups the remove-ads operations behind one object: it starts the purchase flow, checks whether
 * the purchase was made (once via the app store and once via settings), records the purchase in
 * settings, and ends the store connection. Each method hands its work to exactly one of the four
 * injected collaborators and adds no logic of its own. The checks and the settings write return
 * Task objects, so callers get their results by attaching listeners rather than from return
 * values.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.removeads.usecases;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.ixmevex.animatedwidgets.common.appstore.HasUserBoughtRemoveAdsFromAppStoreUseCase;
import com.ixmevex.animatedwidgets.common.appstore.HasUserBoughtRemoveAdsFromSettingsUseCase;
import com.ixmevex.animatedwidgets.common.appstore.SetUserBoughtRemoveAdsInSettingsUseCase;
import com.ixmevex.animatedwidgets.model.agregates.appstore.InAppPurchasesAggregate;
import com.ixmevex.animatedwidgets.model.repositories.appstore.InAppPurchaseUpdateListener;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class RemoveAdsUseCase {
    @NonNull
    private final InAppPurchasesAggregate inAppPurchasesAggregate;
    @NonNull
    private final HasUserBoughtRemoveAdsFromAppStoreUseCase hasUserBoughtRemoveAdsFromAppStoreUseCase;
    @NonNull
    private final HasUserBoughtRemoveAdsFromSettingsUseCase hasUserBoughtRemoveAdsFromSettingsUseCase;
    @NonNull
    private final SetUserBoughtRemoveAdsInSettingsUseCase setUserBoughtRemoveAdsInSettingsUseCase;

    public RemoveAdsUseCase(
            @NonNull final InAppPurchasesAggregate inAppPurchasesAggregate,
            @NonNull final HasUserBoughtRemoveAdsFromAppStoreUseCase hasUserBoughtRemoveAdsFromAppStoreUseCase,
            @NonNull final HasUserBoughtRemoveAdsFromSettingsUseCase hasUserBoughtRemoveAdsFromSettingsUseCase,
            @NonNull final SetUserBoughtRemoveAdsInSettingsUseCase setUserBoughtRemoveAdsInSettingsUseCase) {
        // Every collaborator is checked before any field is assigned, so a null argument makes
        // construction fail instead of producing a half-built use case.
        Validator.validateNotNull(inAppPurchasesAggregate, "inAppPurchasesAggregate");
        Validator.validateNotNull(hasUserBoughtRemoveAdsFromAppStoreUseCase, "hasUserBoughtRemoveAdsFromAppStoreUseCase");
        Validator.validateNotNull(hasUserBoughtRemoveAdsFromSettingsUseCase, "hasUserBoughtRemoveAdsFromSettingsUseCase");
        Validator.validateNotNull(setUserBoughtRemoveAdsInSettingsUseCase, "setUserBoughtRemoveAdsInSettingsUseCase");

        this.inAppPurchasesAggregate = inAppPurchasesAggregate;
        this.setUserBoughtRemoveAdsInSettingsUseCase = setUserBoughtRemoveAdsInSettingsUseCase;
        this.hasUserBoughtRemoveAdsFromAppStoreUseCase = hasUserBoughtRemoveAdsFromAppStoreUseCase;
        this.hasUserBoughtRemoveAdsFromSettingsUseCase = hasUserBoughtRemoveAdsFromSettingsUseCase;
    }

    public void launchPurchaseFlow(
            @NonNull final Activity activity,
            @NonNull final InAppPurchaseUpdateListener inAppPurchaseUpdateListener) {
        Validator.validateNotNull(activity, "activity");
        Validator.validateNotNull(inAppPurchaseUpdateListener, "inAppPurchaseUpdateListener");
        // Returns nothing; the purchase outcome reaches the caller only through the listener
        // passed in.
        this.inAppPurchasesAggregate.initiateRemoveAdsPurchaseFlow(activity, inAppPurchaseUpdateListener);
    }

    @NonNull
    public Task<Boolean> hasUserBoughtRemoveAdsFromAppStore() {
        // The Task completes asynchronously with the app store's answer.
        return this.hasUserBoughtRemoveAdsFromAppStoreUseCase.executeAsync();
    }

    @NonNull
    public Task<Boolean> hasUserBoughtRemoveAdsFromSettings() {
        // This is a separate check from the app store one and is served by its own use case, so
        // the two results can differ.
        return this.hasUserBoughtRemoveAdsFromSettingsUseCase.executeAsync();
    }

    /**
     * Uses the same aggregate that launchPurchaseFlow uses to start purchases.
     */
    public void destroyAppStoreConnection() {
        this.inAppPurchasesAggregate.endConnection();
    }

    @NonNull
    public Task<Void> setUserBoughtRemoveAdsInSettings() {
        // The Task<Void> carries no value; completing it only signals that the write to settings
        // has finished or failed.
        return this.setUserBoughtRemoveAdsInSettingsUseCase.executeAsync();
    }
}
