package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Contains the hourly weather data entities.
 */
@Keep
public class HourlyWeatherDataEntities implements Iterable<WeatherForHour>{
    private final ArrayList<WeatherForHour> hourlyWeather;

    public HourlyWeatherDataEntities(){
        hourlyWeather = new ArrayList<>();
    }

    /**
     * Not null-checked and order is kept as added, so a null entry would come back from get and
     * from iteration.
     */
    public void addWeatherForHour(WeatherForHour weatherForHour){
        hourlyWeather.add(weatherForHour);
    }

    @NonNull
    public WeatherForHour get(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getItemCount()-1.
        return hourlyWeather.get(position);
    }

    public int getItemCount() {
        return hourlyWeather.size();
    }

    /**
     * Returns an iterator to access elements of the collection.
     *
     * @return an Iterator object.
     */
    @Override
    @NonNull
    public Iterator<WeatherForHour> iterator() {
        return hourlyWeather.iterator();
    }
}
