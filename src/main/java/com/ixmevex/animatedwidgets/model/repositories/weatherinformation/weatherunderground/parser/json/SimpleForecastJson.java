/*
 * List of daily forecasts; checkValidData rejects a response where it is null or empty.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SimpleForecastJson {
    public List<ForecastForDayJson> forecastday;
}
