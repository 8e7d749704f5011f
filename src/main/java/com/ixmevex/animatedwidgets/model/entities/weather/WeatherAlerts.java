/*
 * An insertion-ordered list of weather alerts with index access, a count and iteration. Adding
 * asserts that the alert is not null.
 */
package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.util.validator.Assertion;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Contains the weather alerts
 */
@Keep
public class WeatherAlerts implements Iterable<WeatherAlert> {
    private final ArrayList<WeatherAlert> weatherAlerts;

    public WeatherAlerts(){
        weatherAlerts = new ArrayList<>();
    }

    /**
     * Appends at the end, so positions follow the order of calls.
     */
    public void addAlert(@NonNull final WeatherAlert weatherAlert){
        Assertion.assertNotNull(weatherAlert, "weatherAlert");
        weatherAlerts.add(weatherAlert);
    }

    @NonNull
    public WeatherAlert get(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return weatherAlerts.get(position);
    }

    public int getItemCount() {
        return weatherAlerts.size();
    }

    /**
     * Returns an iterator to access elements of the collection.
     *
     * @return an Iterator object.
     */
    @Override
    @NonNull
    public Iterator<WeatherAlert> iterator() {
        // Walks the live list; adding during iteration makes the next step throw
        // ConcurrentModificationException.
        return weatherAlerts.iterator();
    }
}
