/*
 * Answers asynchronously whether the user owns the remove-ads product. The settings aggregate is
 * consulted first, and a stored true yields a task that is already complete. Otherwise the check
 * time is recorded in settings and the store is queried through QueryInAppPurchasesAggregate for
 * Sku.SKU_REMOVE_ADS.
 */
package com.ixmevex.animatedwidgets.common.appstore;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ixmevex.animatedwidgets.model.agregates.appstore.AppStoreSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.appstore.QueryInAppPurchasesAggregate;
import com.ixmevex.animatedwidgets.model.repositories.appstore.Sku;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class HasUserBoughtRemoveAdsFromAppStoreUseCase {

    private static final String TAG = "UserBoughtRemoveAdsUseCase";

    private final AppStoreSettingsAggregate appStoreSettingsAggregate;
    private final QueryInAppPurchasesAggregate queryInAppPurchasesAggregate;

    HasUserBoughtRemoveAdsFromAppStoreUseCase(
            @NonNull final AppStoreSettingsAggregate appStoreSettingsAggregate,
            @NonNull final QueryInAppPurchasesAggregate queryInAppPurchasesAggregate) {
        Log.d(TAG, "HasUserBoughtRemoveAdsFromAppStoreUseCase: ");
        Validator.validateNotNull(appStoreSettingsAggregate, "appStoreSettingsAggregate");
        Validator.validateNotNull(queryInAppPurchasesAggregate, "queryInAppPurchasesAggregate");

        this.appStoreSettingsAggregate = appStoreSettingsAggregate;
        this.queryInAppPurchasesAggregate = queryInAppPurchasesAggregate;
    }

    /**
     * On the cached path the returned Task is already complete with true, so listeners attached to
     * it fire without waiting. On the store path the result and its timing come from hasBoughtSku.
     */
    public Task<Boolean> executeAsync() {
        Log.d(TAG, "execute: ");
        // Read directly on the calling thread, unlike HasUserBoughtRemoveAdsFromSettingsUseCase,
        // which reads the same flag through the app store settings executor.
        if (this.appStoreSettingsAggregate.hasUserBoughtRemoveAds()) {
            // Already known from the settings, no need to ask the store.
            TaskCompletionSource<Boolean> taskCompletionSource = new TaskCompletionSource<>();
            taskCompletionSource.setResult(true);
            return taskCompletionSource.getTask();
        }

        Log.i(TAG, "Checking at Play Store if the user bought remove ads.");
        // Set before the query is sent, so it records the attempt even if the store query later
        // fails.
        this.appStoreSettingsAggregate.setLastTimeWhenCheckedIfUserBoughtRemoveAdsToNow();
        return this.queryInAppPurchasesAggregate.hasBoughtSku(Sku.SKU_REMOVE_ADS);
    }
}
