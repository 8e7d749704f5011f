/*
 * Wind direction of an hourly entry, as a compass label and a degree string.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class WindDirJson {
    public String dir;
    public String degrees;
}
