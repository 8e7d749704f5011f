/*
 * Gives other packages a WeatherDescription, whose constructor is package-private, built on the
 * given application for string lookup.
 */
package com.ixmevex.animatedwidgets.model.repositories.util;

import android.app.Application;

/**
 * Builds the repository helpers.
 */
public class RepositoryUtilInjection {
    public static WeatherDescription provideWeatherDescription(Application application) {
        return new WeatherDescription(application);
    }
}
