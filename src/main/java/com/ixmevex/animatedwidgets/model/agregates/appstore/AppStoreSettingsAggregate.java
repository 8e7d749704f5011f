/*
 * Reads and writes two string values in the "AppStoreSettings" shared preferences file through
 * SharedPreferencesUtil. These are the remove ads flag and the epoch milliseconds of the last
 * store check.
 */
package com.ixmevex.animatedwidgets.model.agregates.appstore;

import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * The app store facts kept on the device: whether remove ads was bought and when the store was
 * last asked.
 */
public class AppStoreSettingsAggregate {
    private static final String FILE_NAME = "AppStoreSettings";
    private static final String USER_BOUGHT_REMOVE_ADS_KEY = "UserBoughtRemoveAds";
    private static final String LAST_CHECK_KEY = "LastTimeWhenCheckedIfUserBoughtRemoveAds";

    private final SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Package-private, so only code in this package, such as AppStoreAggregateInjection, can build
     * it.
     */
    AppStoreSettingsAggregate(SharedPreferencesUtil sharedPreferencesUtil) {
        Validator.validateNotNull(sharedPreferencesUtil, "sharedPreferencesUtil");
        this.sharedPreferencesUtil = sharedPreferencesUtil;
    }

    public boolean hasUserBoughtRemoveAds() {
        // parseBoolean gives false for a missing value or for anything other than "true" in any
        // case, so the flag reads false until setUserBoughtRemoveAds has run.
        return Boolean.parseBoolean(
                sharedPreferencesUtil.getCachedData(FILE_NAME, USER_BOUGHT_REMOVE_ADS_KEY));
    }

    public void setUserBoughtRemoveAds() {
        sharedPreferencesUtil.cacheData("true", FILE_NAME, USER_BOUGHT_REMOVE_ADS_KEY);
    }

    public void setLastTimeWhenCheckedIfUserBoughtRemoveAdsToNow() {
        sharedPreferencesUtil.cacheData(String.valueOf(System.currentTimeMillis()), FILE_NAME,
                LAST_CHECK_KEY);
    }
}
