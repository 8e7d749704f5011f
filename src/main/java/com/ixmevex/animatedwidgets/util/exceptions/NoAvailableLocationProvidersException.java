package com.ixmevex.animatedwidgets.util.exceptions;

import b.d.a.c.a_2;

import com.google.android.gms.common.api.Status;

/**
 * No location providers available
 */
public class NoAvailableLocationProvidersException extends a_2 {

    /**
     * Null when built by a constructor that takes no Status, so callers must handle null.
     */
    private final Status locationSettingsStatus;

    public NoAvailableLocationProvidersException(String detailMessage) {
        super(detailMessage);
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

    /**
     * Returns null unless one of the Status-taking constructors was used.
     */
    public Status getLocationSettingsStatus() {
        return locationSettingsStatus;
    }
}
