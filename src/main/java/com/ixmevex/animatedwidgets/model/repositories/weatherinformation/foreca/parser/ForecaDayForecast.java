package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.foreca.parser;

import androidx.annotation.Keep;

/**
 * One daily forecast step. Humidity comes as a minimum and maximum pair, and sunrise and sunset
 * are UNIX times while dt is a date. All values stay strings.
 */
@Keep
public class ForecaDayForecast {
    /** Date **/
    public String dt;
    /** Minimum temperature, °C **/
    public String tn;
    /** Maximum temperature, °C **/
    public String tx;
    /** Maximum 24-hour rate of precipitation, mm **/
    public String pr;
    /** Minimum relative humidity, % **/
    public String rhn;
    /** Maximum relative humidity, % **/
    public String rhx;
    /** Precipitation probability, % **/
    public String pp;
    /** Wind speed, m/s **/
    public String ws;
    /** Wind direction, degrees **/
    public String wn;
    /** UV index **/
    public String uvi;
    /** Symbol **/
    public String s;
    /** Sunshine duration, s **/
    public String sT;
    /** Sunrise time, UNIX time **/
    public String sunrise;
    /** Sunset time, UNIX time **/
    public String sunset;
}
