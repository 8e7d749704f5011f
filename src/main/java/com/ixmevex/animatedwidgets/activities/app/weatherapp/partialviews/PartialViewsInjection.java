/*
 * Builds a PrecipitationView once all four arguments are checked to be non-null. It pairs the
 * caller's view, UiValues and PrecipitationIcon with an ImageLoader obtained from the application.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.partialviews;

import android.app.Application;
import android.view.View;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.iconutil.PrecipitationIcon;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoaderInjector;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Contains creation methods for partial views classes.
 */

public class PartialViewsInjection {

    public static PrecipitationView providePrecipitationView(
            final View parent,
            final UiValues uiValues,
            final PrecipitationIcon precipitationIcon,
            final Application application) {

        Validator.validateNotNull(parent, "parent");
        Validator.validateNotNull(uiValues, "uiValues");
        Validator.validateNotNull(precipitationIcon, "precipitationIcon");
        Validator.validateNotNull(application, "application");

        // The loader is obtained here, so callers only supply the Application. PrecipitationView
        // uses it for its expand/collapse button images, while the icon helper keeps its own
        // loader.
        final ImageLoader imageLoader = ImageLoaderInjector.provideImageLoader(application);

        return new PrecipitationView(parent, uiValues, precipitationIcon, application, imageLoader);
    }
}
