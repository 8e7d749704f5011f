/*
 * Turns one parsed current-observation record into a CurrentWeatherDataEntity. convert requires
 * the icon and the temperature and throws when either is missing. It parses the other string
 * fields through JsonUtil, treats negative readings as missing, converts visibility to meters and
 * wind speed to meters per second, and prefers a localized wind-direction text derived from
 * degrees over the response's own text. The helpers and the application are fixed at construction,
 * and convert keeps no state between calls.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.CurrentWeatherDataEntity;
import com.ixmevex.animatedwidgets.model.exceptions.InvalidResponseException;
import com.ixmevex.animatedwidgets.model.repositories.util.WeatherDescription;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.WeatherUndergroundLanguage;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.CurrentObservationJson;
import com.ixmevex.animatedwidgets.util.JsonUtil;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.wind.WindDirection;

/**
 * This class converts a CurrentObservationJson into a CurrentWeatherDataEntity.
 */
class CurrentWeatherConverter {
    private final static String TAG = "CurrentWeatherConverter";
    @NonNull
    private final JsonUtil jsonUtil;
    @NonNull
    private final Application application;
    @NonNull
    private final WeatherUndergroundJsonUtil weatherUndergroundJsonUtil;
    @NonNull
    private final WeatherDescription weatherDescription;

    /**
     * Initializes a new instance of the
     * CurrentWeatherConverter class.
     *
     * @param jsonUtil    The JSON util.
     * @param application The application.
     */
    CurrentWeatherConverter(@NonNull final JsonUtil jsonUtil,
                            @NonNull final WeatherDescription weatherDescription,
                            @NonNull final WeatherUndergroundJsonUtil weatherUndergroundJsonUtil,
                            @NonNull final Application application) {
        // Every collaborator is checked before any field is assigned, so a constructed instance
        // holds all four.
        Validator.validateNotNull(jsonUtil, "jsonUtil");
        Validator.validateNotNull(weatherDescription, "weatherDescription");
        Validator.validateNotNull(weatherUndergroundJsonUtil,"weatherUndergroundJsonUtil");
        Validator.validateNotNull(application,"application");

        this.weatherDescription = weatherDescription;
        this.jsonUtil = jsonUtil;
        this.weatherUndergroundJsonUtil = weatherUndergroundJsonUtil;
        this.application = application;
    }

    /**
     * Converts the specified CurrentObservationJson to CurrentWeatherDataEntity.
     *
     * @param currentObservationJson The current observation json.
     * @return The CurrentWeatherDataEntity.
     */
    @NonNull
    CurrentWeatherDataEntity convert(@NonNull CurrentObservationJson currentObservationJson,
                                     @NonNull String currentLanguage) {
        Log.d(TAG, "convert: ");
        Assertion.assertNotNull(currentObservationJson,"currentObservationJson");
        Assertion.assertNotNull(currentLanguage, "language");

        // The icon is the only source of the weather condition, so a null or blank icon rejects
        // the whole observation instead of yielding an entity without a condition.
        if(currentObservationJson.icon == null || currentObservationJson.icon.trim().isEmpty()){
            throw new InvalidResponseException("The icon value is invalid.");
        }

        WeatherCondition condition = WeatherUndergroundCondition.convertToWeatherUndergroundCondition(
                currentObservationJson.icon).toWeatherCondition();

        // Temperature is the second required value: if temp_c is absent or does not parse to a
        // number, convert throws instead of building a partial entity. The feels-like temperature
        // on the next lines may stay null.
        Double currentTemperature =
                jsonUtil.convertFromStringToDouble(currentObservationJson.temp_c);
        if(currentTemperature == null){
            throw new InvalidResponseException("The current temperature is null");
        }
        Double feelsLikeTemperature =
                jsonUtil.convertFromStringToDouble(currentObservationJson.feelslike_c);
        String unescapedDescription =
                WeatherUndergroundLanguage.unescapeHtmlString(currentObservationJson.weather,
                        currentLanguage);
        // When the response's own text is null or blank after unescaping, the generic description
        // for the parsed condition is used instead.
        if(unescapedDescription == null
                || unescapedDescription.trim().isEmpty()){
            unescapedDescription = weatherDescription.getWeatherDescription(condition);
        }

        Double dewPoint = jsonUtil.convertFromStringToDouble(currentObservationJson.dewpoint_c);
        Integer humidity =
                weatherUndergroundJsonUtil.getHumidity(currentObservationJson.relative_humidity);
        Double visibility = jsonUtil.convertFromStringToDouble(currentObservationJson.visibility_km);
        // A negative visibility is treated as no reading; otherwise kilometers become meters, e.g.
        // 2.5 km gives 2500.0.
        if(visibility != null){
            if(visibility < 0){
                visibility = null;
            }else {
                // kilometers to meters
                visibility = visibility * 1000.0;
            }
        }
        // A negative UV index is treated as no reading, as are negative pressure and wind degrees
        // further down.
        Integer uvIndex = jsonUtil.convertFromStringToInteger(currentObservationJson.UV);
        if(uvIndex != null && uvIndex < 0){
            uvIndex = null;
        }
        Double kilometersPerHour = jsonUtil.convertFromStringToDouble(currentObservationJson.wind_kph);
        Double metersPerSecond = null;
        // For a negative speed metersPerSecond stays null; otherwise, e.g., 36 km/h times 0.2777…
        // gives 10.0 m/s. Only metersPerSecond is passed to the entity.
        if(kilometersPerHour != null){
            if(kilometersPerHour < 0){
                kilometersPerHour = null;
            }else {
                // kilometers per hour to meters per second
                metersPerSecond =
                        kilometersPerHour * 0.2777777777777778;
            }
        }
        // The response's direction text is only the fallback; it is replaced further down when the
        // degrees map to a WindDirection.
        String windDirection = currentObservationJson.wind_dir;
        Integer pressure = jsonUtil.convertFromStringToInteger(currentObservationJson.pressure_mb);
        if(pressure != null && pressure < 0){
            pressure = null;
        }
        Integer windDegrees = jsonUtil.convertFromStringToInteger(currentObservationJson.wind_degrees);
        if(windDegrees != null && windDegrees < 0){
            windDegrees = null;
        }
        // Degrees are looked up only after the negative filter, so only non-negative values reach
        // the lookup; when it returns null, the wind_dir text is kept.
        if(windDegrees != null) {
            WindDirection windDirectionEnum =
                    WindDirection.convertToWindDirectionFromDegrees(windDegrees);
            if (windDirectionEnum != null) {
                windDirection = windDirectionEnum.toWindDirectionDescription(application);
            }
        }

        // Visibility is now in meters and wind speed in meters per second; the argument order must
        // match the entity constructor.
        return new CurrentWeatherDataEntity(
                condition, currentTemperature, feelsLikeTemperature,
                unescapedDescription, dewPoint, humidity,
                visibility, uvIndex, metersPerSecond,
                windDirection, windDegrees, pressure);
    }
}
