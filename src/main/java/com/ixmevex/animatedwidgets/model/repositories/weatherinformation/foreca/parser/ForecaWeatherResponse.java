/*
 * Holds a response's list of per-location condition and forecast entries.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.foreca.parser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ForecaWeatherResponse {
    public List<ForecaCurrentConditionsAndForecasts> loc;
}
