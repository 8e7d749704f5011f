/*
 * Groups the wind values of one hour in final fields that the constructor sets and the getters
 * return as given, with no checks or conversions.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity;

import com.ixmevex.animatedwidgets.util.wind.WindDirection;

/**
 * Wind of one hour; any value may be null when the provider gave none.
 */
public class WindInfo {
    private final WindDirection windDirection;
    private final Double windSpeedMetersPerSecond;
    /**
     * The bearing in degrees is stored apart from windDirection, and nothing here keeps the two
     * consistent.
     */
    private final Float degrees;

    public WindInfo(final WindDirection windDirection,
                    final Double windSpeedMetersPerSecond,
                    final Float degrees) {
        this.windDirection = windDirection;
        this.windSpeedMetersPerSecond = windSpeedMetersPerSecond;
        this.degrees = degrees;
    }

    public WindDirection getWindDirection() {
        return windDirection;
    }

    public Double getWindSpeedMetersPerSecond() {
        return windSpeedMetersPerSecond;
    }

    public Float getDegrees() {
        return degrees;
    }
}
