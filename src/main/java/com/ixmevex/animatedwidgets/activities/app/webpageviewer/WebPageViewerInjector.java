/*
 * Builds a WebPageView by checking the arguments and pairing them with a WeatherConditionDrawable
 * from CommonInjection, which uses the given Application as its Context for color lookups.
 */
package com.ixmevex.animatedwidgets.activities.app.webpageviewer;

import android.app.Application;
import android.view.View;

import com.ixmevex.animatedwidgets.activities.common.CommonInjection;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Factory for creating {@link WebPageView}
 */
class WebPageViewerInjector {

    static WebPageView provideAboutView(final View parentView, final Application application,
                                        final int nWeatherAppBackgroundColor,
                                        final String url, final String title) {
        Validator.validateNotNull(application, "application");
        Validator.validateNotNull(parentView, "parentView");
        Validator.validateNotNullOrEmpty(url, "url");
        Validator.validateNotNullOrEmpty(title, "title");

        // Each call creates a new WeatherConditionDrawable; the int background color is passed
        // through unchanged as the view's theme number.
        return new WebPageView(parentView,
                CommonInjection.provideWeatherConditionDrawable(application),
                nWeatherAppBackgroundColor, url, title);
    }
}
