package com.ixmevex.animatedwidgets.util.location;

import android.app.PendingIntent;
import android.location.Location;

import com.google.android.gms.common.api.Status;

/**
 * Exposes the helper methods to get location using Play services functionality.
 */
public class LocationClientPlayServices implements LocationClient{

    private final PlayServicesLocationClientUtil playServicesLocationClientUtil;

    /**
     * Creates a new instance of this class.
     *
     * @param playServicesLocationClientUtil the play services location client util
     */
    public LocationClientPlayServices(final PlayServicesLocationClientUtil playServicesLocationClientUtil) {
        // No null check here, so a null util fails only when a method is first called.
        this.playServicesLocationClientUtil = playServicesLocationClientUtil;
    }

    /**
     * Returns the current location.
     *
     * @return the current location.
     */
    @Override
    public Location getLocation() {
        // Delegates entirely. Null results and exceptions are whatever the util produces.
        return this.playServicesLocationClientUtil.getLastLocation();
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
        // Status comes from the util, unlike the Android clients, which derive it from enabled
        // providers.
        return this.playServicesLocationClientUtil.getLocationSettingsStatus();
    }

    public static final String TAG = "LocationClientPlayServices";
}
