/*
 * Text forecast block: an issue date string and its list of periods.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TextForecastsJson {
    public String date;
    public List<TextForecastForDayJson> forecastday;
}
