/*
 * Gives Gson a CalendarTypeAdapter for Calendar and any subclass, and null for every other type,
 * which tells Gson to try its other factories.
 */
package com.ixmevex.animatedwidgets.util.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Type adapter factory for {@link java.util.Calendar} that preserves type time zone information.
 */
public class CalendarTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        TypeAdapter<T> res = null;
        Class<? super T> rawType = type.getRawType();

        // The isAssignableFrom test alone already covers Calendar and GregorianCalendar; a fresh
        // adapter is made on each matching call.
        if (rawType == Calendar.class ||
                rawType == GregorianCalendar.class ||
                Calendar.class.isAssignableFrom(rawType)) {
            res = (TypeAdapter<T>) new CalendarTypeAdapter();
        }

        return res;
    }
}
