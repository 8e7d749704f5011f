package com.ixmevex.animatedwidgets.util.exceptions.places;

import b.d.a.c.a_2;

/**
 * Places api exception.
 */
public class PlacesException extends a_2 {

    public PlacesException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Wraps the Places API failure as cause to keep its stack trace.
     */
    public PlacesException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
