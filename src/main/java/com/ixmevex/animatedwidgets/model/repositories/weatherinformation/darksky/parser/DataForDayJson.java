package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser;

import androidx.annotation.Keep;

/**
 * One entry of "daily.data"; the times are in epoch seconds, time being the local midnight.
 */
@Keep
public class DataForDayJson {
    public String time;
    public String icon;
    public String summary;
    public String temperatureMax;
    public String temperatureMin;
    public String precipProbability;
    public String sunriseTime;
    public String sunsetTime;
}
