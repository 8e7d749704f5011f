/*
 * Turns stored time zone data into a java.util.TimeZone. A non-blank id is used as it is.
 * Otherwise the raw offset in seconds becomes a signed hours:minutes string with GMT in front.
 * With neither, the result is null. The daylight-saving offset, short id and name are stored but
 * not read here.
 */
package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Contains timezone information.
 */
@Keep
public class TimeZoneEntity {
    //e.g. "America/Los_Angeles"
    private final String timeZoneId;
    //e.g. "PDT"/"PST"
    private final String timeZoneIdShort;
    //the raw offset in seconds
    private final Long rawOffsetSeconds;
    //the offset for daylight-savings time in seconds
    private final Long dstOffsetSeconds;
    //e.g. "Pacific Daylight Time"
    private final String timeZoneName;

    public TimeZoneEntity(String timeZoneId,
                          String timeZoneIdShort,
                          Long rawOffsetSeconds,
                          Long dstOffsetSeconds,
                          String timeZoneName) {
        this.timeZoneId = timeZoneId;
        this.timeZoneIdShort = timeZoneIdShort;
        this.rawOffsetSeconds = rawOffsetSeconds;
        this.dstOffsetSeconds = dstOffsetSeconds;
        this.timeZoneName = timeZoneName;
    }

    /**
     * Example: -12600 s gives 3 hours, then 12600 - 10800 = 1800 s = 30 minutes, so "-3:30"; 19800
     * s gives "+5:30". Returns null when there is no offset.
     */
    private String getHoursSecondsStringOffset() {
        if (rawOffsetSeconds == null) {
            return null;
        }
        
        Long rawOffsetSecondsTmp = rawOffsetSeconds;
        // Works on the absolute value so hours and minutes are both non-negative; the sign is
        // added back from the original value.
        if (rawOffsetSeconds < 0) {
            rawOffsetSecondsTmp *= (-1);
        }

        final long resultHours = TimeUnit.SECONDS.toHours(rawOffsetSecondsTmp);
        // Seconds left below a whole minute are dropped.
        final long resultMinutes = TimeUnit.SECONDS.toMinutes(rawOffsetSecondsTmp - TimeUnit.HOURS.toSeconds(resultHours));

        final String resultMinutesAsString;
        // custom GMT time zone ids need two-digit minutes
        resultMinutesAsString = resultMinutes < 10 ? "0" + resultMinutes : String.valueOf(resultMinutes);

        final String minutesAndHours;
        final String minuteHourSeparator = ":";

        minutesAndHours = resultHours
                + minuteHourSeparator
                + resultMinutesAsString;

        String prefix;
        // A zero offset gets "+", giving "+0:00".
        if (rawOffsetSeconds < 0) {
            prefix = "-";
        } else {
            prefix = "+";
        }

        return prefix + minutesAndHours;
    }

    private String getTimeZoneId() {
        return timeZoneId;
    }

    public TimeZone getTimeZone() {
        String timeZoneIdTmp = getTimeZoneId();

        // A blank id counts as missing.
        if (timeZoneIdTmp == null || timeZoneIdTmp.trim().isEmpty()) {
            timeZoneIdTmp = getHoursSecondsStringOffset();

            if (timeZoneIdTmp == null || timeZoneIdTmp.trim().isEmpty()) {
                return null;
            } else {
                // E.g. "+5:30" becomes "GMT+5:30". TimeZone.getTimeZone returns GMT for an id it
                // cannot parse.
                return TimeZone.getTimeZone("GMT" + timeZoneIdTmp);
            }
        }

        // An unknown id also falls back to GMT in TimeZone.getTimeZone.
        return TimeZone.getTimeZone(timeZoneIdTmp);
    }
}
