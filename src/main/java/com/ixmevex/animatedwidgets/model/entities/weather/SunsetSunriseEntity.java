/*
 * Stores one sunrise and one sunset time and returns each converted into a time zone the caller
 * picks, through Time2.from.
 */
package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.TimeZone;

/**
 * Contains sunset sunrise information.
 */
@Keep
public class SunsetSunriseEntity{
    private final Time2 sunRise;
    private final Time2 sunset;

    /**
     * Arguments arrive as sunrise then sunset; the order of the assignments has no effect. Neither
     * time is checked here.
     */
    public SunsetSunriseEntity(@NonNull final Time2 sunRise, @NonNull final Time2 sunset){
        this.sunset = sunset;
        this.sunRise = sunRise;
    }

    @NonNull
    public Time2 getSunRise(@NonNull final TimeZone timeZone) {
        // A null zone fails at the validator before any conversion.
        Validator.validateNotNull(timeZone, "timeZone");

        return Time2.from(sunRise, timeZone);
    }

    @NonNull
    public Time2 getSunset(@NonNull final TimeZone timeZone) {
        Validator.validateNotNull(timeZone, "timeZone");

        return Time2.from(sunset, timeZone);
    }
}
