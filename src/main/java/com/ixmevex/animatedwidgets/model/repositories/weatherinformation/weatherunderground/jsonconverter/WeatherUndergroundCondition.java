/*
 * Maps the lowercase condition codes of the Weather Underground API onto enum constants, and those
 * onto the app's own WeatherCondition. Lookup goes in two steps:
 * convertToWeatherUndergroundCondition turns a raw string into a constant, falling back to
 * Unknown, and toWeatherCondition then maps that constant to a WeatherCondition.
 * WeatherUndergroundJsonUtil uses both steps for the icon fields of hourly and daily forecasts.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Define the Weather Underground condition constant of the API.
 */
enum WeatherUndergroundCondition {

    /**
     * Each constant carries the exact code string from the API. No two codes are the same, so a
     * lookup can match at most one constant.
     */
    ChanceOfFlurries("chanceflurries"),
    ChanceOfRain("chancerain"),
    ChanceOfSleet("chancesleet"),
    ChanceOfSnow("chancesnow"),
    ChanceOfThunderstorms("chancetstorms"),
    CLEAR("clear"),
    Cloudy("cloudy"),
    Flurries("flurries"),
    Fog("fog"),
    Hazy("hazy"),
    MostlyCloudy("mostlycloudy"),
    MostlySunny("mostlysunny"),
    PartlyCloudy("partlycloudy"),
    PartlySunny("partlysunny"),
    Sleet("sleet"),
    Rain("rain"),
    Snow("snow"),
    Sunny("sunny"),
    Thunderstorms("tstorms"),
    /**
     * Unknown is the fallback for unmatched input, but the literal input "unknown" also matches it
     * directly.
     */
    Unknown("unknown");


    private static final String TAG = "WeatherUndergroundCondition";
    /**
     * Holds the code string that the lookup compares against and that error messages print.
     */
    private final String value;

    WeatherUndergroundCondition(final String value) {
        this.value = value;
    }

    /**
     * Converts the string of the condition to WeatherUndergroundCondition enumeration.
     *
     * @param condition the string value of the condition.
     * @return the condition, or Unknown if no condition matches.
     */
    public static WeatherUndergroundCondition convertToWeatherUndergroundCondition(@NonNull final String condition) {
        Log.v(TAG, "convertToWeatherCondition: ");
        Validator.validateNotNullOrEmpty(condition, "condition");
        // Scans every constant in declaration order and compares codes without regard to case, so
        // "TStorms" resolves to Thunderstorms.
        for (WeatherUndergroundCondition currentWeatherUndergroundCondition : WeatherUndergroundCondition.values()) {
            if (currentWeatherUndergroundCondition.getValue().equalsIgnoreCase(condition)) {
                return currentWeatherUndergroundCondition;
            }
        }
        // The input is not trimmed before comparing, so " rain" or "rain " falls through to here
        // and returns Unknown.
        return WeatherUndergroundCondition.Unknown;
    }

    /**
     * Gets the value of the API call for the current weather condition.
     *
     * @return the value.
     */
    @NonNull
    public String getValue() {
        return value;
    }

    /**
     * Converts WeatherUndergroundCondition to WeatherCondition,
     *
     * @return the new weather condition.
     * @throws IllegalArgumentException when the condition is illegal.
     */
    public WeatherCondition toWeatherCondition() {
        // Several codes collapse into one result: chance and definite forms map alike
        // (ChanceOfRain and Rain both give ModerateRain). The clear and cloud codes always map to
        // the Day variants, because the constant carries no day or night information.
        switch (this) {
            case ChanceOfFlurries:
                return WeatherCondition.Snow;
            case ChanceOfRain:
                return WeatherCondition.ModerateRain;
            case ChanceOfSleet:
                return WeatherCondition.Sleet;
            case ChanceOfSnow:
                return WeatherCondition.Snow;
            case ChanceOfThunderstorms:
                return WeatherCondition.Thunderstorm;
            case CLEAR:
                return WeatherCondition.SkyIsClearDay;
            case Cloudy:
                return WeatherCondition.OvercastCloudsDay;
            case Flurries:
                return WeatherCondition.Snow;
            case Fog:
                return WeatherCondition.Fog;
            case Hazy:
                return WeatherCondition.Haze;
            case MostlyCloudy:
                return WeatherCondition.BrokenCloudsDay;
            case MostlySunny:
                return WeatherCondition.FewCloudsDay;
            case PartlyCloudy:
                return WeatherCondition.ScatteredCloudsDay;
            case PartlySunny:
                return WeatherCondition.ScatteredCloudsDay;
            case Sleet:
                return WeatherCondition.Sleet;
            case Rain:
                return WeatherCondition.ModerateRain;
            case Snow:
                return WeatherCondition.Snow;
            case Sunny:
                return WeatherCondition.SkyIsClearDay;
            case Thunderstorms:
                return WeatherCondition.Thunderstorm;
            // Unknown gives NoData instead of throwing. WeatherUndergroundJsonUtil rejects Unknown
            // before calling this method, so that path never reaches this case.
            case Unknown:
                return WeatherCondition.NoData;
            // Reachable only if a constant is added to the enum without a matching case here.
            default:
                throw new IllegalArgumentException("The wunderground weather condition is illegal:" + this.getValue());
        }
    }
}
