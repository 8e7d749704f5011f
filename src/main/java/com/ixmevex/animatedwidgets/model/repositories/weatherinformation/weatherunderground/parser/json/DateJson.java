/*
 * Gson target for a forecast day's date. epoch stays text, while the calendar parts are boxed
 * Integers that stay null when absent rather than defaulting to 0.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class DateJson {
    public String epoch;
    public Integer day;
    public Integer month;
    public Integer year;
    public Integer hour;
    public Integer min;
    public String weekday;
    public String ampm;
    public String tz_short;
    public String tz_long;
}
