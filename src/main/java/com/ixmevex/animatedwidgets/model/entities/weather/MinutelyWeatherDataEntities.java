/*
 * A growable list of 15-minute weather entries, kept in the order they were added. It can be read
 * by index, counted and iterated.
 */
package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Contains the minutely weather entities.
 */
@Keep
public class MinutelyWeatherDataEntities implements Iterable<WeatherFor15MinutesEntity>{
    private final ArrayList<WeatherFor15MinutesEntity> weatherFor15MinuteEntities;

    public MinutelyWeatherDataEntities(){
        weatherFor15MinuteEntities = new ArrayList<>();
    }

    /**
     * Appends at the end with no null check, so positions follow the order of calls.
     */
    public void addWeatherForHour(@NonNull final WeatherFor15MinutesEntity weatherFor15MinutesEntity){
        weatherFor15MinuteEntities.add(weatherFor15MinutesEntity);
    }

    @NonNull
    public WeatherFor15MinutesEntity get(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return weatherFor15MinuteEntities.get(position);
    }

    public int getItemCount() {
        return weatherFor15MinuteEntities.size();
    }

    /**
     * Returns an iterator to access elements of the collection.
     *
     * @return an Iterator object.
     */
    @Override
    @NonNull
    public Iterator<WeatherFor15MinutesEntity> iterator() {
        // Walks the live list; adding during iteration makes the next step throw
        // ConcurrentModificationException.
        return weatherFor15MinuteEntities.iterator();
    }
}
