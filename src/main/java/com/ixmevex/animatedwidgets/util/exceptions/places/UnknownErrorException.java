/*
 * Signals a server-side error reported by the Places service.
 */
package com.ixmevex.animatedwidgets.util.exceptions.places;

/**
 * Places api: server-side error.
 */
public class UnknownErrorException extends PlacesException {

    public UnknownErrorException(String detailMessage) {
        super(detailMessage);
    }
}
