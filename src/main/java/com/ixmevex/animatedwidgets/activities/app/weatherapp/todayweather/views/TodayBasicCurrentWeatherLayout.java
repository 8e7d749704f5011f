/*
 * The today tab's subclass of the tomorrow current-weather layout. It adds no behaviour of its
 * own, only a separate type.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.todayweather.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.tomorrowweather.views.TomorrowBasicCurrentWeatherLayout;

/**
 * The today tab's current-weather block; {@link TodayWeatherViewContainer} sets its height.
 */
public class TodayBasicCurrentWeatherLayout extends TomorrowBasicCurrentWeatherLayout {
    /**
     * The two-argument constructor is the one the layout inflater calls when this view is declared
     * in XML.
     */
    public TodayBasicCurrentWeatherLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }
}
