package com.ixmevex.animatedwidgets.util.location;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;

import java.util.List;

/**
 * Turns coordinates into a named location and a location name into coordinates.
 */
public interface LocationGeocoder {

    /**
     * Returns the location at the given coordinates, or null if none can be found.
     */
    LocationEntity getFromLocation(double latitude, double longitude);

    /**
     * Returns up to maxMatchingResults locations matching the given name.
     */
    List<LocationEntity> getFromLocationName(String locationName, int maxMatchingResults);
}
