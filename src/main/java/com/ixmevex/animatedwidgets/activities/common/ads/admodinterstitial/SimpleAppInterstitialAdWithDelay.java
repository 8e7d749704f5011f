package com.ixmevex.animatedwidgets.activities.common.ads.admodinterstitial;

import android.content.Context;
import android.text.format.Time;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.util.DateTimeUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * A simple app interstitial ad with delay that imposes minimal delay between showing two ads.
 */
class SimpleAppInterstitialAdWithDelay implements SimpleAppInterstitialAd {

    /**
     * Seconds passed with the last-shown time to the date check. While that check returns true, no
     * ad is shown.
     */
    private static final int SECONDS_UNTIL_NEXT_AD_WILL_BE_SHOWN = 60;
    private final String TAG = "SAppInterstitialAdWD";

    private final SimpleAppInterstitialAd simpleAppInterstitialAd;
    private final ApplicationSettingsAggregate applicationSettingsAggregate;
    private final DateTimeUtil dateTimeUtil;
    private final Context context;

    SimpleAppInterstitialAdWithDelay(
            final SimpleAppInterstitialAd simpleAppInterstitialAd,
            final ApplicationSettingsAggregate applicationSettingsAggregate,
            final DateTimeUtil dateTimeUtil,
            final Context context){
        Log.v(TAG, "New SimpleAppInterstitialAdWithDelay" );
        Validator.validateNotNull(simpleAppInterstitialAd);
        Validator.validateNotNull(applicationSettingsAggregate);
        Validator.validateNotNull(context);
        Validator.validateNotNull(dateTimeUtil);

        this.simpleAppInterstitialAd = simpleAppInterstitialAd;
        this.applicationSettingsAggregate = applicationSettingsAggregate;
        this.dateTimeUtil = dateTimeUtil;
        this.context = context;
    }

    @Override
    public boolean displayAdd() {
        Log.v(TAG, "In displayAdd");
        // The stored time changes only when an ad is actually shown. Failed or skipped attempts
        // therefore do not restart the delay.
        if(dateTimeUtil.isTimeInTheFutureSeconds(
                applicationSettingsAggregate.getLastTimeWhenAdWasShown(),
                SECONDS_UNTIL_NEXT_AD_WILL_BE_SHOWN)){
            Log.d(TAG, "displayAdd: The interstitial ad not dispalyed because of minimum delay");
            return false;
        }

        // The wrapped ad can still return false, for example when nothing has loaded.
        final boolean adWasDisplayed = simpleAppInterstitialAd.displayAdd();
        if(adWasDisplayed){
            // Time.setToNow() takes the current time in the device's time zone. That value becomes
            // the start of the next delay.
            final Time currentTime = new Time();
            currentTime.setToNow();
            applicationSettingsAggregate.setLastTimeWhenAdWasShown(currentTime);
            return true;
        }
        return false;
    }

    @Override
    public void setAdListener(AdListener adListener) {
        Log.v(TAG, "In displayAdd");
        simpleAppInterstitialAd.setAdListener(adListener);
    }

    @Override
    public boolean isLoaded() {
        Log.v(TAG, "In isLoaded");
        return simpleAppInterstitialAd.isLoaded();
    }

    @Override
    public void loadAd() {
        // Loading is never delayed; only display is limited by the gap.
        simpleAppInterstitialAd.loadAd();
    }
}
