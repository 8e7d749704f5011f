/*
 * One period of the text forecast, holding a text body per unit system, with pop and period as
 * Integers.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class TextForecastForDayJson {
    public String fcttext;
    public Integer pop;
    public String icon;
    public String title;
    public String fcttext_metric;
    public Integer period;
}
