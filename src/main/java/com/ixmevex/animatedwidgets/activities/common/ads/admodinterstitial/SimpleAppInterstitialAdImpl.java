package com.ixmevex.animatedwidgets.activities.common.ads.admodinterstitial;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixmevex.animatedwidgets.activities.common.ads.AdMobInitializer;
import com.ixmevex.animatedwidgets.util.validation.Assertion;

/**
 * A simple admob interstitial ad implementation.
 */
class SimpleAppInterstitialAdImpl implements SimpleAppInterstitialAd {
    private static final String TAG = "InterstitialAdImpl";
    private final InterstitialAd interstitialAd;
    private static final String TEST_DEVICE = "YOUR_TEST_DEVICE_ID";

    SimpleAppInterstitialAdImpl(
            final String adUnitId,
            final Context applicationContext,
            final AdMobInitializer adMobInitializer){
        Log.v(TAG, "New SimpleAppInterstitialAdImpl");
        Assertion.assertNotNull(adUnitId, "adUnitId");
        Assertion.assertNotNull(applicationContext, "applicationContext");
        Assertion.assertNotNull(adMobInitializer, "adMobInitializer");

        // Initialization is attempted before the InterstitialAd is created, so it precedes the
        // first ad request.
        adMobInitializer.initialize();
        interstitialAd = new InterstitialAd(applicationContext);
        interstitialAd.setAdUnitId(adUnitId);
    }

    @Override
    public boolean displayAdd() {
        Log.v(TAG, "In displayAdd");
        // Shows only an ad that has finished loading. Otherwise it returns false and leaves the
        // follow-up to the caller.
        if(interstitialAd != null && interstitialAd.isLoaded()){
            Log.v(TAG, "Displaying Add...");
            interstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    public void setAdListener(AdListener adListener) {
        Log.v(TAG, "In setAdListener");
        // Replaces the listener, so only the most recent one receives events.
        interstitialAd.setAdListener(adListener);
    }

    @Override
    public boolean isLoaded() {
        Log.v(TAG, "In isLoaded");
        return interstitialAd.isLoaded();
    }

    @Override
    public void loadAd() {
        // Every request names TEST_DEVICE as a test device. A new request is built on each load.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(TEST_DEVICE).build();
        interstitialAd.loadAd(adRequest);
    }
}
