/*
 * Factory methods that build the remove-ads use cases from an application context. Each method
 * checks that the context is non-null. It then asks AppStoreAggregateInjection for the aggregates
 * that the use case needs and passes them to the use case's package-private constructor. Code
 * outside this package therefore obtains these use cases through here.
 */
package com.ixmevex.animatedwidgets.common.appstore;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.agregates.appstore.AppStoreAggregateInjection;
import com.ixmevex.animatedwidgets.model.agregates.appstore.AppStoreSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.appstore.QueryInAppPurchasesAggregate;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class AppStoreInjection {
    /**
     * Needs two aggregates: the settings aggregate for the stored flag and the check timestamp,
     * and the in-app purchase query aggregate for asking the store.
     */
    public static HasUserBoughtRemoveAdsFromAppStoreUseCase provideHasUserBoughtRemoveAdsFromAppStoreUseCase(
            @NonNull final Context applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");

        AppStoreSettingsAggregate appStoreSettingsAggregate =
                AppStoreAggregateInjection.provideAppStoreAggregate(applicationContext);
        QueryInAppPurchasesAggregate queryInAppPurchasesAggregate =
                AppStoreAggregateInjection.provideQueryInAppPurchasesAggregate(applicationContext);

        return new HasUserBoughtRemoveAdsFromAppStoreUseCase(appStoreSettingsAggregate, queryInAppPurchasesAggregate);
    }

    /**
     * Needs only the settings aggregate, because this use case reads the locally stored flag.
     */
    public static HasUserBoughtRemoveAdsFromSettingsUseCase provideHasUserBoughtRemoveAdsFromSettingsUseCase(
            @NonNull final Context applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");

        AppStoreSettingsAggregate appStoreSettingsAggregate =
                AppStoreAggregateInjection.provideAppStoreAggregate(applicationContext);

        return new HasUserBoughtRemoveAdsFromSettingsUseCase(appStoreSettingsAggregate);
    }

    /**
     * Wraps the settings aggregate so the purchased flag is written through a use case bound to
     * the app store settings executor.
     */
    public static SetUserBoughtRemoveAdsInSettingsUseCase provideSetUserBoughtRemoveAdsInSettingsUseCase(
            @NonNull final Context applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");

        AppStoreSettingsAggregate appStoreSettingsAggregate =
                AppStoreAggregateInjection.provideAppStoreAggregate(applicationContext);

        return new SetUserBoughtRemoveAdsInSettingsUseCase(appStoreSettingsAggregate);
    }
}
