package com.ixmevex.animatedwidgets.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Time;

import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display, in the time zone of the given time.
 */
public class DateTimeUtil {
    private final Context context;

    public DateTimeUtil(Context context) {
        Validator.validateNotNull(context, "context");
        this.context = context;
    }

    /**
     * The hour of the time, e.g. "3 PM", or "15:00" when the device uses the 24-hour format.
     */
    public String getHourWithPmAm(Time2 time) {
        return convertToString(time, DateFormat.is24HourFormat(context) ? "Hm" : "ha");
    }

    /**
     * Formats the time with the locale's best pattern for the skeleton, e.g. "EEEdMMM".
     */
    public String convertToString(Time2 time, String skeleton) {
        Validator.validateNotNull(time, "time");
        Validator.validateNotNullOrEmpty(skeleton, "skeleton");
        final Locale locale = Locale.getDefault();
        final SimpleDateFormat format =
                new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale);
        format.setTimeZone(time.getTimeZone());
        return format.format(new Date(time.toEpochMilliseconds()));
    }

    /**
     * True when the time plus the seconds is still ahead of now; false for a null time.
     */
    public boolean isTimeInTheFutureSeconds(Time time, int seconds) {
        if (time == null) {
            return false;
        }
        return time.toMillis(false) + seconds * 1000L > System.currentTimeMillis();
    }
}
