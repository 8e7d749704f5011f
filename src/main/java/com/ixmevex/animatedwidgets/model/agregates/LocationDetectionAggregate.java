/*
 * Turns the device position into a LocationEntity through a geocoder and keeps the last result in
 * application settings as the reference for later calls. getCurrentLocation reuses the stored
 * entity for small moves, and geocodes and stores a new one for larger moves. hasLocationChanged
 * only compares against the stored entity and never writes it. When the geocoder fails, the result
 * falls back to an entity built from the coordinates.
 */
package com.ixmevex.animatedwidgets.model.agregates;

import android.location.Location;
import android.util.Log;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.util.location.LocationGeocoder;
import com.ixmevex.animatedwidgets.util.location.LocationUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class LocationDetectionAggregate {
    private final static String TAG = "LocationDetectionAggregate";

    /**
     * This is the threshold for hasLocationChanged; getCurrentLocation passes its own literal 60
     * to the same distance check.
     */
    private final static int MINIMUM_DISTANCE_BETWEEN_LOCATIONS_IN_METERS = 2000;

    private final LocationUtil locationUtil;
    private final LocationGeocoder locationGeocoder;
    private final ApplicationSettingsAggregate applicationSettingsAggregate;


    LocationDetectionAggregate(LocationUtil locationUtil,
                               LocationGeocoder locationGeocoder,
                               ApplicationSettingsAggregate applicationSettingsAggregate) {
        Log.v(TAG, "LocationDetectionAggregate: ");
        Validator.validateNotNull(locationUtil, "locationUtil");
        Validator.validateNotNull(locationGeocoder, "locationGeocoder");
        Validator.validateNotNull(applicationSettingsAggregate, "applicationSettingsAggregate");

        this.locationUtil = locationUtil;
        this.locationGeocoder = locationGeocoder;
        this.applicationSettingsAggregate = applicationSettingsAggregate;
    }

    /**
     * Reuses the stored entity without calling the geocoder when the device is at the same
     * coordinates or not farther than 60 by isDistanceBetweenLocationFartherThanDistance. For
     * example, a distance of 30 returns the stored entity, while 500 geocodes and stores a new
     * one. With nothing stored yet, it always geocodes and stores.
     */
    public LocationEntity getCurrentLocation(){
        Log.v(TAG, "getCurrentLocation: ");
        Location androidLocation = this.locationUtil.getCurrentLocation();
        LocationEntity lastFoundLocation = this.getLastFoundLocation();
        if (lastFoundLocation == null){
            LocationEntity domainLocationEntity = this.getLocationFromLatitudeLongitude(
                    androidLocation.getLatitude(), androidLocation.getLongitude());
            this.applicationSettingsAggregate.setLastDetectedLocation(domainLocationEntity);
            return domainLocationEntity;
        }else{
            if (lastFoundLocation.hasTheSameLatAndLon(androidLocation)
                    || !lastFoundLocation.isDistanceBetweenLocationFartherThanDistance(
                            androidLocation, 60)){
                return lastFoundLocation;
            }
        }

        LocationEntity locationEntity = this.getLocationFromLatitudeLongitude(
                androidLocation.getLatitude(), androidLocation.getLongitude());
        this.applicationSettingsAggregate.setLastDetectedLocation(locationEntity);
        return locationEntity;
    }

    /**
     * Returns false when nothing is stored, when the device position is null, or when the position
     * is within 2000 of the stored entity. So a distance of 500 makes getCurrentLocation refresh
     * the stored entity, yet is reported as unchanged here. Beyond 2000 it geocodes the new
     * position and reports a change only if isSameLocation says the two entities differ.
     */
    boolean hasLocationChanged(){
        LocationEntity lastFoundLocation = applicationSettingsAggregate.getLastDetectedLocation();
        if (lastFoundLocation == null){
            return false;
        }
        Location currentLocation = locationUtil.getCurrentLocation();
        if (currentLocation != null && !lastFoundLocation
                .hasTheSameLatAndLon(currentLocation) &&
                lastFoundLocation.isDistanceBetweenLocationFartherThanDistance(
                        currentLocation, MINIMUM_DISTANCE_BETWEEN_LOCATIONS_IN_METERS)){

            LocationEntity newLocation = getLocationFromLatitudeLongitude(
                    currentLocation.getLatitude(), currentLocation.getLongitude()
            );
            return !lastFoundLocation.isSameLocation(newLocation);
        }

        return false;
    }

    /**
     * Never returns null. Any exception from the geocoder is logged and swallowed, and a null or
     * failed lookup gives an entity built from the coordinates with null for the other four
     * constructor arguments.
     */
    private LocationEntity getLocationFromLatitudeLongitude(double latitude, double longitude) {
        Log.v(TAG, "getLocationFromLatitudeLongitude: ");
        LocationEntity locationEntity = null;
        try {
            locationEntity = this.locationGeocoder.getFromLocation(latitude, longitude);
        }catch (Exception exception){
            Log.e(TAG, "Cannot get location: " + exception.getMessage(), exception);
        }

        if (locationEntity == null) {
            locationEntity = new LocationEntity(null, null, latitude, longitude, null, null);
        }
        return locationEntity;
    }

    private LocationEntity getLastFoundLocation() {
        Log.v(TAG, "getLastFoundLocation: ");
        return this.applicationSettingsAggregate.getLastDetectedLocation();
    }
}
