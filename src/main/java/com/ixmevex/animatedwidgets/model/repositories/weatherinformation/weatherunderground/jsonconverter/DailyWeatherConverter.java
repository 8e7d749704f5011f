/*
 * Builds a DailyWeatherDataEntities from a forecast response, with one WeatherForDay per
 * simpleforecast day in list order. For day i, getTextForecastForIndex reads the text-forecast
 * entries at positions 2i and 2i+1. It keeps those whose title names that day's weekday and sorts
 * them into day and night descriptions by the "nt" marker in their icon. getTime turns the day's
 * epoch into a Time2 and throws when the epoch is missing, which aborts the whole conversion.
 * Temperatures and the condition come from WeatherUndergroundJsonUtil, and text passes through
 * language-specific HTML unescaping before it is stored.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.DailyWeatherDataEntities;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDay;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDayDescription;
import com.ixmevex.animatedwidgets.model.entities.weather.WindInformation;
import com.ixmevex.animatedwidgets.model.exceptions.InvalidResponseException;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.WeatherUndergroundLanguage;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.DateJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.ForecastForDayJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.ForecastJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.TextForecastForDayJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.WindJson;
import com.ixmevex.animatedwidgets.util.JsonUtil;
import com.ixmevex.animatedwidgets.util.TextUtils;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.wind.WindDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * This class converts an ForecastJson into a DailyWeatherDataEntities.
 */
class DailyWeatherConverter {
    private final static String TAG = "DailyWeatherConverter";
    @NonNull
    private final WeatherUndergroundJsonUtil weatherUndergroundJsonUtil;
    @NonNull
    private final JsonUtil jsonUtil;
    @NonNull
    private final TextUtils textUtils;
    @NonNull
    private final Application application;

    /**
     * Initializes a new instance of the DailyWeatherConverter class.
     *
     * @param jsonUtil                   The JSON util.
     * @param weatherUndergroundJsonUtil The wunderground json util.
     * @param textUtils                  The text utils.
     */
    DailyWeatherConverter(@NonNull JsonUtil jsonUtil,
                          @NonNull TextUtils textUtils,
                          @NonNull WeatherUndergroundJsonUtil weatherUndergroundJsonUtil,
                          @NonNull Application application) {
        Log.v(TAG, "DailyWeatherConverter: ");
        // Every collaborator is checked before any field is assigned, so a constructed instance
        // holds all four.
        Validator.validateNotNull(jsonUtil, "jsonUtil");
        Validator.validateNotNull(weatherUndergroundJsonUtil, "weatherUndergroundJsonUtil");
        Validator.validateNotNull(textUtils, "textUtils");
        Validator.validateNotNull(application, "application");

        this.application = application;
        this.weatherUndergroundJsonUtil = weatherUndergroundJsonUtil;
        this.textUtils = textUtils;
        this.jsonUtil = jsonUtil;
    }

    private boolean isTextForecastValidForDay(@NonNull String day,
                                              @NonNull TextForecastForDayJson textForecastForDayJson) {
        Log.v(TAG, "isTextForecastValidForDay: ");
        Validator.validateNotNull(day, "day");
        Validator.validateNotNull(textForecastForDayJson, "textForecastForDayJson");

        // True only when the title is non-blank and contains the weekday, ignoring case. For
        // example, weekday "Monday" matches "Monday Night" but not "Tuesday", so an entry that
        // position pairs with the wrong day is ignored.
        return textForecastForDayJson.title != null &&
                !textForecastForDayJson.title.trim().isEmpty() &&
                textForecastForDayJson.title.toLowerCase().contains(day.toLowerCase());
    }

    private boolean isDescriptionForNightTime(@NonNull TextForecastForDayJson textForecastForDayJson) {
        // An entry counts as a night description when its icon contains "nt"; every other entry is
        // treated as daytime.
        return textForecastForDayJson.icon.contains("nt");
    }

    /**
     * Gets the text forecast for the specified index.
     *
     * @param index                The index.
     * @param textForecastJson     The text forecast json.
     * @param forecastForDayJson   The forecast for day json.
     * @param currentLanguageValue The current language code value.
     * @return The text forecast.
     */
    @NonNull
    private WeatherForDayDescription getTextForecastForIndex(int index,
                                                             @Nullable List<TextForecastForDayJson> textForecastJson,
                                                             @Nullable ForecastForDayJson forecastForDayJson,
                                                             @NonNull String currentLanguageValue) {
        Log.v(TAG, "getTextForecastForIndex: ");
        Validator.validateNotNullOrEmpty(currentLanguageValue, "language");

        // A missing weekday, a text list too short to reach position 2·index, or a language
        // without descriptions yields a description with all six fields null instead of an
        // exception. For example, index 3 with 6 text entries returns early because 6 >= 6.
        if (forecastForDayJson == null || forecastForDayJson.date == null ||
                forecastForDayJson.date.weekday == null ||
                forecastForDayJson.date.weekday.trim().isEmpty() ||
                textForecastJson == null ||
                index * 2 >= textForecastJson.size() ||
                WeatherUndergroundLanguage.doesNotHaveWeatherDescription(currentLanguageValue)) {
            return new WeatherForDayDescription(null, null, null, null,
                    null, null);
        }

        // Each day owns two text entries, e.g. index 1 reads positions 2 and 3. The second entry
        // can be absent when the list length is odd: with 5 entries, index 2 has only position 4.
        TextForecastForDayJson firstTextForecastForDayJson = textForecastJson.get(index * 2);
        TextForecastForDayJson secondTextForecastForDayJson = null;
        if ((index * 2) + 1 < textForecastJson.size()) {
            secondTextForecastForDayJson = textForecastJson.get((index * 2) + 1);
        }
        String dayImperialDescription = null;
        String dayMetricDescription = null;
        String nightImperialDescription = null;
        String nightMetricDescription = null;

        // Each matching entry fills either the day pair or the night pair. If both entries are of
        // the same kind, the second overwrites the first.
        if (this.isTextForecastValidForDay(forecastForDayJson.date.weekday,
                firstTextForecastForDayJson)) {
            if (this.isDescriptionForNightTime(firstTextForecastForDayJson)) {
                nightImperialDescription = firstTextForecastForDayJson.fcttext;
                nightMetricDescription = firstTextForecastForDayJson.fcttext_metric;
            } else {
                dayImperialDescription = firstTextForecastForDayJson.fcttext;
                dayMetricDescription = firstTextForecastForDayJson.fcttext_metric;
            }
        }

        if (secondTextForecastForDayJson != null &&
                this.isTextForecastValidForDay(forecastForDayJson.date.weekday,
                        secondTextForecastForDayJson)) {
            if (this.isDescriptionForNightTime(secondTextForecastForDayJson)) {
                nightImperialDescription = secondTextForecastForDayJson.fcttext;
                nightMetricDescription = secondTextForecastForDayJson.fcttext_metric;
            } else {
                dayImperialDescription = secondTextForecastForDayJson.fcttext;
                dayMetricDescription = secondTextForecastForDayJson.fcttext_metric;
            }
        }

        // Unescaping runs after the entries are sorted, on values that may still be null when no
        // entry of that kind matched.
        dayImperialDescription = WeatherUndergroundLanguage.unescapeHtmlString(dayImperialDescription,
                currentLanguageValue);
        dayMetricDescription = WeatherUndergroundLanguage.unescapeHtmlString(dayMetricDescription,
                currentLanguageValue);
        nightImperialDescription = WeatherUndergroundLanguage.unescapeHtmlString(nightImperialDescription,
                currentLanguageValue);
        nightMetricDescription = WeatherUndergroundLanguage.unescapeHtmlString(nightMetricDescription,
                currentLanguageValue);

        // The last two description fields are always null from this converter.
        return new WeatherForDayDescription(
                dayImperialDescription,
                dayMetricDescription,
                nightImperialDescription,
                nightMetricDescription,
                null,
                null);
    }

    @NonNull
    private Time2 getTime(@Nullable DateJson dateJson){
        Time2 day = null;
        if(dateJson != null){
            day = this.jsonUtil.convertToTime2(dateJson.epoch);
        }

        // The day is required: a missing date object or an epoch that JsonUtil cannot convert
        // throws IllegalArgumentException. Because convert calls this for each day, one bad day
        // aborts the whole result.
        if(day == null){
            throw new IllegalArgumentException("The day epoch time is null");
        }

        return day;
    }

    @NonNull
    private WindInformation getWindInformation(@NonNull WindJson windJson){
        Log.v(TAG, "getWindInformation: ");
        Assertion.assertNotNull(windJson, "windJson");

        // The kph value stays in km/h in this variable until the division by 3.6, e.g. 18 km/h
        // gives 5.0 m/s.
        Double metersPerSecond = this.jsonUtil.convertFromStringToDouble(windJson.kph);
        if(metersPerSecond != null){
            metersPerSecond = metersPerSecond / 3.6;
        }

        Integer windDegrees = this.jsonUtil.convertFromStringToInteger(windJson.degrees);
        String windDirection = windJson.dir;
        // When the degrees map to a WindDirection, its localized description replaces the
        // response's dir text; otherwise dir is kept.
        if(windDegrees != null) {
            WindDirection windDirectionEnum = WindDirection.convertToWindDirectionFromDegrees(windDegrees);
            if (windDirectionEnum != null) {
                windDirection = windDirectionEnum.toWindDirectionDescription(application);
            }
        }

        return new WindInformation(metersPerSecond, windDirection, windDegrees);
    }

    /**
     * Converts the specified ForecastJson to a DailyWeatherDataEntities.
     *
     * @param forecastJson     The ForecastJson to be converted.
     * @param currentLanguageValue The current language key.
     * @return The DailyWeatherDataEntities.
     */
    @NonNull
    public DailyWeatherDataEntities convert(@Nullable ForecastJson forecastJson,
                                               @NonNull String currentLanguageValue) {
        Log.v(TAG, "convert: ");
        // The language is validated here and again for each day inside getTextForecastForIndex.
        Validator.validateNotNullOrEmpty(currentLanguageValue, "language");

        // Only the simple forecast is required; a missing or empty day list rejects the whole
        // response.
        if(forecastJson == null || forecastJson.simpleforecast == null ||
                forecastJson.simpleforecast.forecastday == null ||
                forecastJson.simpleforecast.forecastday.isEmpty()){
            throw new InvalidResponseException("The json is invalid.");
        }

        List<ForecastForDayJson> forecastForDayJsonList = forecastJson.simpleforecast.forecastday;
        // A missing text forecast is replaced by an empty list, so every day still converts, only
        // with an all-null description.
        List<TextForecastForDayJson> textForecastForDayJsonList = new ArrayList<>();
        if (forecastJson.txt_forecast != null &&
                forecastJson.txt_forecast.forecastday != null) {
            textForecastForDayJsonList = forecastJson.txt_forecast.forecastday;
        }

        DailyWeatherDataEntities dailyWeatherDataEntities = new DailyWeatherDataEntities();
        // Index i links each simple-forecast day to text entries 2i and 2i+1, so the loop must
        // walk the list in order from zero.
        for (int i = 0; i < forecastForDayJsonList.size(); ++i) {
            ForecastForDayJson currentForecastForDayJson = forecastForDayJsonList.get(i);
            WeatherForDayDescription descriptionForDay =
                    this.getTextForecastForIndex(i, textForecastForDayJsonList, currentForecastForDayJson,
                            currentLanguageValue);

            Time2 day = this.getTime(currentForecastForDayJson.date);
            // Maximum and minimum go through the required-temperature getter, unlike the optional
            // precipitation chance parsed below.
            Double maximumCelsiusTemperature =
                    this.weatherUndergroundJsonUtil.getRequiredCelsiusTemperature(currentForecastForDayJson.high);
            Double minimumCelsiusTemperature =
                    this.weatherUndergroundJsonUtil.getRequiredCelsiusTemperature(currentForecastForDayJson.low);
            // The condition text is capitalized first and then unescaped for the current language.
            String description =
                    this.textUtils.capitalizeFirstLetter(currentForecastForDayJson.conditions);
            description = WeatherUndergroundLanguage.unescapeHtmlString(description, currentLanguageValue);
            WeatherCondition weatherCondition =this.weatherUndergroundJsonUtil.getWeatherCondition(currentForecastForDayJson);
            Integer probabilityOfPrecipitation = this.jsonUtil.convertFromStringToInteger(currentForecastForDayJson.pop);
            WeatherForDay weatherForDay = new WeatherForDay(day,
                    descriptionForDay, maximumCelsiusTemperature,
                    minimumCelsiusTemperature, description,
                    weatherCondition, probabilityOfPrecipitation);

            // Days are added in the order of the simple forecast list.
            dailyWeatherDataEntities.addWeatherForDay(weatherForDay);
        }

        return dailyWeatherDataEntities;
    }
}
