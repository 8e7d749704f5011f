/*
 * Holds the values of one place as given to the constructor; every field is final, so an instance
 * never changes.
 */
package com.ixmevex.animatedwidgets.util.location;

/**
 * The details of a place from the Places web service.
 */
public class PlaceDetailsEntity {
    /**
     * Boxed types let the coordinates and the offset be null, as well as the strings.
     */
    private final Double latitude;
    private final Double longitude;
    private final String name;
    private final String countryLong;
    private final Long utcOffset;
    private final String countryShort;
    private final String formattedAddress;

    public PlaceDetailsEntity(final Double latitude, final Double longitude, final String name,
                              final String countryLong, final Long utcOffset,
                              final String countryShort, final String formattedAddress) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.countryLong = countryLong;
        this.utcOffset = utcOffset;
        this.countryShort = countryShort;
        this.formattedAddress = formattedAddress;
    }
}
