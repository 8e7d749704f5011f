/*
 * Wraps the forecast section. checkValidData requires simpleforecast with at least one day and
 * ignores txt_forecast.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class ForecastJson {
    public SimpleForecastJson simpleforecast;
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public TextForecastsJson txt_forecast;
}
