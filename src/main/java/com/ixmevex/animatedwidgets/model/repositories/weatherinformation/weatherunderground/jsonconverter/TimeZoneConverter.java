package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.weather.TimeZoneEntity;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.CurrentObservationJson;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.TimeZone;

/**
 * Used to convert the time zone properties of a CurrentObservationJson
 * into a TimeZone or a TimeZoneEntity entity.
 */
class TimeZoneConverter {
    private static final String TAG = "TimeZoneConverter";

    /**
     * Converts a raw offset string (e.g. "-0500") to seconds.
     *
     * @param rawOffset the raw offset string.
     * @return the offset in seconds.
     */
    private long getRawOffsetSeconds(@NonNull final String rawOffset) {
        Log.v(TAG, "getRawOffsetSeconds: ");
        Assertion.assertNotNullOrEmpty(rawOffset, "rawOffset");
        // Only the exact five-character "±HHMM" form is parsed. Any other length falls back to the
        // device's standard offset in seconds, which leaves out daylight saving.
        if (rawOffset.length() != 5) {
            return TimeZone.getDefault().getRawOffset() / 1000;
        }
        try {
            String signLetterString = rawOffset.substring(0, 1);
            String hoursString = rawOffset.substring(1, 3);
            String minutesString = rawOffset.substring(3, 5);

            // Example: "-0530" gives 5*3600 + 30*60 = 19800, negated to -19800. Any first
            // character other than "-" keeps the value positive. Non-digit hours or minutes make
            // Long.valueOf throw, which the catch below turns into the device offset.
            long hours = Long.valueOf(hoursString);
            long minutes = Long.valueOf(minutesString);
            long totalSeconds = (hours * 60 * 60) + (minutes * 60);
            if (signLetterString.equalsIgnoreCase("-")) {
                totalSeconds = -totalSeconds;
            }
            return totalSeconds;
        } catch (Exception e) {
            Log.e(TAG, "getRawOffsetSeconds: ", e);
        }
        //return the system current time offset if something goes wrong
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    /**
     * Converts a CurrentObservationJson json to a TimeZone.
     *
     * @param currentObservationJson the json object.
     * @return time zone.
     */
    @Nullable
    TimeZone getTimeZone(@NonNull final CurrentObservationJson currentObservationJson) {
        Log.d(TAG, "getTimeZone: ");
        Validator.validateNotNull(currentObservationJson);
        String timeZoneLong = currentObservationJson.local_tz_long;
        String timeOffset = currentObservationJson.local_tz_offset;

        // The long zone ID takes priority over the offset. TimeZone.getTimeZone returns GMT for an
        // ID it does not recognise instead of failing.
        if (timeZoneLong != null && (!timeZoneLong.trim().isEmpty())) {
            return TimeZone.getTimeZone(timeZoneLong);
        }
        if (timeOffset != null && (!timeOffset.trim().isEmpty())) {
            // The offset is appended as a custom ID, for example "GMT-0500".
            return TimeZone.getTimeZone("GMT" + timeOffset);
        }
        return null;
    }

    /**
     * Converts a CurrentObservationJson json to a TimeZoneEntity entity.
     *
     * @param currentObservationJson the json object.
     * @return time zone entity.
     */
    @Nullable
    TimeZoneEntity convertToTimeZoneEntity(@NonNull final CurrentObservationJson currentObservationJson) {
        Log.v(TAG, "convertToTimeZoneEntity: ");
        Validator.validateNotNull(currentObservationJson, "currentObservationJson");
        String timeZoneLong = currentObservationJson.local_tz_long;
        String timeOffset = currentObservationJson.local_tz_offset;

        boolean thereIsTimeZoneLong = timeZoneLong != null && (!timeZoneLong.trim().isEmpty());
        boolean thereIsTimeZoneOffset = timeOffset != null && (!timeOffset.trim().isEmpty());
        // Either field alone is enough to build an entity. The long and short names are passed
        // through as they are.
        if (thereIsTimeZoneLong || thereIsTimeZoneOffset) {
            return new TimeZoneEntity(timeZoneLong, currentObservationJson.local_tz_short,
                    thereIsTimeZoneOffset ? getRawOffsetSeconds(timeOffset)
                            : TimeZone.getTimeZone(timeZoneLong).getRawOffset() / 1000, null, null);
        }
        return null;
    }
}
