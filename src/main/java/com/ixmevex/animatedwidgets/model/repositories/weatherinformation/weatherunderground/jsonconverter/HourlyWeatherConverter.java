/*
 * Converts a list of hourly forecast entries into a HourlyWeatherDataEntities, with one
 * WeatherForHour per entry in list order. The public convert rejects an empty list and passes each
 * element to the private convert. The private convert requires an epoch via getTime, reads the
 * remaining fields through JsonUtil and WeatherUndergroundJsonUtil, and builds the wind data with
 * getWindInformation. One entry without a usable epoch throws, and no partial result is returned.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.HourlyWeatherDataEntities;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForHour;
import com.ixmevex.animatedwidgets.model.entities.weather.WindInformation;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.EnglishMetricJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.FCTTIMEJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.HourForecastJson;
import com.ixmevex.animatedwidgets.util.JsonUtil;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.wind.WindDirection;

import java.util.List;

/**
 * This class converts a List of HourForecastJson into a HourlyWeatherDataEntities.
 */
class HourlyWeatherConverter {
    private final static String TAG = "HourlyWeatherConverter";
    @NonNull
    private final JsonUtil jsonUtil;
    @NonNull
    private final WeatherUndergroundJsonUtil weatherUndergroundJsonUtil;
    @NonNull
    private final Application application;

    /**
     * Initializes a new instance of the
     * HourlyWeatherConverter class.
     *
     * @param jsonUtil    The JSON util.
     * @param application The application.
     */
    HourlyWeatherConverter(@NonNull JsonUtil jsonUtil,
                           @NonNull WeatherUndergroundJsonUtil weatherUndergroundJsonUtil,
                           @NonNull Application application){
        // Every collaborator is checked before any field is assigned, so a constructed instance
        // holds all three.
        Validator.validateNotNull(jsonUtil, "jsonUtil");
        Validator.validateNotNull(weatherUndergroundJsonUtil,"weatherUndergroundJsonUtil");
        Validator.validateNotNull(application, "application");

        this.application = application;
        this.jsonUtil = jsonUtil;
        this.weatherUndergroundJsonUtil = weatherUndergroundJsonUtil;
    }

    @NonNull
    private WindInformation getWindInformation(@NonNull HourForecastJson hourForecastJson){
        Log.v(TAG, "getWindInformation: ");
        Assertion.assertNotNull(hourForecastJson, "hourForecastJson");

        // The wspd pair may be missing, in which case the speed stays null.
        EnglishMetricJson englishMetricJson = hourForecastJson.wspd;
        Double metersPerSecond = null;
        if(englishMetricJson != null){
            metersPerSecond =
                    this.jsonUtil.convertFromStringToDouble(hourForecastJson.wspd.metric);
        }
        // The metric speed is in km/h and is scaled to m/s, e.g. 18 km/h times 0.2777… gives 5.0
        // m/s.
        if(metersPerSecond != null){
            // kilometers per hour to meters per second
            metersPerSecond = metersPerSecond * 0.2777777777777778;
        }

        String windDirection = null;
        Integer windDegrees = null;
        // Without a wdir object, both degrees and direction stay null. With one, the dir text is
        // the fallback, replaced by a localized description when the degrees map to a
        // WindDirection.
        if(hourForecastJson.wdir != null){
            windDegrees =
                    this.jsonUtil.convertFromStringToInteger(hourForecastJson.wdir.degrees);
            windDirection = hourForecastJson.wdir.dir;

            if(windDegrees != null) {
                WindDirection windDirectionEnum =
                        WindDirection.convertToWindDirectionFromDegrees(windDegrees);
                if (windDirectionEnum != null) {
                    windDirection = windDirectionEnum.toWindDirectionDescription(application);
                }
            }
        }

        return new WindInformation(metersPerSecond, windDirection, windDegrees);
    }

    @NonNull
    private Time2 getTime(@Nullable FCTTIMEJson fcttimeJson){
        Time2 hour = null;
        if(fcttimeJson != null){
            hour = this.jsonUtil.convertToTime2(fcttimeJson.epoch);
        }

        // The hour is required: a missing FCTTIME or an epoch JsonUtil cannot convert throws
        // IllegalArgumentException. That exception ends the public convert for the whole list.
        if(hour == null){
            throw new IllegalArgumentException("The hourly epoch time is null");
        }

        return hour;
    }

    @NonNull
    private WeatherForHour convert(@NonNull HourForecastJson hourForecastJson){
        Log.v(TAG, "convert: ");
        Assertion.assertNotNull(hourForecastJson, "hourForecastJson");

        Time2 hour = getTime(hourForecastJson.FCTTIME);
        // Temperature goes through the required getter. Dew point, feels-like, pressure and
        // precipitation amount take the metric member of their unit pairs.
        Double temperature = this.weatherUndergroundJsonUtil.getRequiredCelsiusTemperature(hourForecastJson.temp);
        Double dewPoint = weatherUndergroundJsonUtil.getMetricValue(hourForecastJson.dewpoint);
        // The condition text is stored as received, without HTML unescaping.
        String textDescription = hourForecastJson.condition;
        WeatherCondition weatherCondition = weatherUndergroundJsonUtil.getWeatherCondition(hourForecastJson);
        WindInformation windInformation = getWindInformation(hourForecastJson);
        Integer uvIndex = this.jsonUtil.convertFromStringToInteger(hourForecastJson.uvi);
        Integer humidity = this.jsonUtil.convertFromStringToInteger(hourForecastJson.humidity);
        Double feelsLikeTemperature = weatherUndergroundJsonUtil.getMetricValue(hourForecastJson.feelslike);
        Integer precipitationChance = this.jsonUtil.convertFromStringToInteger(hourForecastJson.pop);
        Integer pressure = weatherUndergroundJsonUtil.getMetricValueInteger(hourForecastJson.mslp);
        Integer cloudsPercentage = this.jsonUtil.convertFromStringToInteger(hourForecastJson.sky);
        Double quantitativePrecipitationForecast = weatherUndergroundJsonUtil.getMetricValue(hourForecastJson.qpf);

        // The argument order must match the WeatherForHour constructor; wind data is passed as one
        // WindInformation.
        return new WeatherForHour(hour, temperature, dewPoint, textDescription,
                weatherCondition, windInformation, uvIndex, humidity,
                feelsLikeTemperature, precipitationChance, pressure,
                cloudsPercentage, quantitativePrecipitationForecast);
    }

    /**
     * Converts the specified List of HourForecastJson to a HourlyWeatherDataEntities.
     *
     * @param hourlyForecastsJson The HourForecastJson List to be converted.
     * @return The HourlyWeatherDataEntities
     */
    @NonNull
    public HourlyWeatherDataEntities convert(@NonNull List<HourForecastJson> hourlyForecastsJson) {
        Log.d(TAG, "convert: ");
        // A null list fails validation, and an empty list throws, so a returned entity holds at
        // least one hour.
        Validator.validateNotNull(hourlyForecastsJson,"hourlyForecastsJson");

        if(hourlyForecastsJson.isEmpty()){
            throw new IllegalArgumentException("Hourly forecasts json is empty.");
        }

        HourlyWeatherDataEntities hourlyWeatherDataEntities = new HourlyWeatherDataEntities();
        // Entries are converted and added in list order; the first entry that throws stops the
        // loop.
        for (HourForecastJson hourForecastJson : hourlyForecastsJson) {
            hourlyWeatherDataEntities.addWeatherForHour(convert(hourForecastJson));
        }

        return hourlyWeatherDataEntities;
    }
}
