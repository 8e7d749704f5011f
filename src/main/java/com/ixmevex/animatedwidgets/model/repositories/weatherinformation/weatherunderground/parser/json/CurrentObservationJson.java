/*
 * Gson target for the current_observation section, with every value, numeric ones included, kept
 * as the raw string from the response.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class CurrentObservationJson {
    /**
     * Must be non-blank for checkValidData to pass, as must temp_c.
     */
    public String icon;
    public DisplayLocationJson display_location;
    public String weather;
    public String temp_c;
    public String relative_humidity;
    public String wind_dir;
    public String wind_degrees;
    public String wind_mph;
    public String wind_kph;
    public String icon_url;
    public String local_epoch;
    public String local_time_rfc822;
    public String feelslike_c;
    public String dewpoint_c;
    public String feelslike_f;
    public String dewpoint_f;
    public String UV;
    public String temp_f;
    public String pressure_mb;
    public String pressure_in;
    public String visibility_km;
    public String visibility_mi;
    public String local_tz_long;
    public String local_tz_short;
    public String local_tz_offset;
}
