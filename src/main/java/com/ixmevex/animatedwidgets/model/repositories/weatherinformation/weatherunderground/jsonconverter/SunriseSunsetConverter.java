package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.weather.SunsetSunriseEntity;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.CurrentObservationJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.SunPhaseJson;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Assertion;

import java.util.TimeZone;

/**
 * This class converts objects of class SunPhaseJson and CurrentObservationJson
 * into a SunsetSunriseEntity representing the sunset and the sunrise.
 */
class SunriseSunsetConverter {
    private static final String TAG = "SunriseSunsetConverter";
    private final TimeZoneConverter timeZoneConverter;

    /**
     * Initializes a new instance of the SunriseSunsetConverter class.
     *
     * @param timeZoneConverter The timeZoneConverter to get a time zone from an observation json.
     */
    SunriseSunsetConverter(@NonNull TimeZoneConverter timeZoneConverter) {
        Log.v(TAG, "SunriseSunsetConverter: ");
        Assertion.assertNotNull(timeZoneConverter, "timeZoneConverter");

        this.timeZoneConverter = timeZoneConverter;
    }

    /**
     * Converts the specified SunPhaseJson into SunsetSunriseEntity.
     *
     * @param sunPhaseJson The SunPhaseJson to be converted.
     * @param currentObservationJson The CurrentObservationJson needed to get the time zone.
     * @return The converted SunsetSunriseEntity or null if the
     * sunPhaseJson is null or not valid, or if no time zone could be found.
     */
    @Nullable
    SunsetSunriseEntity convertToTodaySunsetSunrise(@Nullable SunPhaseJson sunPhaseJson,
                                                    @NonNull CurrentObservationJson currentObservationJson) {
        Log.v(TAG, "convertToTodaySunsetSunrise: ");
        Assertion.assertNotNull(currentObservationJson, "currentObservationJson");

        if (sunPhaseJson == null
                || !sunPhaseJson.isValid()) {
            // An invalid sun phase or an unknown time zone returns null instead of throwing, so
            // callers must handle a missing entity.
            return null;
        }

        final TimeZone timeZone = this.timeZoneConverter.getTimeZone(currentObservationJson);
        if(timeZone == null) {
            return null;
        }
        final Time2 today = Time2.now(timeZone);

        final Time2 sunriseTime = Time2.of(timeZone,
                today.getYear(), today.getMonth(), today.getDayOfMonth(),
                sunPhaseJson.sunrise.hour, sunPhaseJson.sunrise.minute, 0);
        final Time2 sunsetTime = Time2.of(timeZone,
                today.getYear(), today.getMonth(), today.getDayOfMonth(),
                sunPhaseJson.sunset.hour, sunPhaseJson.sunset.minute, 0);

        // Both times are rebuilt from epoch milliseconds, so they keep the same instants computed
        // in the location's time zone.
        return new SunsetSunriseEntity(
                Time2.from(sunriseTime.toEpochMilliseconds()),
                Time2.from(sunsetTime.toEpochMilliseconds()));
    }
}
