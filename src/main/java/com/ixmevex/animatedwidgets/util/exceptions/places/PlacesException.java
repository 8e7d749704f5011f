/*
 * Exception for Places API failures; constructors forward only the detail message and optional
 * cause to AnimatedWidgetException.
 */
package com.ixmevex.animatedwidgets.util.exceptions.places;

import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;

/**
 * Places api exception.
 */
public class PlacesException extends AnimatedWidgetException {

    public PlacesException(String detailMessage) {
        super(detailMessage);
    }

    public PlacesException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
