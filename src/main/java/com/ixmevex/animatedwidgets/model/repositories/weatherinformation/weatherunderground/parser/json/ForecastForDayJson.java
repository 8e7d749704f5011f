/*
 * One entry of simpleforecast.forecastday, covering date, icon, high and low temperatures,
 * humidity and wind. Numbers are kept as strings, except the calendar parts inside date.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class ForecastForDayJson {
    public DateJson date;
    public String period;
    public String icon;
    public FahrenheitCelsiusJson high;
    public FahrenheitCelsiusJson low;
    public String conditions;
    public String pop;
    public String maxhumidity;
    public String minhumidity;
    public String avehumidity;
    public WindJson avewind;
    public WindJson maxwind;
}
