package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.weather.TimeZoneEntity;

/**
 * Turns the response's IANA time zone id into a TimeZoneEntity; Dark Sky gives no offsets or names.
 */
@Keep
public class DarkSkyTimeZoneConverter {

    @Nullable
    public TimeZoneEntity convertToTimeZoneEntity(@Nullable final String timeZoneId) {
        if (timeZoneId == null || timeZoneId.trim().isEmpty()) {
            return null;
        }
        return new TimeZoneEntity(timeZoneId, null, null, null, null);
    }
}
