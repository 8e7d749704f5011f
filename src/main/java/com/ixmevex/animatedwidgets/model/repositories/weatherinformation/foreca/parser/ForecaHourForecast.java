package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.foreca.parser;

import androidx.annotation.Keep;

/**
 * One hourly forecast step with the same fields as Foreca15MinuteForecast, all as strings. sT
 * carries no unit here, unlike the 15-minute and daily classes.
 */
@Keep
public class ForecaHourForecast {
    /** Date and time **/
    public String dt;
    /** Temperature, °C **/
    public String t;
    /** Temperature at 2 meters above ground, °C **/
    public String tf;
    /** Relative humidity, %. **/
    public String rh;
    /** Precipitation, mm **/
    public String pr;
    /** Precipitation probability, % **/
    public String pp;
    /** Wind speed, m/s **/
    public String ws;
    /** Wind direction, degrees **/
    public String wn;
    /** Wind direction, 3-letter code of the compass point **/
    public String c;
    /** UV index **/
    public String uvi;
    /** Symbol **/
    public String s;
    /** Sunshine duration **/
    public String sT;
    /** Pressure, hPa **/
    public String p;
}
