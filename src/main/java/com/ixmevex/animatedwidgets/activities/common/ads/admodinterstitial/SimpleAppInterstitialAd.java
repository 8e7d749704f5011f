package com.ixmevex.animatedwidgets.activities.common.ads.admodinterstitial;

import com.google.android.gms.ads.AdListener;

/**
 * Simple application interstitial ad.
 */
interface SimpleAppInterstitialAd {
    /**
     * Sets ad listener.
     *
     * @param adListener ad listener
     */
    void setAdListener(AdListener adListener);

    /**
     * Checks whether an ad is loaded and ready to be displayed.
     * @return true if ad is loaded, false otherwise
     */
    boolean isLoaded();

    /**
     * Displays ad if it can be displayed.
     * @return true if the ad was displayed, false otherwise
     */
    boolean displayAdd();

    /**
     * Triggers an asynchronous ad load.
     */
    void loadAd();
}
