/*
 * A growable list of sunrise and sunset pairs, kept in the order they were added. It can be read
 * by index, counted and iterated. Adding a null entry fails at the validator.
 */
package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Contains daily sunset and sunrises
 */
public class DailySunsetSunrise implements Iterable<SunsetSunriseEntity> {

    private final ArrayList<SunsetSunriseEntity> sunsetSunriseEntities;

    public DailySunsetSunrise(){
        sunsetSunriseEntities = new ArrayList<>();
    }

    /**
     * Appends at the end, so positions follow the order of calls.
     */
    public void addSunsetSunrise(@NonNull final SunsetSunriseEntity sunsetSunriseEntity){
        Validator.validateNotNull(sunsetSunriseEntity, "sunsetSunriseEntity");
        sunsetSunriseEntities.add(sunsetSunriseEntity);
    }

    @NonNull
    public SunsetSunriseEntity get(final int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return sunsetSunriseEntities.get(position);
    }

    public int getItemCount() {
        return sunsetSunriseEntities.size();
    }

    /**
     * Returns an iterator to access elements of the collection.
     *
     * @return an Iterator object.
     */
    @Override
    @NonNull
    public Iterator<SunsetSunriseEntity> iterator() {
        // Walks the live list; adding during iteration makes the next step throw
        // ConcurrentModificationException.
        return sunsetSunriseEntities.iterator();
    }
}
