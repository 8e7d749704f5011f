/*
 * Fetches weather for a location in one HTTP request covering astronomy, current conditions, a
 * ten-day forecast, hourly data and alerts. It then parses the JSON, converts it to a
 * WeatherInformationEntity and patches the result. getWeatherInformation drives the whole path:
 * language mapping, URL building, download, parsing, validity check, conversion, a check of the
 * current temperature against the first hourly entry, and finally sunrise and sunset filled in
 * from YrNoSunsetSunrise when missing. All collaborators are injected once into final fields, and
 * no other state is kept between calls.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.CurrentWeatherDataEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.HourlyWeatherDataEntities;
import com.ixmevex.animatedwidgets.model.entities.weather.SunsetSunriseEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.model.exceptions.InvalidResponseException;
import com.ixmevex.animatedwidgets.model.repositories.sunsetsunrise.yrno.YrNoSunsetSunrise;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.WeatherInformationRepository;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter.WundergroundWeatherToEntityConverter;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.WundergroundDataParser;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.WundergroundWeatherInformation;
import com.ixmevex.animatedwidgets.util.LocaleUtil;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.UnitConverter;
import com.ixmevex.animatedwidgets.util.network.HttpConnectionUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.TimeZone;

public class WeatherUndergroundRepository implements WeatherInformationRepository {

    /**
     * API key inserted as the first URL argument.
     */
    private static final String KEY = "YOUR_WUNDERGROUND_API_KEY";
    private static final String TAG = "WeatherUndergroundRepository";

    @NonNull
    private final LocaleUtil localeUtil;
    private final HttpConnectionUtil httpConnectionUtil;
    private final UnitConverter unitConverter;
    private final WundergroundDataParser wundergroundDataParser;
    private final WundergroundWeatherToEntityConverter
            wundergroundWeatherToEntityConverter;
    private final YrNoSunsetSunrise yrNoSunsetSunrise;

    /**
     * Format arguments in order: API key, service language code, latitude, longitude. The feature
     * path is fixed, so every call requests all five data sets.
     */
    private static final String URL =
            "http://api.wunderground.com/api/%s/astronomy/conditions/" +
                    "forecast10day/hourly/alerts/lang:%s/pws:0/q/%s,%s.json";

    public WeatherUndergroundRepository(
            @NonNull final HttpConnectionUtil httpConnectionUtil,
            @NonNull final WundergroundDataParser wundergroundDataParser,
            @NonNull final WundergroundWeatherToEntityConverter wundergroundWeatherToEntityConverter,
            @NonNull final UnitConverter unitConverter,
            @NonNull final YrNoSunsetSunrise yrNoSunsetSunrise,
            @NonNull final LocaleUtil localeUtil) {
        Log.v(TAG, "WeatherUndergroundRepository: ");
        Validator.validateNotNull(httpConnectionUtil, "httpConnectionUtil");
        Validator.validateNotNull(wundergroundDataParser, "wundergroundDataParser");
        Validator.validateNotNull(wundergroundWeatherToEntityConverter, "wundergroundWeatherToEntityConverter");
        Validator.validateNotNull(unitConverter, "unitConverter");
        Validator.validateNotNull(yrNoSunsetSunrise, "yrNoSunsetSunrise");
        Validator.validateNotNull(localeUtil, "localeUtil");

        this.httpConnectionUtil = httpConnectionUtil;
        this.unitConverter = unitConverter;
        this.wundergroundDataParser = wundergroundDataParser;
        this.wundergroundWeatherToEntityConverter =
                wundergroundWeatherToEntityConverter;
        this.yrNoSunsetSunrise = yrNoSunsetSunrise;
        this.localeUtil = localeUtil;
    }

    /**
     * Fills the URL with the key, the enum's service code and each coordinate formatted by
     * UnitConverter; English, for example, yields lang:EN.
     */
    @NonNull
    private String constructUrl(final double lat, final double lon,
                                @NonNull final WeatherUndergroundLanguage wuLanguage) {
        Log.v(TAG, "constructUrl: ");
        Validator.validateNotNull(wuLanguage, "language");
        return String.format(URL, KEY, wuLanguage.toValue(),
                unitConverter.convertToLatOrLongString(lat),
                unitConverter.convertToLatOrLongString(lon));
    }

    /**
     * Accepts the current temperature only when it lies strictly within 5 °C of the first hourly
     * entry. With an hourly value of 20, the values 24.9 and 15.1 pass while 25 and 15 fail. An
     * empty hourly list throws InvalidResponseException instead of returning false.
     */
    private boolean isCurrentTemperatureValid(
            @NonNull final WeatherInformationEntity weatherInformationEntity) {
        Validator.validateNotNull(weatherInformationEntity, "weatherInformationEntity");
        final CurrentWeatherDataEntity currentWeatherDataEntity =
                weatherInformationEntity.getCurrentWeatherDataEntity();
        final HourlyWeatherDataEntities hourlyWeatherDataEntities =
                weatherInformationEntity.getHourlyWeatherDataEntities();
        // Without this guard, get(0) below would have no element to read.
        if (hourlyWeatherDataEntities.getItemCount() <= 0) {
            throw new InvalidResponseException("The hourly weather data is empty");
        }

        final double hourlyTemperature =
                hourlyWeatherDataEntities.get(0).getTemperatureCelsius();
        final double currentTemperature =
                currentWeatherDataEntity.getCurrentTemperature();

        // The current temperature is valid when it is within 5 degrees Celsius of the next hour's temperature.
        return currentTemperature < hourlyTemperature + 5 &&
                currentTemperature > hourlyTemperature - 5;
    }

    // Replaces the current temperature with the next hour's temperature.
    private void setCurrentTemperatureWithNextHourTemperature(
            @NonNull final WeatherInformationEntity weatherInformationEntity) {
        Validator.validateNotNull(weatherInformationEntity, "weatherInformationEntity");
        final CurrentWeatherDataEntity currentWeatherDataEntity =
                weatherInformationEntity.getCurrentWeatherDataEntity();
        final HourlyWeatherDataEntities hourlyWeatherDataEntities =
                weatherInformationEntity.getHourlyWeatherDataEntities();
        // Same empty check as the validity test, so calling this method on its own with empty
        // hourly data also throws.
        if (hourlyWeatherDataEntities.getItemCount() <= 0) {
            throw new InvalidResponseException("The hourly weather data is empty");
        }

        final double hourlyTemperature =
                hourlyWeatherDataEntities.get(0).getTemperatureCelsius();
        currentWeatherDataEntity.setCurrentTemperature(hourlyTemperature);
    }

    /**
     * The caller's ISO language goes to the converter, while its mapped form only shapes the URL.
     * Failures in download, parsing or validity throw InvalidResponseException; failures in
     * sunrise and sunset lookup do not.
     */
    @Override
    public WeatherInformationEntity getWeatherInformation(
            @NonNull final LocationEntity locationEntity,
            @NonNull final String language) {
        Log.v(TAG, "getWeatherInformation: ");
        Validator.validateNotNull(locationEntity, "locationEntity");
        Validator.validateNotNullOrEmpty(language, "language");

        // Passing the device country lets en and zh resolve to British English or traditional
        // Chinese.
        final WeatherUndergroundLanguage wLanguage =
                WeatherUndergroundLanguage.convertFromIso6391Language(language,
                        localeUtil.getCurrentCountryCode());

        final String url = constructUrl(locationEntity.getLatitude(),
                locationEntity.getLongitude(), wLanguage);

        final String jsonResponse = httpConnectionUtil.getHttpResponse(url);
        // A blank body is rejected before parsing, and the exception message includes the body.
        if (jsonResponse == null || jsonResponse.trim().isEmpty()) {
            throw new InvalidResponseException("The json response is invalid: " + jsonResponse);
        }

        final WundergroundWeatherInformation wundergroundWeatherInformation =
                wundergroundDataParser.parse(jsonResponse);

        if (!wundergroundWeatherInformation.checkValidData()) {
            throw new InvalidResponseException("The json response is invalid: " + jsonResponse);
        }

        final WeatherInformationEntity result = wundergroundWeatherToEntityConverter.
                convert(wundergroundWeatherInformation, locationEntity, language);
        // Runs after conversion because it needs the hourly entities. An out-of-range value is
        // overwritten: a current 30 with an hourly 20 becomes 20.
        if (!isCurrentTemperatureValid(result)) {
            setCurrentTemperatureWithNextHourTemperature(result);
        }

        // Any exception in this block is logged and swallowed, so the weather data is still
        // returned when sunrise or sunset cannot be found, possibly leaving them unset.
        try {
            // The converter may leave today's times null; only in that case is the separate
            // sunrise service queried.
            if (result.getTodaySunsetSunrise() == null) {
                result.setTodaySunsetSunrise(yrNoSunsetSunrise.getTodaySunsetSunrise(locationEntity));
            }
            final SunsetSunriseEntity todaySunSetSunRise =
                    result.getTodaySunsetSunrise();
            if (todaySunSetSunRise != null) {
                // Tomorrow's sunrise and sunset are taken as today's plus one day.
                final Time2 sunset =
                        todaySunSetSunRise.getSunset(TimeZone.getTimeZone("UTC"));
                final Time2 sunRise =
                        todaySunSetSunRise.getSunRise(TimeZone.getTimeZone("UTC"));
                result.setTomorrowSunsetSunrise(new SunsetSunriseEntity(
                        sunRise.plusDays(1), sunset.plusDays(1)));
            } else {
                // Reached only when today's times are still null after the fallback, so tomorrow's
                // times are fetched on their own.
                result.setTomorrowSunsetSunrise(yrNoSunsetSunrise.getTomorrowSunsetSunrise(locationEntity));
            }
        } catch (final Exception e) {
            Log.e(TAG, "getWeatherInformation: ", e);
        }
        return result;
    }
}
