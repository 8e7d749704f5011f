package com.ixmevex.animatedwidgets.util.exceptions.places;

/**
 * Places api: over query limit.
 */
public class PlacesOverQueryLimitException extends PlacesException {

    public PlacesOverQueryLimitException(String detailMessage) {
        super(detailMessage);
    }
}
