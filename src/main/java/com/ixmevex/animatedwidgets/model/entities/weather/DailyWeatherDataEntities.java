package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Contains the daily weather data entities.
 */
@Keep
public class DailyWeatherDataEntities implements Iterable<WeatherForDay>{
    private final ArrayList<WeatherForDay> dailyWeather;

    public DailyWeatherDataEntities(){
        dailyWeather = new ArrayList<>();
    }

    /**
     * Not null-checked and no order is imposed, so get and iteration return whatever was added,
     * including null.
     */
    public void addWeatherForDay(WeatherForDay weatherForDay){
        dailyWeather.add(weatherForDay);
    }

    @NonNull
    public WeatherForDay get(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getItemCount()-1.
        return dailyWeather.get(position);
    }

    public int getItemCount() {
        return dailyWeather.size();
    }

    /**
     * Returns an iterator to access elements of the collection.
     *
     * @return an Iterator object.
     */
    @Override
    @NonNull
    public Iterator<WeatherForDay> iterator() {
        return dailyWeather.iterator();
    }
}
