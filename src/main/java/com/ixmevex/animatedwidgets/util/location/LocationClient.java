package com.ixmevex.animatedwidgets.util.location;

import android.app.PendingIntent;
import android.location.Location;

import com.google.android.gms.common.api.Status;

/**
 * Exposes the helper methods that will use the GPS location service to retrieve location information.
 */
public interface LocationClient {

    /**
     * Gets the current location.
     *
     * @return the current location
     */
    Location getLocation();


    /**
     * Requests location updates for the specified pending intent.
     *
     * @param locationUpdatePendingIntent the pending intent that captures the location update
     */
    void requestLocationUpdates(PendingIntent locationUpdatePendingIntent);

    /**
     * Removes all location updates for the specified pending intent.
     *
     * @param locationUpdatePendingIntent the pending intent
     */
    void removeLocationUpdates(PendingIntent locationUpdatePendingIntent);

    /**
     * Returns the location settings status.
     *
     * @return the location settings status.
     */
    Status getLocationSettingsStatus();
}
