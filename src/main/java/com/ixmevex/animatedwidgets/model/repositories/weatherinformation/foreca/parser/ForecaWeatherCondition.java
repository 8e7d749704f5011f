/*
 * Turns a Foreca condition code string into one of these constants, then maps that constant onto
 * the app's WeatherCondition. convertToForecaWeatherCondition checks the input, drops a leading
 * character from codes longer than three characters, and scans every constant for a matching code.
 * A code that matches nothing becomes Unknown. toWeatherCondition folds several constants into one
 * shared condition and throws for Unknown, so callers that convert must expect an exception for
 * unrecognised codes.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.foreca.parser;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public enum ForecaWeatherCondition {
    Clear("000"),
    MostlyClear("100"),
    PartlyCloudy("200"),
    Cloudy("300"),
    Overcast("400"),
    ThinHighClouds("500"),
    Fog("600"),
    PartlyCloudyAndLightRain("210"),
    CloudyAndLightRain("310"),
    OvercastAndLightRain("410"),
    PartlyCloudyAndShowers("220"),
    CloudyAndShowers("320"),
    OvercastAndShowers("420"),
    OvercastAndRain("430"),
    PartlyCloudyPosibleThunderstormsWithRain("240"),
    CloudyThunderstormsWithRain("340"),
    OvercastThunderstormsWithRain("440"),
    PartlyCloudyAndLightWetSnow("211"),
    CloudyAndLightWetSnow("311"),
    OvercastAndLightWetSnow("411"),
    PartlyCloudyAndWetSnowShowers("221"),
    CloudyAndWetSnowShowers("321"),
    OvercastAndWetSnowShowers("421"),
    OvercastAndWetSnow("431"),
    PartlyCloudyAndLightSnow("212"),
    CloudyAndLightSnow("312"),
    OvercastAndLightSnow("412"),
    PartlyCloudyAndSnowShowers("222"),
    CloudyAndSnowShowers("322"),
    OvercastAndSnowShowers("422"),
    OvercastAndSnow("432"),
    Unknown("999");

    /**
     * Code string matched against the input in convertToForecaWeatherCondition; every constant's
     * code is distinct, so at most one constant can match.
     */
    private final String value;

    ForecaWeatherCondition(String conditionValue) {
        this.value = conditionValue;
    }

    /**
     * Null or empty input is passed to Validator before any parsing. For example, "d300" becomes
     * "300" and returns Cloudy. Only one character is removed, so a five-character input still has
     * four characters and falls through to Unknown.
     */
    public static ForecaWeatherCondition convertToForecaWeatherCondition(final String condition){
        Validator.validateNotNullOrEmpty(condition, "condition");
        String tempCondition = condition;
        // Codes longer than three characters carry a one-character prefix, which is dropped.
        if (tempCondition.length() > 3) {
            tempCondition = tempCondition.substring(1);
        }
        // A linear scan over values(), so declaration order does not affect the result; the codes
        // are digits, so the case-insensitive compare behaves like an exact one.
        for (ForecaWeatherCondition weatherCondition : ForecaWeatherCondition.values()) {
            if (weatherCondition.getValue().equalsIgnoreCase(tempCondition)) {
                return weatherCondition;
            }
        }
        // An unmatched code is returned as Unknown rather than rejected here; the exception only
        // comes later, from toWeatherCondition.
        return Unknown;
    }

    public String getValue() {
        return value;
    }

    /**
     * Clear and cloud constants map only to the Day variants. Wet-snow and snow constants with the
     * same intensity share a result, for example both light kinds give LightSnow.
     */
    public WeatherCondition toWeatherCondition() {
        switch (this) {
            case Clear:
                return WeatherCondition.SkyIsClearDay;
            case MostlyClear:
            case ThinHighClouds:
                return WeatherCondition.FewCloudsDay;
            case PartlyCloudy:
                return WeatherCondition.ScatteredCloudsDay;
            case Cloudy:
                return WeatherCondition.BrokenCloudsDay;
            case Overcast:
                return WeatherCondition.OvercastCloudsDay;
            case Fog:
                return WeatherCondition.Fog;
            case PartlyCloudyAndLightRain:
            case CloudyAndLightRain:
            case OvercastAndLightRain:
                return WeatherCondition.LightRain;
            case PartlyCloudyAndShowers:
            case CloudyAndShowers:
            case OvercastAndShowers:
                return WeatherCondition.ShowerRain;
            case OvercastAndRain:
                return WeatherCondition.ModerateRain;
            case PartlyCloudyPosibleThunderstormsWithRain:
            case CloudyThunderstormsWithRain:
            case OvercastThunderstormsWithRain:
                return WeatherCondition.ThunderstormWithRain;
            case PartlyCloudyAndLightWetSnow:
            case CloudyAndLightWetSnow:
            case OvercastAndLightWetSnow:
                return WeatherCondition.LightSnow;
            case PartlyCloudyAndWetSnowShowers:
            case CloudyAndWetSnowShowers:
            case OvercastAndWetSnowShowers:
                return WeatherCondition.ShowerSnow;
            case OvercastAndWetSnow:
                return WeatherCondition.Snow;
            case PartlyCloudyAndLightSnow:
            case CloudyAndLightSnow:
            case OvercastAndLightSnow:
                return WeatherCondition.LightSnow;
            case PartlyCloudyAndSnowShowers:
            case CloudyAndSnowShowers:
            case OvercastAndSnowShowers:
                return WeatherCondition.ShowerSnow;
            case OvercastAndSnow:
                return WeatherCondition.Snow;
            case Unknown:
                throw new IllegalArgumentException("The wunderground weather condition is illegal:" + getValue());
            // Every constant has its own case above, so this branch is only reached if a constant
            // is added without a matching case.
            default:
                throw new IllegalArgumentException("The wunderground weather condition is illegal:" + getValue());
        }
    }
}
