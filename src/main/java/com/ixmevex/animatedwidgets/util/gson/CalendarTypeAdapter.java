/*
 * Serializes a Calendar as a JSON object of epoch milliseconds and time zone id, and reads either
 * that form or an older one made of separate year, month, day, hour, minute and second fields.
 * read prefers the epoch-and-zone pair and otherwise builds a GregorianCalendar from the older
 * fields; write only emits the newer pair.
 */
package com.ixmevex.animatedwidgets.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Json de-serializer for {@link java.util.Calendar} that preserves type time zone information.
 */
public class CalendarTypeAdapter extends TypeAdapter<Calendar> {

    private static final String EPOCH_MILLISECONDS = "epochMilliseconds";
    private static final String TIME_ZONE_ID = "timeZoneId";
    private static final String BACKWARD_COMPATIBILITY_YEAR = "year";
    private static final String BACKWARD_COMPATIBILITY_MONTH = "month";
    private static final String BACKWARD_COMPATIBILITY_DAY_OF_MONTH = "dayOfMonth";
    private static final String BACKWARD_COMPATIBILITY_HOUR_OF_DAY = "hourOfDay";
    private static final String BACKWARD_COMPATIBILITY_MINUTE = "minute";
    private static final String BACKWARD_COMPATIBILITY_SECOND = "second";



    @Override
    public Calendar read(JsonReader in) throws IOException {
        // A JSON null maps to a null Calendar; the null token must be consumed so the reader stays
        // positioned for the next value.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();

        // Boxed so a missing key can be told apart from an epoch value of 0.
        Long epochMilliseconds = null;
        String timeZoneId = null;
        // Older fields default to 0 when absent; month uses Calendar's zero-based numbering.
        int year = 0;
        int month = 0;
        int dayOfMonth = 0;
        int hourOfDay = 0;
        int minute = 0;
        int second = 0;

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case EPOCH_MILLISECONDS:epochMilliseconds= in.nextLong();
                    break;
                case TIME_ZONE_ID:timeZoneId= in.nextString();
                    break;
                case BACKWARD_COMPATIBILITY_YEAR:year= in.nextInt();
                    break;
                case BACKWARD_COMPATIBILITY_MONTH:month= in.nextInt();
                    break;
                case BACKWARD_COMPATIBILITY_DAY_OF_MONTH:dayOfMonth= in.nextInt();
                    break;
                case BACKWARD_COMPATIBILITY_HOUR_OF_DAY:hourOfDay= in.nextInt();
                    break;
                case BACKWARD_COMPATIBILITY_MINUTE:minute= in.nextInt();
                    break;
                case BACKWARD_COMPATIBILITY_SECOND:second= in.nextInt();
                    break;
                default:break;
            }
        }
        in.endObject();
        Calendar result = null;
        // Both keys are needed: an epoch without a zone id falls to the older branch and the epoch
        // is ignored. An unrecognized zone id yields GMT from TimeZone.getTimeZone.
        if (epochMilliseconds != null && timeZoneId != null) {
            TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
            result = Calendar.getInstance(timeZone);
            result.setTimeInMillis(epochMilliseconds);
        } else {
            // Built in the default time zone; leniency rolls out-of-range values over, so a
            // year-only object with month 0 and dayOfMonth 0 becomes the last day of the preceding
            // year.
            result = new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
        }

        return result;
    }

    @Override
    public void write(JsonWriter out, Calendar value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The instant and zone id are written together so that read takes its first branch on the
        // way back.
        out.beginObject();
        out.name(EPOCH_MILLISECONDS).value(value.getTimeInMillis());
        TimeZone timeZone = value.getTimeZone();
        String id = null;

        if (timeZone != null) {
            id = timeZone.getID();
        }
        out.name(TIME_ZONE_ID).value(id);
        out.endObject();
    }
}
