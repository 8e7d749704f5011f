package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser;

import androidx.annotation.Keep;

/**
 * One entry of "hourly.data"; time is in epoch seconds.
 */
@Keep
public class DataForHourJson {
    public String time;
    public String icon;
    public String summary;
    public String temperature;
    public String apparentTemperature;
    public String dewPoint;
    public String humidity;
    public String pressure;
    public String windSpeed;
    public String windBearing;
    public String uvIndex;
    public String precipProbability;
    public String precipIntensity;
    public String cloudCover;
}
