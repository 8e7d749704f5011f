/*
 * One element of the alerts list, passed with the alert language to the alerts converter. Times
 * come both as display text and as epoch strings. The meteoalarm fields hold that scheme's type
 * and level codes and names.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class WeatherAlertJson {
    public String type;
    public String description;
    public String date;
    public String expires;
    public String message;
    public String date_epoch;
    public String expires_epoch;
    public String phenomena;
    public String significance;
    public String wtype_meteoalarm;
    public String wtype_meteoalarm_name;
    public String level_meteoalarm;
    public String level_meteoalarm_name;
    public String level_meteoalarm_description;
    public String attribution;
}
