/*
 * Clock time as boxed Integers, null when the key is missing, which SunPhaseJson.isValid checks.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class HourMinuteJson {
    public Integer hour;
    public Integer minute;
}
