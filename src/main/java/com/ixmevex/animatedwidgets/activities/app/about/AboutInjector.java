/*
 * Builds an AboutView for an activity. It first checks that the application, layout and parent
 * activity are non-null. It then takes the image loader and the weather-condition drawable helper
 * from their own injectors, so callers only pass the layout, application, colour-theme number and
 * activity.
 */
package com.ixmevex.animatedwidgets.activities.app.about;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.ixmevex.animatedwidgets.activities.common.CommonInjection;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoaderInjector;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * <p>Initializes and configures the about view for a specific activity.</p>
 */
class AboutInjector {

    /**
     * The colour-theme number is passed through as is. AboutView both decodes it for the
     * background and forwards it to the web page viewer.
     */
    static AboutView provideAboutView(final View aboutLayout,
                                      final Application application,
                                      final int nBackgroundColorTheme,
                                      final Activity parentActivity) {
        Validator.validateNotNull(application, "application");
        Validator.validateNotNull(aboutLayout, "parentView");
        Validator.validateNotNull(parentActivity, "parentActivity");

        return new AboutView(aboutLayout,
                application,
                ImageLoaderInjector.provideImageLoader(application),
                CommonInjection.provideWeatherConditionDrawable(application),
                parentActivity,
                nBackgroundColorTheme);
    }
}
