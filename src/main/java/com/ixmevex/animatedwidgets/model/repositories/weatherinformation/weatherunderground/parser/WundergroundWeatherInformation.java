/*
 * Holds the top-level sections of a Weather Underground response as Gson fills them. The field
 * names are the JSON keys, so renaming a field stops that section from being read.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser;

import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.CurrentObservationJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.ForecastJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.HourForecastJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.SunPhaseJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.WeatherAlertJson;

import java.util.List;

public class WundergroundWeatherInformation {
    public CurrentObservationJson current_observation;
    public List<HourForecastJson> hourly_forecast;
    public ForecastJson forecast;
    public SunPhaseJson sun_phase;
    public List<WeatherAlertJson> alerts;

    /**
     * Requires a current observation, at least one hourly entry, at least one simpleforecast day,
     * and a non-blank icon and Celsius temperature; sun_phase and alerts may be missing. For
     * example, a temp_c of "  " trims to empty, so the method returns false.
     */
    public boolean checkValidData() {

        // Each null check comes before the isEmpty or nested access it guards, and ||
        // short-circuits, so reordering these terms could throw a NullPointerException.
        if (this.current_observation == null || this.hourly_forecast == null || this.hourly_forecast.isEmpty()
                || this.forecast == null || this.forecast.simpleforecast == null
                || this.forecast.simpleforecast.forecastday == null || this.forecast.simpleforecast.forecastday.isEmpty()) {
            return false;
        }

        if (this.current_observation.icon == null || this.current_observation.icon.trim().isEmpty())
            return false;
        if (this.current_observation.temp_c == null || this.current_observation.temp_c.trim().isEmpty())
            return false;

        return true;
    }
}
