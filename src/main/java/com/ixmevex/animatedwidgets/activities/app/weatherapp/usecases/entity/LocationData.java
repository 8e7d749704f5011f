package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity;

/**
 * The place the weather data is for. The name may be null when the place has none.
 */
public class LocationData {
    private final String city;

    public LocationData(final double latitude,
                        final double longitude,
                        final String city,
                        final String country) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
