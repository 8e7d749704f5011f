package com.ixmevex.animatedwidgets.activities.app.weatherapp.todayweather.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.util.ui.ObservableNestedScrollView;

/**
 * The today tab's scroll view; {@link TodayWeatherViewContainer} sizes the block it scrolls.
 */
public class TodayWeatherScrollView extends ObservableNestedScrollView {
    public TodayWeatherScrollView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }
}
