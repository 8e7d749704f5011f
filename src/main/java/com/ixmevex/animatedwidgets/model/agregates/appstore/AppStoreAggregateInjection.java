/*
 * Each method checks that the context is non-null and builds a new aggregate on every call. The
 * aggregate is given the application context taken from the caller's context, so an activity
 * passed in is not what it keeps.
 */
package com.ixmevex.animatedwidgets.model.agregates.appstore;

import android.content.Context;

import com.ixmevex.animatedwidgets.model.repositories.appstore.QueryInAppPurchaseHistoryRepository;
import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Builds the app store aggregates.
 */
public class AppStoreAggregateInjection {
    public static AppStoreSettingsAggregate provideAppStoreAggregate(Context context) {
        Validator.validateNotNull(context, "context");
        return new AppStoreSettingsAggregate(new SharedPreferencesUtil(context.getApplicationContext()));
    }

    public static QueryInAppPurchasesAggregate provideQueryInAppPurchasesAggregate(Context context) {
        Validator.validateNotNull(context, "context");
        return new QueryInAppPurchasesAggregate(
                new QueryInAppPurchaseHistoryRepository(context.getApplicationContext()));
    }

    public static InAppPurchasesAggregate proviInAppPurchasesAggregate(Context context) {
        Validator.validateNotNull(context, "context");
        return new InAppPurchasesAggregate(context.getApplicationContext());
    }
}
