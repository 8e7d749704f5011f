/*
 * Exception about location consent; it adds no state and forwards message and optional cause to
 * AnimatedWidgetException.
 */
package com.ixmevex.animatedwidgets.util.exceptions.places;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Location consent exception.
 */
public class LocationConsentException extends AnimatedWidgetException {

    public LocationConsentException(String detailMessage) {
        super(detailMessage);
    }

    public LocationConsentException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
