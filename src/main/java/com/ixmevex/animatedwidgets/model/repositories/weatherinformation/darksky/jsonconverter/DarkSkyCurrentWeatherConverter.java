/*
 * Maps the "currently" block of a Dark Sky response onto a CurrentWeatherDataEntity. The condition
 * converter turns the icon into a WeatherCondition. The measure-unit converter turns each reading
 * into the value the entity stores, using the response's DarkSkyMeasureUnit for temperatures,
 * visibility and wind speed. Both converters are injected and are shared with the hourly and daily
 * converters.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.exceptions.InvalidDataException;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.CurrentWeatherDataEntity;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.DarkSkyMeasureUnit;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser.CurrentlyJson;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;

@Keep
public class DarkSkyCurrentWeatherConverter {
    private final DarkSkyMeasureUnitConverter darkSkyMeasureUnitConverter;
    private final DarkSkyWeatherConditionConverter darkSkyWeatherConditionConverter;

    /**
     * Takes the condition converter first, unlike the hourly and daily converters, which take the
     * measure-unit converter first; the injector passes its arguments in this order.
     */
    public DarkSkyCurrentWeatherConverter(DarkSkyWeatherConditionConverter darkSkyWeatherConditionConverter,
                                          DarkSkyMeasureUnitConverter darkSkyMeasureUnitConverter) {
        Validator.validateNotNull(darkSkyWeatherConditionConverter, "darkSkyWeatherConditionConverter");
        Validator.validateNotNull(darkSkyMeasureUnitConverter, "darkSkyMeasureUnitConverter");

        this.darkSkyMeasureUnitConverter = darkSkyMeasureUnitConverter;
        this.darkSkyWeatherConditionConverter = darkSkyWeatherConditionConverter;
    }

    /**
     * Unlike the alert list, a missing currently block is an error: the method throws
     * InvalidDataException instead of returning an empty entity.
     */
    public CurrentWeatherDataEntity convert(@Nullable CurrentlyJson currentlyJson,
                                            @NonNull final DarkSkyMeasureUnit darkSkyMeasureUnit,
                                            @NonNull final String language,
                                            @Nullable final String moreDetailsApiLanguage) {
        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");
        Assertion.assertNotNullOrEmpty(language, "language");

        if (currentlyJson == null) {
            throw new InvalidDataException("The currently field is null or invalid.");
        }

        // The condition is converted before the description because convertToDescription receives
        // it as an input.
        WeatherCondition weatherCondition = this.darkSkyWeatherConditionConverter.convert(currentlyJson.icon);
        // Only temperature, feels-like temperature, dew point, visibility and wind speed are
        // converted with the unit; humidity, UV index, wind bearing and pressure are converted
        // without it.
        Double temperature = this.darkSkyMeasureUnitConverter.convertToNonNullCelsius(currentlyJson.temperature,
                darkSkyMeasureUnit);

        Double feelsLikeTemperature = this.darkSkyMeasureUnitConverter.convertToCelsius(currentlyJson.apparentTemperature,
                darkSkyMeasureUnit);
        String description = this.darkSkyMeasureUnitConverter.convertToDescription(currentlyJson.summary, language,
                moreDetailsApiLanguage, weatherCondition);

        Double dewPoint = this.darkSkyMeasureUnitConverter.convertToCelsius(currentlyJson.dewPoint,
                darkSkyMeasureUnit);
        Integer humidityPercentage = this.darkSkyMeasureUnitConverter.convertToHumidity(currentlyJson.humidity);
        Double visibilityInMeters = this.darkSkyMeasureUnitConverter.convertToMeters(currentlyJson.visibility,
                darkSkyMeasureUnit);
        Integer uvIndex = this.darkSkyMeasureUnitConverter.convertToUv(currentlyJson.uvIndex);

        Double windSpeedMps = this.darkSkyMeasureUnitConverter.convertToMetersPerSecond(currentlyJson.windSpeed,
                darkSkyMeasureUnit);
        // The same windBearing value feeds both the text direction and the degree value.
        String windDirectionAsString = this.darkSkyMeasureUnitConverter.convertWindDirectionFromDegreesToString(currentlyJson.windBearing);
        Integer windDirectionDegrees = this.darkSkyMeasureUnitConverter.convertWindDirectionToDegrees(currentlyJson.windBearing);

        Integer pressureMillibars = this.darkSkyMeasureUnitConverter.convertPressureToMillibars(currentlyJson.pressure);

        // The arguments are positional, so their order must match the CurrentWeatherDataEntity
        // constructor.
        return new CurrentWeatherDataEntity(weatherCondition,
                temperature,
                feelsLikeTemperature,
                description,
                dewPoint,
                humidityPercentage,
                visibilityInMeters,
                uvIndex,
                windSpeedMps,
                windDirectionAsString,
                windDirectionDegrees,
                pressureMillibars);
    }
}
