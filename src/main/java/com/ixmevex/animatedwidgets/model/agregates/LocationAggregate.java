/*
 * Decides where the app's location comes from. In current-location mode it is the place detected
 * from the device; otherwise it is the location the user picked. The mode is read from
 * SettingsAggregate on every call, so a settings change takes effect on the next call.
 */
package com.ixmevex.animatedwidgets.model.agregates;

import android.util.Log;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class LocationAggregate {
    private static final String TAG = "LocationAggregate";

    private final SettingsAggregate settingsAggregate;
    private final LocationDetectionAggregate locationDetectionAggregate;
    private final ApplicationSettingsAggregate applicationSettingsAggregate;

    LocationAggregate(SettingsAggregate settingsAggregate,
                      LocationDetectionAggregate locationDetectionAggregate,
                      ApplicationSettingsAggregate applicationSettingsAggregate) {
        Log.v(TAG, "LocationAggregate: ");
        Validator.validateNotNull(settingsAggregate, "settingsAggregate");
        Validator.validateNotNull(locationDetectionAggregate, "locationDetectionAggregate");
        Validator.validateNotNull(applicationSettingsAggregate, "applicationSettingsAggregate");

        this.settingsAggregate = settingsAggregate;
        this.locationDetectionAggregate = locationDetectionAggregate;
        this.applicationSettingsAggregate = applicationSettingsAggregate;
    }

    public LocationEntity getLocation(){
        Log.v(TAG, "getLocation: ");
        // In current-location mode the detector may geocode and store a new last location as a
        // side effect.
        if (this.settingsAggregate.isUseCurrentLocation()){
            return locationDetectionAggregate.getCurrentLocation();
        }else{
            return this.settingsAggregate.getUserSelectedLocation();
        }
    }

    public boolean hasLocationChanged(){
        // A user-selected location never counts as changed, however far the device moves; only in
        // current-location mode is the detector asked.
        if (!settingsAggregate.isUseCurrentLocation()){
            return false;
        }
        return locationDetectionAggregate.hasLocationChanged();
    }
}
