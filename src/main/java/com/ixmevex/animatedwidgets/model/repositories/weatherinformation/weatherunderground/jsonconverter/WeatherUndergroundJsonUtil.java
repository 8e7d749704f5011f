package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.EnglishMetricJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.FahrenheitCelsiusJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.ForecastForDayJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.HourForecastJson;
import com.ixmevex.animatedwidgets.util.JsonUtil;
import com.ixmevex.animatedwidgets.util.validation.Assertion;

/**
 * Reads metric and Celsius values and icon names from Weather Underground JSON objects. A null
 * JSON object gives null rather than an exception, except in the Required and getWeatherCondition
 * methods.
 */
class WeatherUndergroundJsonUtil {
    private static final String TAG = "WeatherUndergroundJsonUtil";

    private final JsonUtil jsonUtil;

    WeatherUndergroundJsonUtil(@NonNull final JsonUtil jsonUtil) {
        Assertion.assertNotNull(jsonUtil, "jsonUtil");
        this.jsonUtil = jsonUtil;
    }

    /**
     * Gets the metric value of {@link EnglishMetricJson} json object.
     *
     * @param englishMetricJson the json object.
     * @return the metric value or <code>null</code> if jsonObject is null.
     */
    @Nullable
    Double getMetricValue(@Nullable final EnglishMetricJson englishMetricJson) {
        // Only the metric field is read; the English field is ignored. What comes back for a null
        // or unparseable metric string depends on JsonUtil.
        if (englishMetricJson != null) {
            return jsonUtil.convertFromStringToDouble(englishMetricJson.metric);
        }
        return null;
    }

    /**
     * Gets the metric value of {@link EnglishMetricJson} json object.
     *
     * @param englishMetricJson the json object.
     * @return the metric value or <code>null</code> if jsonObject is null.
     */
    @Nullable
    Integer getMetricValueInteger(@Nullable final EnglishMetricJson englishMetricJson) {
        if (englishMetricJson != null) {
            return jsonUtil.convertFromStringToInteger(englishMetricJson.metric);
        }
        return null;
    }

    /**
     * Gets the celsius metric temperature value of {@link FahrenheitCelsiusJson} json object.
     *
     * @param fahrenheitCelsiusJson the json object.
     * @return the metric value or <code>null</code> if jsonObject is null.
     */
    @Nullable
    private Double getMetricValue(@Nullable final FahrenheitCelsiusJson fahrenheitCelsiusJson) {
        // Only the celsius field is read; the Fahrenheit field is ignored.
        if (fahrenheitCelsiusJson != null) {
            return jsonUtil.convertFromStringToDouble(fahrenheitCelsiusJson.celsius);
        }
        return null;
    }

    /**
     * Gets the temperature in Celsius.
     *
     * @param object the {@link FahrenheitCelsiusJson} to convert to Double.
     * @return the Double value of the object.
     * @throws IllegalArgumentException when the object.celsius value is null or empty.
     */
    @NonNull
    Double getRequiredCelsiusTemperature(@Nullable final FahrenheitCelsiusJson object) {
        Double value = getMetricValue(object);
        // A null object and a celsius string that converts to null both reach this throw. Callers
        // therefore always get a non-null Double.
        if (value == null) {
            throw new IllegalArgumentException("The temperature is null");
        }
        return value;
    }


    /**
     * Gets the temperature in Celsius.
     *
     * @param object the {@link EnglishMetricJson} to convert to Double.
     * @return the Double value of the object.
     * @throws IllegalArgumentException when the object.metric value is null or empty.
     */
    @NonNull
    Double getRequiredCelsiusTemperature(@Nullable final EnglishMetricJson object) {
        Double value = getMetricValue(object);
        if (value == null) {
            throw new IllegalArgumentException("The temperature is null");
        }
        return value;
    }

    /**
     * Converts the string forecast of the hour to a WeatherCondition.
     *
     * @param hourForecastJson the json object.
     * @return the new weather condition.
     * @throws IllegalArgumentException when the hourForecastJson.icon field is not valid.
     * @see WeatherCondition for the list of valid values.
     */
    @NonNull
    WeatherCondition getWeatherCondition(@NonNull final HourForecastJson hourForecastJson) {
        Assertion.assertNotNull(hourForecastJson, "hourForecastJson");
        // Null and whitespace-only icons are rejected here with the icon value in the message.
        if (hourForecastJson.icon == null || hourForecastJson.icon.trim().isEmpty())
            throw new IllegalArgumentException("The hour forecast is empty or invalid: " + hourForecastJson.icon);
        WeatherUndergroundCondition weatherUndergroundCondition =
                WeatherUndergroundCondition.convertToWeatherUndergroundCondition(hourForecastJson.icon);
        // Unlike convertToWeatherUndergroundCondition, which returns Unknown for unrecognised
        // names, this treats Unknown as an error. That includes an icon that is literally
        // "unknown".
        if (weatherUndergroundCondition == WeatherUndergroundCondition.Unknown)
            throw new IllegalArgumentException("The hour weather condition is empty or invalid: " + hourForecastJson.icon);
        return weatherUndergroundCondition.toWeatherCondition();
    }

    /**
     * Converts the string forecast of the day to a WeatherCondition.
     *
     * @param forecastForDayJson the json object.
     * @return the new weather condition.
     * @throws IllegalArgumentException when the forecastForDayJson.icon field is not valid.
     * @see WeatherCondition for the list of valid values.
     */
    @NonNull
    WeatherCondition getWeatherCondition(@NonNull final ForecastForDayJson forecastForDayJson) {
        Assertion.assertNotNull(forecastForDayJson, "hourForecastJson");
        // Same rule as for hourly icons: a blank icon or one that resolves to Unknown throws
        // IllegalArgumentException.
        if (forecastForDayJson.icon == null || forecastForDayJson.icon.trim().isEmpty())
            throw new IllegalArgumentException("The hour forecast is empty or invalid: " + forecastForDayJson.icon);
        WeatherUndergroundCondition weatherUndergroundCondition =
                WeatherUndergroundCondition.convertToWeatherUndergroundCondition(forecastForDayJson.icon);
        if (weatherUndergroundCondition == WeatherUndergroundCondition.Unknown)
            throw new IllegalArgumentException("The hour weather condition is empty or invalid: " + forecastForDayJson.icon);
        return weatherUndergroundCondition.toWeatherCondition();
    }

    /**
     * Converts a humidity string to an int.
     *
     * @param humidityString the humidity string to convert.
     * @return the humidity value.
     */
    @Nullable
    Integer getHumidity(@Nullable final String humidityString) {
        Log.v(TAG, "getHumidity: ");
        if (humidityString == null) {
            return null;
        }
        // Example: "65%" becomes "65", then 65. Every "%" is removed; other characters are left
        // for JsonUtil to handle.
        String percentageValueString = humidityString.replace("%", "");
        return jsonUtil.convertFromStringToInteger(percentageValueString);
    }
}
