package com.ixmevex.animatedwidgets.util.datetime;

import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.exceptions.DateParseException;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts the times of the weather responses into Time2 values in a given time zone.
 */
public class TimeUtil {

    /**
     * @throws DateParseException when the value is not an epoch time in seconds.
     */
    public Time2 convertEpochToTime(String epochSeconds, TimeZone timeZone) {
        Validator.validateNotNull(timeZone, "timeZone");
        if (epochSeconds == null) {
            throw new DateParseException("The epoch time is null.");
        }
        try {
            return Time2.from(Long.parseLong(epochSeconds.trim()) * 1000L, timeZone);
        } catch (NumberFormatException e) {
            throw new DateParseException("Invalid epoch time: " + epochSeconds, e);
        }
    }

    /**
     * @throws DateParseException when the value does not match the pattern.
     */
    public Time2 convertTime(String time, String pattern, TimeZone timeZone) {
        Validator.validateNotNull(pattern, "pattern");
        Validator.validateNotNull(timeZone, "timeZone");
        if (time == null) {
            throw new DateParseException("The time is null.");
        }
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone);
        try {
            return Time2.from(format.parse(time.trim()).getTime(), timeZone);
        } catch (ParseException e) {
            throw new DateParseException("Invalid time: " + time, e);
        }
    }
}
