/*
 * Pair of temperature strings in both scales, used for a forecast day's high and low.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class FahrenheitCelsiusJson {
    public String fahrenheit;
    public String celsius;
}
