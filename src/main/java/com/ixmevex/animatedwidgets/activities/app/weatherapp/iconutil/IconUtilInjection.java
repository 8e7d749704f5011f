/*
 * Static factories that check the Application is not null and build a new icon helper around an
 * ImageLoader obtained for that application on each call.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.iconutil;

import android.app.Application;

import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoaderInjector;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Contains creation methods for icon util classes.
 */

public class IconUtilInjection {

    public static PrecipitationIcon providePrecipitationIcon(final Application application) {
        Validator.validateNotNull(application, "application");
        return new PrecipitationIcon(ImageLoaderInjector.provideImageLoader(application));
    }

    public static WindIcon provideWindIcon(final Application application) {
        Validator.validateNotNull(application, "application");
        return new WindIcon(ImageLoaderInjector.provideImageLoader(application));
    }
}
