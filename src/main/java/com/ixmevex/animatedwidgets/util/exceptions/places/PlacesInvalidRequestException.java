/*
 * Signals a Places request the service rejected as invalid.
 */
package com.ixmevex.animatedwidgets.util.exceptions.places;

/**
 * Places api: invalid request.
 */
public class PlacesInvalidRequestException extends PlacesException {

    public PlacesInvalidRequestException(String detailMessage) {
        super(detailMessage);
    }
}
