/*
 * Holds one hourly quantity as two strings, one per unit system, as the response sends it.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class EnglishMetricJson {
    public String english;
    public String metric;
}
