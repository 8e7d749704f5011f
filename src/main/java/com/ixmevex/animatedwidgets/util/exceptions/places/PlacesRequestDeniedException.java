/*
 * Signals a Places request the service denied.
 */
package com.ixmevex.animatedwidgets.util.exceptions.places;

/**
 * Places api: request denied.
 */
public class PlacesRequestDeniedException extends PlacesException {

    public PlacesRequestDeniedException(String detailMessage) {
        super(detailMessage);
    }
}
