/*
 * Ordered list of per-day forecasts. Days are appended in call order, read by position with get
 * and counted with getItemCount. Walking the list uses the ArrayList iterator, so adding a day
 * mid-loop makes that iterator throw ConcurrentModificationException on its next step.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class DailyWeatherData implements Iterable<WeatherForDayUi> {
    private static final String TAG = "DailyWeatherData";
    private final ArrayList<WeatherForDayUi> dailyWeather = new ArrayList<>();

    public void addWeatherForDay(final WeatherForDayUi weatherForDay) {
        dailyWeather.add(weatherForDay);
    }

    @Override
    public Iterator<WeatherForDayUi> iterator() {
        return dailyWeather.iterator();
    }

    public WeatherForDayUi get(final int position) {
        return dailyWeather.get(position);
    }

    public int getItemCount() {
        Log.d(TAG, "getItemCount: ");
        return dailyWeather.size();
    }
}
