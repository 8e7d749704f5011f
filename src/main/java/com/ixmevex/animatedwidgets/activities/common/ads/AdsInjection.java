package com.ixmevex.animatedwidgets.activities.common.ads;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.ixmevex.animatedwidgets.util.ui.DeviceUtils;
import com.ixmevex.animatedwidgets.util.ui.UiUtilsInjection;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Injects the  Ads related classes.
 */
public class AdsInjection {
    /**
     * Provides a new {@link AdMobBanner}.
     *
     * @param activity   the parent activity
     * @param parentView the frame layout where the banner will be displayed
     * @param resources the resources
     * @return a new {@link AdMobBanner}
     */
    public static AdMobBanner provideAdMobBanner(
            final Activity activity,
            final FrameLayout parentView,
            final Resources resources){
        Validator.validateNotNull(parentView, "parentView");
        Validator.validateNotNull(resources, "resources");
        Validator.validateNotNull(activity, "activity");

        final DeviceUtils deviceUtils = UiUtilsInjection.provideDeviceUtils(resources);
        // Uses the application context, so the initializer does not hold the activity. Each call
        // builds a new initializer, but the static flag limits SDK initialization to once.
        final AdMobInitializer adMobInitializer =
                new AdMobInitializer(activity.getApplicationContext());
        // Returns a new banner on every call. The caller owns it and must forward resume, pause
        // and destroy.
        return new AdMobBanner(activity, parentView, deviceUtils, adMobInitializer);
    }
}
