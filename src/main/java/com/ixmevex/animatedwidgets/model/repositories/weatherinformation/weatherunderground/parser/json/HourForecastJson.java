/*
 * One entry of hourly_forecast, which checkValidData requires to be non-empty. Field names,
 * including the uppercase FCTTIME, must match the JSON keys exactly for Gson to fill them;
 * quantities arrive as unit pairs or plain strings.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class HourForecastJson {
    public FCTTIMEJson FCTTIME;
    public EnglishMetricJson temp;
    public String icon;
    public String icon_url;
    public EnglishMetricJson feelslike;
    public EnglishMetricJson dewpoint;
    public String pop;
    public EnglishMetricJson qpf;
    public EnglishMetricJson mslp;
    public String humidity;
    public String sky;
    public EnglishMetricJson wspd;
    public WindDirJson wdir;
    public String condition;
    public String wx;
    public String uvi;
}
