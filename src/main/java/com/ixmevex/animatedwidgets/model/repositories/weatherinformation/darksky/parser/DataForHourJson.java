package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser;

import androidx.annotation.Keep;

/**
 * One entry of "hourly.data": the fields of "currently" and these; time is in epoch seconds.
 */
@Keep
public class DataForHourJson extends CurrentlyJson {
    public String time;
    public String precipProbability;
    public String precipIntensity;
    public String cloudCover;
}
