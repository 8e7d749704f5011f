/*
 * Immutable holder for one wind reading: the speed in meters per second regardless of the
 * WindSpeedUnit setting, plus the direction given both as text and as degrees.
 */
package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Wind speed and direction; every part may be missing on its own.
 */
@Keep
public class WindInformation {
    private final Double windSpeedMetersPerSecond;
    /**
     * The text direction and degrees are independent; nothing here keeps them consistent, so
     * either one can be present without the other.
     */
    private final String windDirection;
    private final Integer degrees;

    public WindInformation(@Nullable final Double windSpeedMetersPerSecond,
                           @Nullable final String windDirection,
                           @Nullable final Integer degrees) {
        this.windSpeedMetersPerSecond = windSpeedMetersPerSecond;
        this.windDirection = windDirection;
        this.degrees = degrees;
    }

    @Nullable
    public Double getWindSpeedMetersPerSecond() {
        return windSpeedMetersPerSecond;
    }

    @Nullable
    public String getWindDirection() {
        return windDirection;
    }

    @Nullable
    public Integer getDegrees() {
        return degrees;
    }
}
