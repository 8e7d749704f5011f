package com.ixmevex.animatedwidgets.util.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.ixmevex.animatedwidgets.util.exceptions.ConnectionFailedPlayLocationServicesWithResolutionException;

/**
 * Retrieves the current location.
 * If it has the right of use to access the google play services it uses them to get the location.
 * Otherwise uses the standard android API.
 */
public class LocationUtil {

    private final LocationClient androidLocationUtil;
    private final LocationClient locationClientPlayServices;
    private final Context context;
    private final GoogleApiAvailability googleApiAvailability;

    /**
     * Creates a new instance of this class.
     *
     * @param context the application context
     * @param androidLocationUtil the android location util
     * @param locationClientPlayServices the client to get the location using GooglePlayServices
     * @param googleApiAvailability the location client that determines if the Google Play Services are installed
     */
    public LocationUtil(final Context context, final LocationClient androidLocationUtil,
                        final LocationClient locationClientPlayServices,
                        final GoogleApiAvailability googleApiAvailability){
        this.context = context;
        this.androidLocationUtil = androidLocationUtil;
        this.locationClientPlayServices = locationClientPlayServices;
        this.googleApiAvailability = googleApiAvailability;
    }

    private Location getLocationUsingPlayServices() {
        return this.locationClientPlayServices.getLocation();
    }

    private Location getLocationUsingStandardAndroid() {
        return androidLocationUtil.getLocation();
    }

    /**
     * Returns the current location.
     *
     * @return the current location.
     */
    public Location getCurrentLocation() {

        // Availability is queried again on every call, so installing or updating Play services
        // takes effect without rebuilding this object.
        int isPlayServicesInstalled = this.googleApiAvailability.isGooglePlayServicesAvailable(this.context);

        // use Play Services if it is installed
        if(isPlayServicesInstalled == ConnectionResult.SUCCESS) {
            return getLocationUsingPlayServices();
        }
        else{
            // no GooglePlayServices but the problem can be resolved by the user
            if(this.googleApiAvailability.isUserResolvableError(isPlayServicesInstalled)){
                throw new ConnectionFailedPlayLocationServicesWithResolutionException("Google play services needs fix",
                        new ConnectionResult(isPlayServicesInstalled));
            }
            else{
                // No Google Play Services in the device
                return getLocationUsingStandardAndroid();
            }
        }
    }

    /**
     * Returns the location settings status.
     *
     * @return the location settings status.
     */
    public Status getLocationSettingsStatus(){
        // Unlike getCurrentLocation, any result other than SUCCESS uses the Android client here,
        // whether or not it is resolvable.
        int isPlayServicesInstalled = this.googleApiAvailability.isGooglePlayServicesAvailable(this.context);

        LocationClient locationClient;
        // use Play Services if it is installed
        if(isPlayServicesInstalled == ConnectionResult.SUCCESS) {
            locationClient = locationClientPlayServices;
        }
        else{
            locationClient = androidLocationUtil;
        }
        return locationClient.getLocationSettingsStatus();
    }

    /**
     * Checks if the distance between the current location and a specified one is farther than a specific distance.
     *
     * @param latitude  the latitude to check
     * @param longitude the longitude to check
     * @param distance distance to compare with the current location and the input lat and long
     * @return if the distance between both locations is greater than the one specified.
     */
    public boolean isDistanceBetweenCurrentLocationAndLocationFartherThanDistance(final double latitude, final double longitude,
                                                                                  final float distance) {

        try {
            Location currentLocation = this.getCurrentLocation();

            // distanceBetween writes the distance in meters to results[0], so a one-element array
            // is enough.
            float[] results = new float[1];
            Location.distanceBetween(latitude, longitude, currentLocation.getLatitude(), currentLocation.getLongitude(), results);

            // The comparison is strict, so a distance equal to the threshold does not count as
            // farther.
            if (results[0] > distance) {
                return true;
            }
        }
        catch (Exception e){
            // the current location is not available, so the distance is not considered farther
        }

        // Also reached when the resolvable Play services exception is swallowed, so callers never
        // see that exception from this method.
        return false;
    }

    private static final String TAG = "LocationClient";
}
