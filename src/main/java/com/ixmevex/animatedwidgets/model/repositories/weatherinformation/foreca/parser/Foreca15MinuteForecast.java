package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.foreca.parser;

import androidx.annotation.Keep;

@Keep
public class Foreca15MinuteForecast {
    /** Date and time **/
    public String dt;
    /** Temperature, °C **/
    public String t;
    /** Temperature at 2 meters above ground, °C **/
    public String tf;
    /** Relative humidity,% **/
    public String rh;
    /** Precipitation, mm **/
    public String pr;
    /** Precipitation probability,% **/
    public String pp;
    /** Wind speed, m/s **/
    public String ws;
    /** Wind direction, degrees **/
    public String wn;
    /** Wind direction, 3-letter code of the compass points **/
    public String c;
    /** UV index **/
    public String uvi;
    /** Symbol **/
    public String s;
    /** Sunshine duration, s **/
    public String sT;
    /** Pressure, hPa **/
    public String p;
}
