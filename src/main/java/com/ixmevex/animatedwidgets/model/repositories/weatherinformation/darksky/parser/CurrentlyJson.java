package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser;

import androidx.annotation.Keep;

/**
 * The "currently" block. Every value is kept as the text of the number.
 */
@Keep
public class CurrentlyJson {
    public String icon;
    public String summary;
    public String temperature;
    public String apparentTemperature;
    public String dewPoint;
    public String humidity;
    public String visibility;
    public String uvIndex;
    public String windSpeed;
    public String windBearing;
    public String pressure;
}
