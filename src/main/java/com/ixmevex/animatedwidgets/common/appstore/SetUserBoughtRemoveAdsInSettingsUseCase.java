/*
 * Marks in the settings aggregate that the user bought remove ads. It is a BaseUseWithTask with no
 * result, run on the app store settings executor.
 */
package com.ixmevex.animatedwidgets.common.appstore;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.common.threading.ThreadingInjection;
import com.ixmevex.animatedwidgets.common.usecase.BaseUseWithTask;
import com.ixmevex.animatedwidgets.model.agregates.appstore.AppStoreSettingsAggregate;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class SetUserBoughtRemoveAdsInSettingsUseCase extends BaseUseWithTask<Void> {

    private final AppStoreSettingsAggregate appStoreSettingsAggregate;

    SetUserBoughtRemoveAdsInSettingsUseCase(
            @NonNull final AppStoreSettingsAggregate appStoreSettingsAggregate) {
        // Shares this executor with HasUserBoughtRemoveAdsFromSettingsUseCase, which reads the
        // same flag.
        super(ThreadingInjection.provideAppExecutors().getAppStoreSettingsExecutor());
        Validator.validateNotNull(appStoreSettingsAggregate, "appStoreSettingsAggregate");

        this.appStoreSettingsAggregate = appStoreSettingsAggregate;
    }

    /**
     * The Void type allows only null to be returned, so the task's completion is the only signal.
     */
    @Override
    protected Void execute() {
        this.appStoreSettingsAggregate.setUserBoughtRemoveAds();

        return null;
    }
}
