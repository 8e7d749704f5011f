package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity;

import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.util.Time2;

import java.util.TimeZone;

/**
 * Sunrise and sunset of one day, in the time zone of the weather location. Either time may be
 * missing; without both, every moment counts as day.
 */
public class SunsetSunriseData {
    @Nullable
    private final Time2 sunrise;
    @Nullable
    private final Time2 sunset;
    private final TimeZone timeZone;

    public SunsetSunriseData(@Nullable final Time2 sunrise,
                             @Nullable final Time2 sunset,
                             final TimeZone timeZone) {
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.timeZone = timeZone;
    }

    @Nullable
    public Time2 getSunRise() {
        return sunrise;
    }

    @Nullable
    public Time2 getSunset() {
        return sunset;
    }

    /**
     * True when now lies between sunrise and sunset.
     */
    public boolean isDay() {
        if (sunrise == null || sunset == null) {
            return true;
        }
        return Time2.now(timeZone).isBetweenIncludingBounds(sunrise, sunset);
    }

    /**
     * True when the time of day of the given time lies between the times of day of sunrise and
     * sunset, whatever its date.
     */
    public boolean isDay(final Time2 time) {
        if (sunrise == null || sunset == null) {
            return true;
        }
        final int minuteOfDay = minuteOfDay(Time2.from(time, timeZone));
        return minuteOfDay >= minuteOfDay(Time2.from(sunrise, timeZone))
                && minuteOfDay <= minuteOfDay(Time2.from(sunset, timeZone));
    }

    private static int minuteOfDay(final Time2 time) {
        return time.getHourOfDay() * 60 + time.getMinute();
    }
}
