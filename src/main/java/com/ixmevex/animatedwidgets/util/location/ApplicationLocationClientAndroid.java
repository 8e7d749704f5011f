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
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Exposes the helper methods to get location using the android API functionality.
 * This implementation is intended to be used by the application.
 */
public class ApplicationLocationClientAndroid implements LocationClient{

    private final PermissionUtil permissionUtil;
    private final Context context;

    /**
     * Creates a new instance of this class.
     *
     * @param context the application context.
     * @param permissionUtil the permission util
     */
    public ApplicationLocationClientAndroid(final Context context, final PermissionUtil permissionUtil) {
        // Only the context is checked. permissionUtil is used unchecked on every getLocation call.
        Validator.validateNotNull(context);
        this.context = context;
        this.permissionUtil = permissionUtil;
    }

    /**
     * Returns the current location.
     *
     * @return the current location.
     */
    @Override
    public Location getLocation() {
        // Permission is checked before providers, so when both are missing the caller sees
        // LocationPermissionDeniedException.
        if(!permissionUtil.isLocationPermissionGranted()){
            throw new LocationPermissionDeniedException("The location permission is not granted");
        }
        // Get the location manager
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the choice to enabled providers. The result can be null, and the
        // check below catches that before the name is used.
        String bestProvider = locationManager.getBestProvider(sLocationCriteria, true);

        if(!hasAvailableLocationProviders()){
            throw new NoAvailableLocationProvidersException("No available location provider.");
        }

        Location location = null;
        try {
            // Returns the provider's cached fix without requesting a new one, so the location may
            // be old, or null if the provider has none yet.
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
        // RESOLUTION_REQUIRED only means no enabled provider matches the criteria. The status
        // carries no resolution.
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
        // The provider name must be non-empty and also enabled. TextUtils.isEmpty covers both null
        // and empty.
        return !TextUtils.isEmpty(bestProvider) && locationManager.isProviderEnabled(bestProvider);
    }

    private static final Criteria sLocationCriteria = new Criteria();
    private static final String TAG = "ApplicationLocationClientAndroid";

    static {
        // Coarse accuracy lets network-based providers match, not just GPS.
        sLocationCriteria.setPowerRequirement(Criteria.POWER_LOW);
        sLocationCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
        sLocationCriteria.setCostAllowed(false);
    }
}
