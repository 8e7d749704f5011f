package com.ixmevex.animatedwidgets.activities.common.ads.admodinterstitial;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.ixmevex.animatedwidgets.common.appstore.HasUserBoughtRemoveAdsFromSettingsUseCase;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * An application's interstitial ad.
 */
public class AppInterstitialAd {
    private static final String TAG = "AppInterstitialAd";
    private final SimpleAppInterstitialAd simpleAppInterstitialAd;
    private final HasUserBoughtRemoveAdsFromSettingsUseCase hasUserBoughtRemoveAdsFromSettingsUseCase;
    /**
     * Stays false until the purchase check succeeds and reports no purchase. A failed check keeps
     * ads hidden.
     */
    private boolean canDisplayAd;

    AppInterstitialAd(
            final SimpleAppInterstitialAd simpleAppInterstitialAd,
            final HasUserBoughtRemoveAdsFromSettingsUseCase hasUserBoughtRemoveAdsFromSettingsUseCase){
        Validator.validateNotNull(simpleAppInterstitialAd,
                "simpleAppInterstitialAd");
        Validator.validateNotNull(hasUserBoughtRemoveAdsFromSettingsUseCase,
                "hasUserBoughtRemoveAdsFromSettingsUseCase");
        canDisplayAd = false;
        this.simpleAppInterstitialAd = simpleAppInterstitialAd;
        this.hasUserBoughtRemoveAdsFromSettingsUseCase = hasUserBoughtRemoveAdsFromSettingsUseCase;
    }

    /**
     * Loads a new add. Note: calling this before calling displayAd is a must.
     */
    public void loadAd(){
        // The check runs asynchronously. A displayAd() call before it completes sees false and
        // runs the command at once.
        hasUserBoughtRemoveAdsFromSettingsUseCase.executeAsync()
                .addOnSuccessListener(hasBoughtRemoveAds ->{
                    // The ad is requested even for users who bought ad removal. Only showing it
                    // depends on the purchase.
                    simpleAppInterstitialAd.loadAd();
                    canDisplayAd = !hasBoughtRemoveAds;
                })
                .addOnFailureListener(e -> canDisplayAd = false);
    }

    /**
     * Displays the ads.
     * @param executeAfterInterstitialAdIsDoneCommand executes the command after the ad closes or
     *                                                when no ad is displayed.
     */
    public void displayAd(final ExecuteAfterInterstitialAdIsDoneCommand
                                   executeAfterInterstitialAdIsDoneCommand){
        Validator.validateNotNull(executeAfterInterstitialAdIsDoneCommand,
                "executeAfterInterstitialAdIsDoneCommand");
            // When ads are not allowed, the command runs synchronously and no listener is set.
            if(!canDisplayAd) {
                executeAfterInterstitialAdIsDoneCommand.execute();
                return;
            }

            // Replaces any earlier listener, so only the latest command runs when the ad closes.
            // Load failures are only logged, because a missing ad already makes displayAdd()
            // return false below.
            simpleAppInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    executeAfterInterstitialAdIsDoneCommand.execute();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.i(TAG, "onAdFailedToLoad: " + i);
                }
            });
            // False means no ad was shown, because it was not loaded or the minimum delay has not
            // passed. No close event will follow, so the command runs here.
            if(!simpleAppInterstitialAd.displayAdd()){
                executeAfterInterstitialAdIsDoneCommand.execute();
            }
    }
}
