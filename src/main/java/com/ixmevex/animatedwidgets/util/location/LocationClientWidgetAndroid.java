package com.ixmevex.animatedwidgets.util.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ixmevex.animatedwidgets.util.exceptions.NoAvailableLocationProvidersException;
import com.ixmevex.animatedwidgets.util.exceptions.NoLocationFoundException;
import com.ixmevex.animatedwidgets.util.exceptions.places.LocationPermissionDeniedException;
import com.ixmevex.animatedwidgets.util.permisions.PermissionUtil;

/**
 * Exposes the helper methods to get location using the android API functionality.
 */
public class LocationClientWidgetAndroid implements LocationClient{

    private final PermissionUtil permissionUtil;
    private final Context context;

    /**
     * It is the maximum time a location can go as valid. After this time the
     * location information is not considered as accurate.
     */
    private static final long STALE_LOCATION_NANOS = 1801800L;

    /**
     * Creates a new instance of this class.
     *
     * @param widgetId the widget id managed by this component.
     * @param context the application context.
     * @param permissionUtil the permission util
     */
    public LocationClientWidgetAndroid(final int widgetId, final Context context, final PermissionUtil permissionUtil) {
        // No argument is checked, so a null context fails on the first getLocation or status call.
        this.context = context;
        this.widgetId = widgetId;
        this.permissionUtil = permissionUtil;
    }

    /**
     * Returns the current location.
     *
     * @return the current location.
     */
    @Override
    public Location getLocation() {

        // Get the location manager
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the choice to enabled providers. A null result is caught by the
        // check below before it is used.
        String bestProvider = locationManager.getBestProvider(sLocationCriteria, true);

        // Providers are checked before permission here, the reverse of the application client.
        // When both are missing this throws NoAvailableLocationProvidersException.
        if(!hasAvailableLocationProviders()){
            throw new NoAvailableLocationProvidersException("No available location provider.");
        }

        if(!permissionUtil.isLocationPermissionGranted()){
            throw new LocationPermissionDeniedException("The location permission is not granted");
        }

        Location location;
        try {
            // Returns the provider's cached fix without requesting a fresh one, so it may be old.
            location = locationManager.getLastKnownLocation(bestProvider);
        }
        catch (SecurityException e){
            throw new LocationPermissionDeniedException("The location permission is not granted", e);
        }

        if(location == null){
            throw new NoLocationFoundException("Cannot find the location");
        }

        return location;
    }

    /**
     * Not supported by this client; does nothing.
     *
     * @param locationUpdatePendingIntent the pending intent that captures the location update
     */
    @Override
    public void requestLocationUpdates(final PendingIntent locationUpdatePendingIntent) {
    }

    /**
     * Not supported by this client; does nothing.
     *
     * @param locationUpdatePendingIntent the pending intent
     */
    @Override
    public void removeLocationUpdates(final PendingIntent locationUpdatePendingIntent) {

    }

    /**
     * Returns the location settings status.
     *
     * @return the location settings status.
     */
    @Override
    public Status getLocationSettingsStatus() {
        // RESOLUTION_REQUIRED only signals that no enabled provider matches. The status carries no
        // resolution.
        if(hasAvailableLocationProviders()){
            return new Status(CommonStatusCodes.SUCCESS, null);
        }
        else{
            return new Status(CommonStatusCodes.RESOLUTION_REQUIRED, null);
        }
    }

    private boolean hasAvailableLocationProviders() {
        // Get the location manager
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String bestProvider = locationManager.getBestProvider(sLocationCriteria, true);
        return !TextUtils.isEmpty(bestProvider) && locationManager.isProviderEnabled(bestProvider);
    }

    private boolean hasLocationPermission() {
        return true;
    }

    private final int widgetId;
    private static final Criteria sLocationCriteria = new Criteria();
    private static final String TAG = "LocationClientWidgetAndroid";

    static {
        sLocationCriteria.setPowerRequirement(Criteria.POWER_LOW);
        // Fine accuracy favours GPS where it is enabled. The application client asks for coarse
        // accuracy instead.
        sLocationCriteria.setAccuracy(Criteria.ACCURACY_FINE);
        sLocationCriteria.setCostAllowed(false);
    }
}
