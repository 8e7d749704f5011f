/*
 * An immutable holder for one flag telling whether the app settings screen should be shown. The
 * no-argument constructor leaves it false.
 */
package com.ixmevex.animatedwidgets.model.entities.locationconsent;

import com.ixmevex.animatedwidgets.model.entities.Entity;

/**
 * Contains information about how to handle the permission
 */
public class LocationPermissionInfoEntity implements Entity {
    private final boolean shouldShowAppSettings;

    public LocationPermissionInfoEntity() {
        shouldShowAppSettings = false;
    }

    public LocationPermissionInfoEntity(final boolean shouldShowAppSettings){
        this.shouldShowAppSettings = shouldShowAppSettings;
    }

    public boolean shouldShowAppSettings() {
        return shouldShowAppSettings;
    }
}
