/*
 * Converts the hourly data list of a Dark Sky response into HourlyWeatherDataEntities, with one
 * WeatherForHour for each entry that converts. The public convert validates the list and calls the
 * private convert on each entry, dropping entries whose conversion throws. The private convert
 * reads each field of DataForHourJson through the shared measure-unit converter, except the icon,
 * which goes through the condition converter.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.HourlyWeatherDataEntities;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForHour;
import com.ixmevex.animatedwidgets.model.entities.weather.WindInformation;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.DarkSkyMeasureUnit;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser.DataForHourJson;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.List;

@Keep
public class DarkSkyHourlyWeatherConverter {
    private static final String TAG = "HourlyWeatherConverter";
    /**
     * Shared with the other converters; the hourly path uses it for the widest set of fields,
     * including cloud cover and precipitation quantity.
     */
    private final DarkSkyMeasureUnitConverter darkSkyMeasureUnitConverter;
    private final DarkSkyWeatherConditionConverter darkSkyWeatherConditionConverter;

    public DarkSkyHourlyWeatherConverter(DarkSkyMeasureUnitConverter darkSkyMeasureUnitConverter,
                                         DarkSkyWeatherConditionConverter darkSkyWeatherConditionConverter) {
        Validator.validateNotNull(darkSkyMeasureUnitConverter, "darkSkyMeasureUnitConverter");
        Validator.validateNotNull(darkSkyWeatherConditionConverter, "darkSkyWeatherConditionConverter");

        this.darkSkyMeasureUnitConverter = darkSkyMeasureUnitConverter;
        this.darkSkyWeatherConditionConverter = darkSkyWeatherConditionConverter;
    }

    /**
     * Returns one hour or throws, and the loop in the public convert relies on the throw to skip
     * the entry. The hour's time is converted first, so if that conversion throws, no other field
     * is read.
     */
    private WeatherForHour convert(@NonNull final DataForHourJson dataForHourJson,
                                   @NonNull final DarkSkyMeasureUnit darkSkyMeasureUnit,
                                   @NonNull final String language,
                                   @Nullable final String moreDetailsApiLanguage) {
        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");
        Assertion.assertNotNullOrEmpty(language, "language");
        Assertion.assertNotNull(dataForHourJson, "hourForecastJson");

        Time2 hour = this.darkSkyMeasureUnitConverter.convertToNonNullTime(dataForHourJson.time);

        // The condition is needed before the description, which takes it as an input.
        WeatherCondition weatherCondition = this.darkSkyWeatherConditionConverter.convert(dataForHourJson.icon);
        Double temperature = this.darkSkyMeasureUnitConverter.convertToNonNullCelsius(dataForHourJson.temperature,
                darkSkyMeasureUnit);
        Double dewPoint = this.darkSkyMeasureUnitConverter.convertToCelsius(dataForHourJson.dewPoint,
                darkSkyMeasureUnit);
        String description = this.darkSkyMeasureUnitConverter.convertToDescription(dataForHourJson.summary,
                language,
                moreDetailsApiLanguage,
                weatherCondition);
        // Receives the whole hour object rather than one field, so the measure-unit converter
        // decides which fields make up the wind data.
        WindInformation windInformation = this.darkSkyMeasureUnitConverter.convertToWindInformation(dataForHourJson,
                darkSkyMeasureUnit);
        // Of the remaining readings, only the feels-like temperature takes the unit. UV index,
        // humidity, precipitation probability, pressure, cloud cover and precipitation intensity
        // are converted from the raw value alone.
        Integer uvIndex = this.darkSkyMeasureUnitConverter.convertToUv(dataForHourJson.uvIndex);
        Integer humidityPercentage = this.darkSkyMeasureUnitConverter.convertToHumidity(dataForHourJson.humidity);
        Double feelsLikeTemperature = this.darkSkyMeasureUnitConverter.convertToCelsius(dataForHourJson.apparentTemperature,
                darkSkyMeasureUnit);
        Integer precipitationProbability = this.darkSkyMeasureUnitConverter.convertToPrecipitationProbability(dataForHourJson.precipProbability);
        Integer pressureMillibars = this.darkSkyMeasureUnitConverter.convertPressureToMillibars(dataForHourJson.pressure);
        Integer cloudCoverPercentage = this.darkSkyMeasureUnitConverter.convertToCloudCover(dataForHourJson.cloudCover);
        Double quantityOfPrecipitation = this.darkSkyMeasureUnitConverter.convertToQuantityOfPrecipitation(dataForHourJson.precipIntensity);

        // The arguments are positional, so their order must match the WeatherForHour constructor.
        return new WeatherForHour(hour,
                temperature,
                dewPoint,
                description,
                weatherCondition,
                windInformation,
                uvIndex,
                humidityPercentage,
                feelsLikeTemperature,
                precipitationProbability,
                pressureMillibars,
                cloudCoverPercentage,
                quantityOfPrecipitation
        );
    }

    public HourlyWeatherDataEntities convert(List<DataForHourJson> dataForHourJsonList,
                                             @NonNull final DarkSkyMeasureUnit darkSkyMeasureUnit,
                                             @NonNull final String language,
                                             @Nullable final String moreDetailsApiLanguage) {
        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");
        Assertion.assertNotNullOrEmpty(language, "language");

        // An absent or empty list throws IllegalArgumentException. The daily converter throws
        // InvalidDataException for the same case, so a caller that catches one type does not catch
        // the other.
        if (dataForHourJsonList == null || dataForHourJsonList.isEmpty()) {
            throw new IllegalArgumentException("Hourly forecasts json is empty.");
        }

        HourlyWeatherDataEntities result = new HourlyWeatherDataEntities();

        // Example: of 48 entries, if two throw during conversion the result holds 46 hours; if all
        // of them throw, an empty result is returned instead of an error.
        for (DataForHourJson dataForHourJson : dataForHourJsonList) {
            try {
                WeatherForHour weatherForHour = convert(dataForHourJson, darkSkyMeasureUnit, language,
                        moreDetailsApiLanguage);
                result.addWeatherForHour(weatherForHour);
            } catch (Exception e) {
                // Hours that cannot be converted are skipped.
            }
        }

        return result;
    }
}
