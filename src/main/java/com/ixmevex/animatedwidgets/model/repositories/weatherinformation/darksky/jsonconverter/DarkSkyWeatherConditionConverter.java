/*
 * Turns a Dark Sky icon string into a weather condition by exact, case-sensitive match, so "Rain"
 * gives NoData.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;

/**
 * Maps a Dark Sky icon name to a weather condition. Day and night icons give the day condition;
 * an unknown or missing icon gives NoData.
 */
@Keep
public class DarkSkyWeatherConditionConverter {

    @NonNull
    public WeatherCondition convert(@Nullable final String icon) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (icon == null) {
            return WeatherCondition.NoData;
        }
        switch (icon) {
            case "clear-day":
            case "clear-night":
                // Night icons map to the day variant, so a clear night gives SkyIsClearDay. Day or
                // night must be decided elsewhere.
                return WeatherCondition.SkyIsClearDay;
            case "partly-cloudy-day":
            case "partly-cloudy-night":
                return WeatherCondition.ScatteredCloudsDay;
            case "cloudy":
                return WeatherCondition.OvercastCloudsDay;
            case "rain":
                // Each single icon maps to one fixed intensity, e.g. every "rain" icon becomes
                // ModerateRain regardless of how heavy the rain is.
                return WeatherCondition.ModerateRain;
            case "snow":
                return WeatherCondition.Snow;
            case "sleet":
                return WeatherCondition.Sleet;
            case "hail":
                return WeatherCondition.Hail;
            case "wind":
                return WeatherCondition.Windy;
            case "fog":
                return WeatherCondition.Fog;
            case "thunderstorm":
                return WeatherCondition.Thunderstorm;
            case "tornado":
                return WeatherCondition.Tornado;
            default:
                return WeatherCondition.NoData;
        }
    }
}
