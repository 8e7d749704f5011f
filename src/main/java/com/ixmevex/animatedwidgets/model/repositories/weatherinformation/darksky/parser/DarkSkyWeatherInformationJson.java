package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A Dark Sky forecast response, as Gson reads it. Missing blocks stay null.
 */
@Keep
public class DarkSkyWeatherInformationJson {
    public String timezone;
    public CurrentlyJson currently;
    public HourlyJson hourly;
    public DailyJson daily;
    public List<AlertJson> alerts;
}
