/*
 * Reads the locally stored remove-ads flag from the settings aggregate and never queries the
 * store. It is a BaseUseWithTask handed the app store settings executor.
 */
package com.ixmevex.animatedwidgets.common.appstore;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.common.threading.ThreadingInjection;
import com.ixmevex.animatedwidgets.common.usecase.BaseUseWithTask;
import com.ixmevex.animatedwidgets.model.agregates.appstore.AppStoreSettingsAggregate;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class HasUserBoughtRemoveAdsFromSettingsUseCase
        extends BaseUseWithTask<Boolean> {

    private final AppStoreSettingsAggregate appStoreSettingsAggregate;

    HasUserBoughtRemoveAdsFromSettingsUseCase(
            @NonNull final AppStoreSettingsAggregate appStoreSettingsAggregate) {
        // SetUserBoughtRemoveAdsInSettingsUseCase receives the same executor, so reads and writes
        // of this flag go through one executor.
        super(ThreadingInjection.provideAppExecutors().getAppStoreSettingsExecutor());
        Validator.validateNotNull(appStoreSettingsAggregate, "appStoreSettingsAggregate");

        this.appStoreSettingsAggregate = appStoreSettingsAggregate;
    }

    /**
     * Returns only what settings hold, so a purchase not yet written there reads as false or as
     * whatever the aggregate defaults to.
     */
    @Override
    protected Boolean execute() {
        return this.appStoreSettingsAggregate.hasUserBoughtRemoveAds();
    }
}
