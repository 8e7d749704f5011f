/*
 * Builds a WeatherInformationEntity from a parsed Weather Underground response. Each section of
 * the response goes to its own injected converter, and the result is stamped with the current UTC
 * time and the WEATHER_UNDERGROUND provider. The seven converters are supplied once through the
 * package-private constructor and are shared by every convert call. convert reads only the public
 * fields of WundergroundWeatherInformation, which Gson filled earlier.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.WeatherProvider;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.WundergroundWeatherInformation;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.TimeZone;

public class WundergroundWeatherToEntityConverter {

    private static final String TAG = "WundergroundWeatherInfo";

    private final CurrentWeatherConverter currentWeatherConverter;
    private final TimeZoneConverter timeZoneConverter;
    private final SunriseSunsetConverter sunriseSunsetConverter;
    private final LocationConverter locationConverter;
    private final DailyWeatherConverter dailyWeatherConverter;
    private final HourlyWeatherConverter hourlyWeatherConverter;
    private final WeatherAlertsConverter weatherAlertsConverter;

    /* package */ WundergroundWeatherToEntityConverter(
            final @NonNull CurrentWeatherConverter currentWeatherConverter,
            final @NonNull DailyWeatherConverter dailyWeatherConverter,
            final @NonNull HourlyWeatherConverter hourlyWeatherConverter,
            final @NonNull LocationConverter locationConverter,
            final @NonNull SunriseSunsetConverter sunriseSunsetConverter,
            final @NonNull TimeZoneConverter timeZoneConverter,
            final @NonNull WeatherAlertsConverter weatherAlertsConverter) {
        // The parameter order differs from the field order below, so only the names tie each
        // argument to its field; keep that in mind when adding a converter.
        Log.v(TAG, "WundergroundWeatherToEntityConverter: ");
        Validator.validateNotNull(currentWeatherConverter, "currentWeatherConverter");
        Validator.validateNotNull(timeZoneConverter, "timeZoneConverter");
        Validator.validateNotNull(sunriseSunsetConverter, "sunriseSunsetConverter");
        Validator.validateNotNull(locationConverter, "locationConverter");
        Validator.validateNotNull(dailyWeatherConverter, "dailyWeatherConverter");
        Validator.validateNotNull(hourlyWeatherConverter, "hourlyWeatherConverter");
        Validator.validateNotNull(weatherAlertsConverter, "weatherAlertsConverter");

        this.currentWeatherConverter = currentWeatherConverter;
        this.locationConverter = locationConverter;
        this.timeZoneConverter = timeZoneConverter;
        this.sunriseSunsetConverter = sunriseSunsetConverter;
        this.dailyWeatherConverter = dailyWeatherConverter;
        this.hourlyWeatherConverter = hourlyWeatherConverter;
        this.weatherAlertsConverter = weatherAlertsConverter;
    }

    /**
     * Returns a new entity on each call. The language string goes to the current-weather and daily
     * converters as well as the alerts converter. current_observation is dereferenced directly for
     * display_location, so a response with a null current_observation fails here with a
     * NullPointerException. checkValidData on the response rules that case out, but convert does
     * not call it.
     */
    public @NonNull WeatherInformationEntity convert(
            final @NonNull WundergroundWeatherInformation wundergroundWeatherInformation,
            final @NonNull LocationEntity requestedLocation,
            final @NonNull String languageForAlerts) {
        Log.v(TAG, "convert: ");
        Validator.validateNotNull(wundergroundWeatherInformation, "wundergroundWeatherInformation");
        Validator.validateNotNull(requestedLocation, "requestedLocation");
        Validator.validateNotNullOrEmpty(languageForAlerts, "language");

        // The time is read once in UTC, before any converter runs, so the update stamp does not
        // depend on the location time zone that the time zone converter produces.
        Time2 updatedTime = Time2.now(TimeZone.getTimeZone("UTC"));
        // Java evaluates these arguments left to right, so the converters run in the listed order.
        // current_observation feeds four of them: current weather, location, sunrise/sunset and
        // time zone.
        return new WeatherInformationEntity(
                this.currentWeatherConverter.convert(wundergroundWeatherInformation.current_observation, languageForAlerts),
                this.hourlyWeatherConverter.convert(wundergroundWeatherInformation.hourly_forecast),
                this.dailyWeatherConverter.convert(wundergroundWeatherInformation.forecast, languageForAlerts),
                this.locationConverter.convert(wundergroundWeatherInformation.current_observation.display_location, requestedLocation),
                updatedTime,
                this.sunriseSunsetConverter.convertToTodaySunsetSunrise(wundergroundWeatherInformation.sun_phase, wundergroundWeatherInformation.current_observation),
                null,
                this.timeZoneConverter.convertToTimeZoneEntity(wundergroundWeatherInformation.current_observation),
                weatherAlertsConverter.convert(wundergroundWeatherInformation.alerts, languageForAlerts),
                WeatherProvider.WEATHER_UNDERGROUND);
    }
}
