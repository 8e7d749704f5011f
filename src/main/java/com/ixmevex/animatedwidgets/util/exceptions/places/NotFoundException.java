package com.ixmevex.animatedwidgets.util.exceptions.places;

/**
 * Places api: the place was not found.
 */
public class NotFoundException extends PlacesException {

    public NotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
