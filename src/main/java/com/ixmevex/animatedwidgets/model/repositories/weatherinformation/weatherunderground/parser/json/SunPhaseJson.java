/*
 * Sunrise and sunset times for the day.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class SunPhaseJson {
    public HourMinuteJson sunrise;
    public HourMinuteJson sunset;

    /**
     * True only when both times and all four hour and minute values are present. A sunrise with a
     * null minute makes the whole phase invalid.
     */
    public boolean isValid() {
        return this.sunrise != null && this.sunset != null && this.sunrise.hour != null
                && this.sunrise.minute != null && this.sunset.hour != null && this.sunset.minute != null;
    }
}
