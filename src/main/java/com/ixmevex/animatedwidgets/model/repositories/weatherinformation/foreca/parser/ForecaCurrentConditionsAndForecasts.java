package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.foreca.parser;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Top-level Foreca response. fc1 holds 15-minute steps, fc2 hourly and fc3 daily, which is not
 * their field order. Unassigned fields stay null.
 */
@Keep
public class ForecaCurrentConditionsAndForecasts {
    /** Time zone **/
    public String tz;
    /** Distance, km **/
    public String distance;
    /** City name **/
    public String city;
    /** Direction from the requested location **/
    public String direction;
    /** Current weather conditions **/
    public ForecaCurrentConditions obs;
    /** Hourly forecast **/
    public List<ForecaHourForecast> fc2;
    /** 15-minute forecast **/
    public List<Foreca15MinuteForecast> fc1;
    /** Daily forecast **/
    public List<ForecaDayForecast> fc3;
    /** Latitude **/
    public String lat;
    /** Longitude **/
    public String lon;
}
