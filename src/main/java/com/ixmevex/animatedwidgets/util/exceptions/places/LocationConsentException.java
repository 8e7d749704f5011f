package com.ixmevex.animatedwidgets.util.exceptions.places;

import b.d.a.c.a_2;

/**
 * Location consent exception.
 */
public class LocationConsentException extends a_2 {

    public LocationConsentException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the underlying failure as cause so its stack trace is preserved.
     */
    public LocationConsentException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
