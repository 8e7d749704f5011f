package com.ixmevex.animatedwidgets.activities.common.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * A simple initializer for the Admob.
 * Use it to initialize Admob instead of using MobileAds#initialize(android.content.Context)
 * Not thread safe
 */
public class AdMobInitializer {
    private static final String TAG = "AdMobInitializer";
    private final Context applicationContext;
    /**
     * Static, so it is shared by every instance. MobileAds.initialize succeeds at most once per
     * process; the check is not synchronized.
     */
    private static boolean isInitialized = false;
    /**
     * Constructor.
     * @param applicationContext application context
     */
    public AdMobInitializer(Context applicationContext){
        Validator.validateNotNull(applicationContext, "applicationContext");
        this.applicationContext = applicationContext;
    }

    /**
     * Initializes Admob by using applicationContext and admobAppId.
     */
    public void initialize(){
        if(!isInitialized) {
            // On an exception the flag stays false and the error is only logged, so the next
            // initialize() call tries again.
            try {
                MobileAds.initialize(applicationContext, "YOUR_ADMOB_APP_ID");
                isInitialized = true;
            }
            catch (Exception e){
                Log.e(TAG, "initialize: ", e);
            }
        }
    }
}
