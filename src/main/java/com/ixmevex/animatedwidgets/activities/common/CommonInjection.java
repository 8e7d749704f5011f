/*
 * Supplies ready-made WeatherConditionDrawable objects, wiring a new LinearGradientDrawable to the
 * caller's Context.
 */
package com.ixmevex.animatedwidgets.activities.common;

import android.content.Context;
import android.util.Log;

import com.ixmevex.animatedwidgets.util.drawable.LinearGradientDrawable;

/**
 * Dependency injection for common classes.
 */

public class CommonInjection {

    private static final String TAG = "CommonInjection";

    /**
     * Gets instance of WeatherConditionDrawable.
     * @return WeatherConditionDrawable.
     */
    public static WeatherConditionDrawable provideWeatherConditionDrawable(final Context context){
        Log.v(TAG, "provideWeatherConditionDrawable: ");
        // A fresh LinearGradientDrawable and WeatherConditionDrawable are built on every call and
        // nothing is cached, so separate callers never share instances.
        final LinearGradientDrawable linearGradientDrawable = new LinearGradientDrawable();

        return new WeatherConditionDrawable(linearGradientDrawable, context);
    }
}
