/*
 * Exception for having no location provider available, optionally carrying the Status of a
 * location settings check. The two constructors without a Status set it to null, so handlers must
 * null-check the getter's result before using it.
 */
package com.ixmevex.animatedwidgets.util.exceptions;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

import com.google.android.gms.common.api.Status;

/**
 * No location providers available
 */
public class NoAvailableLocationProvidersException extends AnimatedWidgetException {

    private final Status locationSettingsStatus;

    public NoAvailableLocationProvidersException(String detailMessage) {
        super(detailMessage);
        // The explicit null keeps the final field assigned on every constructor path.
        this.locationSettingsStatus = null;
    }

    public NoAvailableLocationProvidersException(String detailMessage, Status locationSettingsStatus) {
        super(detailMessage);
        this.locationSettingsStatus = locationSettingsStatus;
    }

    public NoAvailableLocationProvidersException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.locationSettingsStatus = null;
    }

    public NoAvailableLocationProvidersException(String detailMessage, Throwable throwable, Status locationSettingsStatus) {
        super(detailMessage, throwable);
        this.locationSettingsStatus = locationSettingsStatus;
    }

    public Status getLocationSettingsStatus() {
        return locationSettingsStatus;
    }
}
