package com.ixmevex.animatedwidgets.util.location;

/**
 * A prediction of the Places web service: its description and place id.
 */
public class PlaceAutocompleteEntity {
    private final String description;
    private final String placeId;

    public PlaceAutocompleteEntity(final String description, final String placeId) {
        this.description = description;
        this.placeId = placeId;
    }
}
