package com.ixmevex.animatedwidgets.util.gson;

import b.c.d.c0.a_2;
import b.c.d.j;
import b.c.d.y;
import b.c.d.z;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Type adapter factory for {@link java.util.Calendar} that preserves type time zone information.
 */
public class CalendarTypeAdapterFactory implements z {
    @Override
    public <T> y<T> create(j gson, a_2<T> type) {

        y<T> res = null;
        Class<? super T> rawType = type.a;

        // The assignability check alone covers all three cases; any Calendar subclass gets this
        // adapter.
        if (rawType == Calendar.class ||
                rawType == GregorianCalendar.class ||
                Calendar.class.isAssignableFrom(rawType)) {
            res = (y<T>) new CalendarTypeAdapter();
        }

        // Null for every non-Calendar type.
        return res;
    }
}
