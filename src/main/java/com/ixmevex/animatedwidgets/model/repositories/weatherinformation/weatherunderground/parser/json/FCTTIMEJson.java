/*
 * Forecast time of one hourly entry, with every part, hour and epoch included, kept as a string
 * rather than a number.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class FCTTIMEJson {
    public String hour;
    public String epoch;
    public String mon;
    public String ampm;
    public String year;
    public String mday;
}
