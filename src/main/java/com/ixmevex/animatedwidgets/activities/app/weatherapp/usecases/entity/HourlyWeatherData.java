/*
 * Ordered list of hourly forecasts kept in insertion order. get(position) accepts 0 to
 * getItemCount() - 1 and throws IndexOutOfBoundsException otherwise. Null entries are stored as
 * given.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity;

import java.util.ArrayList;
import java.util.Iterator;

public class HourlyWeatherData implements Iterable<WeatherForHour> {
    private final ArrayList<WeatherForHour> hourlyWeather = new ArrayList<>();

    public void addWeatherForHour(final WeatherForHour weatherForHour) {
        hourlyWeather.add(weatherForHour);
    }

    @Override
    public Iterator<WeatherForHour> iterator() {
        return hourlyWeather.iterator();
    }

    public WeatherForHour get(final int position) {
        return hourlyWeather.get(position);
    }

    public int getItemCount() {
        return hourlyWeather.size();
    }
}
