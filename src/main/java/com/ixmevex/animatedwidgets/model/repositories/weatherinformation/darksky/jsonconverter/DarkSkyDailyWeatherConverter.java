/*
 * Converts the daily data list of a Dark Sky response into DailyWeatherDataEntities, with one
 * WeatherForDay for each entry that converts. The public convert checks its inputs, runs convertTo
 * on each day in list order, and skips days whose conversion throws. Each day is built with an
 * empty WeatherForDayDescription. After the loop, imperial and metric texts derived from the
 * block's dailySummary are written only into the description of the day at index 0 of the result.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.exceptions.InvalidDataException;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.DailyWeatherDataEntities;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDay;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDayDescription;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.DarkSkyMeasureUnit;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser.DataForDayJson;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.List;

@Keep
public class DarkSkyDailyWeatherConverter {
    private static final String TAG = DarkSkyDailyWeatherConverter.class.getSimpleName();
    /**
     * Shared with the other converters, this supplies the time, temperature, description and
     * probability conversions and the two longer summary texts.
     */
    private final DarkSkyMeasureUnitConverter darkSkyMeasureUnitConverter;
    private final DarkSkyWeatherConditionConverter darkSkyWeatherConditionConverter;

    public DarkSkyDailyWeatherConverter(@NonNull final DarkSkyMeasureUnitConverter darkSkyMeasureUnitConverter,
                                        @NonNull final DarkSkyWeatherConditionConverter darkSkyWeatherConditionConverter) {
        Validator.validateNotNull(darkSkyMeasureUnitConverter, "darkSkyMeasureUnitConverter");
        Validator.validateNotNull(darkSkyWeatherConditionConverter, "darkSkyWeatherConditionConverter");

        this.darkSkyMeasureUnitConverter = darkSkyMeasureUnitConverter;
        this.darkSkyWeatherConditionConverter = darkSkyWeatherConditionConverter;
    }

    /**
     * Builds one day or throws, and the loop in convert relies on the throw to skip it. The unit
     * is used only for the two temperatures.
     */
    private WeatherForDay convertTo(@NonNull final DataForDayJson dataForDayJson,
                                    @NonNull final DarkSkyMeasureUnit darkSkyMeasureUnit,
                                    @NonNull final String language,
                                    @Nullable final String moreDetailsApiLanguage) {
        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");
        Assertion.assertNotNullOrEmpty(language, "language");
        Assertion.assertNotNull(dataForDayJson, "dataForDayJson");

        Time2 time = this.darkSkyMeasureUnitConverter.convertToNonNullTime(dataForDayJson.time);
        // Both extremes go through the non-null conversion and are stored as primitive doubles.
        double maxTemperature = this.darkSkyMeasureUnitConverter.convertToNonNullCelsius(dataForDayJson.temperatureMax,
                darkSkyMeasureUnit);
        double minTemperature = this.darkSkyMeasureUnitConverter.convertToNonNullCelsius(dataForDayJson.temperatureMin,
                darkSkyMeasureUnit);
        // The condition must be converted before the description, which is derived with it as an
        // input.
        WeatherCondition weatherCondition = this.darkSkyWeatherConditionConverter.convert(dataForDayJson.icon);
        String description = this.darkSkyMeasureUnitConverter.convertToDescription(dataForDayJson.summary,
                language,
                moreDetailsApiLanguage,
                weatherCondition);
        Integer precipitationProbability = this.darkSkyMeasureUnitConverter.convertToPrecipitationProbability(dataForDayJson.precipProbability);

        // All six slots start null. For the day at index 0 of the result, convert later fills in
        // the imperial and metric texts; every other day keeps this empty description.
        WeatherForDayDescription weatherForDayDescription = new WeatherForDayDescription(null,
                null,
                null,
                null,
                null,
                null);

        return new WeatherForDay(time,
                weatherForDayDescription,
                maxTemperature,
                minTemperature,
                description,
                weatherCondition,
                precipitationProbability);
    }

    /**
     * Unlike the alert converter, this treats a null or empty list as an error and throws
     * InvalidDataException. dailySummary affects only the description of the day at index 0 of the
     * result.
     */
    public DailyWeatherDataEntities convert(List<DataForDayJson> dataForDayJsonList,
                                            @NonNull final DarkSkyMeasureUnit darkSkyMeasureUnit,
                                            @NonNull final String language,
                                            @Nullable final String moreDetailsApiLanguage,
                                            @Nullable final String dailySummary) {

        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");
        Assertion.assertNotNullOrEmpty(language, "language");

        if (dataForDayJsonList == null || dataForDayJsonList.isEmpty()) {
            throw new InvalidDataException("The daily data from json is invalid.");
        }

        DailyWeatherDataEntities result = new DailyWeatherDataEntities();

        // Example: given three entries where converting the first one throws, the result holds the
        // other two, and the second input day becomes index 0.
        for (DataForDayJson dataForDayJson : dataForDayJsonList) {
            try {
                WeatherForDay weatherForDay = convertTo(dataForDayJson,
                        darkSkyMeasureUnit,
                        language,
                        moreDetailsApiLanguage);
                result.addWeatherForDay(weatherForDay);
            } catch (Exception e) {
                // Days that cannot be converted are skipped.
            }
        }

        // The extra texts are set on the first converted day whenever at least one day
        // converted. Both texts are derived from the same dailySummary and unit.
        if (result.getItemCount() > 0) {
            WeatherForDay currentDay = result.get(0);
            WeatherForDayDescription currentDayDescription = currentDay.getWeatherForDayDescription();

            // Both texts are requested even when dailySummary is null; how a null summary is
            // rendered is left to the measure-unit converter.
            currentDayDescription.setWeatherDescriptionImperial(this.darkSkyMeasureUnitConverter.convertToMoreDetailsDescriptionFahrenheit(dailySummary,
                    language,
                    moreDetailsApiLanguage,
                    darkSkyMeasureUnit));

            currentDayDescription.setWeatherDescriptionMetric(
                    this.darkSkyMeasureUnitConverter.convertToMoreDetailsDescriptionMetric(dailySummary,
                            language,
                            moreDetailsApiLanguage,
                            darkSkyMeasureUnit));
        }

        // If every day failed, the result is empty, no summary text is set and no exception
        // reaches the caller.
        return result;
    }
}
