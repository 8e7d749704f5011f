package com.ixmevex.animatedwidgets.activities.common.ads.admodinterstitial;

import android.content.Context;
import android.util.Log;

import com.ixmevex.animatedwidgets.activities.common.ads.AdMobInitializer;
import com.ixmevex.animatedwidgets.common.appstore.AppStoreInjection;
import com.ixmevex.animatedwidgets.common.appstore.HasUserBoughtRemoveAdsFromSettingsUseCase;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.util.DateTimeUtil;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Class for  {@link AppInterstitialAd} injection.
 */
public class AppInterstitialAdInjector {
    private static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String TAG = "AppInterstitialAdInjector";

    /**
     * Builds the plain AdMob ad. It is always wrapped by the delay decorator below.
     */
    private static SimpleAppInterstitialAdImpl createAppInterstitialAd(
        final Context applicationContext,
        final AdMobInitializer adMobInitializer){
        Log.v(TAG, "In createAppInterstitialAd");
        Assertion.assertNotNull(applicationContext, "context");
        Assertion.assertNotNull(adMobInitializer, "adMobInitializer");
        return new SimpleAppInterstitialAdImpl(
                AD_UNIT_ID,
                applicationContext,
                adMobInitializer);
    }

    /**
     * The wrapper enforces the minimum gap between ads, using the last-shown time kept in
     * application settings.
     */
    private static SimpleAppInterstitialAdWithDelay createAppInterstitialAdWithDelay(
            final Context applicationContext,
            final AdMobInitializer adMobInitializer){
        Log.v(TAG, "In createAppInterstitialAdWithDelay");

        Assertion.assertNotNull(applicationContext, "applicationContext");
        Assertion.assertNotNull(adMobInitializer, "adMobInitializer");
        final SimpleAppInterstitialAd simpleAppInterstitialAd =
                createAppInterstitialAd(applicationContext, adMobInitializer);
        final ApplicationSettingsAggregate applicationSettingsAggregate =
                AggregatesInjection.provideApplicationSettingsAggregate(applicationContext);
        final DateTimeUtil dateTimeUtil = new DateTimeUtil(applicationContext);
        return new SimpleAppInterstitialAdWithDelay(simpleAppInterstitialAd, applicationSettingsAggregate,
                dateTimeUtil, applicationContext);
    }

    /**
     * Each call creates a new InterstitialAd and initializer. The SDK is still initialized only
     * once, because the initializer flag is static.
     */
    private static SimpleAppInterstitialAd createNewAppInterstitialAd(
            Context applicationContext) {
        Log.d(TAG, "createNewAppInterstitialAd: "  );
        return createAppInterstitialAdWithDelay(applicationContext, new AdMobInitializer(applicationContext));
    }

    /**
     * Provides application's interstitial ad.
     * @param applicationContext the application context
     * @return a new {@link AppInterstitialAd}
     */
    public static AppInterstitialAd provideInterstitialAd(final Context applicationContext){
        // Returns a new instance per call. The caller must call loadAd() before displayAd(), or no
        // ad is shown.
        Validator.validateNotNull(applicationContext, "applicationContext");
        final SimpleAppInterstitialAd simpleAppInterstitialAd =
               AppInterstitialAdInjector.createNewAppInterstitialAd(applicationContext);
        final HasUserBoughtRemoveAdsFromSettingsUseCase hasUserBoughtRemoveAdsFromSettingsUseCase =
                AppStoreInjection.provideHasUserBoughtRemoveAdsFromSettingsUseCase(applicationContext);
        return new AppInterstitialAd(
            simpleAppInterstitialAd,
            hasUserBoughtRemoveAdsFromSettingsUseCase);
    }
}
