package com.ixmevex.animatedwidgets.activities.common.ads.admodinterstitial;

/**
 * Execute the command after the interstitial ad was closed or could not be displayed.
 */
public interface ExecuteAfterInterstitialAdIsDoneCommand {
    /**
     * The method that will be called when the interstitial ad is closed or is not displayed.
     */
    void execute();
}
