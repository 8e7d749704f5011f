/*
 * Exception for a denied location permission; both constructors hand the detail message and
 * optional cause to AnimatedWidgetException unchanged.
 */
package com.ixmevex.animatedwidgets.util.exceptions.places;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Location permission denied exception.
 */
public class LocationPermissionDeniedException extends AnimatedWidgetException {

    public LocationPermissionDeniedException(String detailMessage) {
        super(detailMessage);
    }

    public LocationPermissionDeniedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
