/*
 * Assembles a WundergroundWeatherToEntityConverter by building each sub-converter by hand and
 * passing in their shared dependencies. Each call builds a complete new object graph and caches
 * nothing, so two calls return independent converters.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.repositories.util.RepositoryUtilInjection;
import com.ixmevex.animatedwidgets.model.repositories.util.WeatherDescription;
import com.ixmevex.animatedwidgets.util.JsonUtil;
import com.ixmevex.animatedwidgets.util.TextUtils;
import com.ixmevex.animatedwidgets.util.datetime.DateTimeInjection;
import com.ixmevex.animatedwidgets.util.datetime.TimeUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Use this class as service locator pattern (Alternative of Dependency Injection Frameworks).
 * Class that is used to inject the Wunderground json to entity converter.
 */
public class WundergroundJsonToEntityInjection {

    /**
     * Tag used for logcat output.
     */
    private static final String TAG = "WundergroundJsonToEntityInjection";

    @NonNull
    public static WundergroundWeatherToEntityConverter provideWundergroundWeatherInformationToWeatherInformationEntityConverter(
            @NonNull final Application applicationContext) {
        Log.v(TAG, "provideWundergroundWeatherInformationToWeatherInformationEntityConverter: ");
        // Checked before use because the context feeds the description provider, three converters
        // and getResources below.
        Validator.validateNotNull(applicationContext, "applicationContext");
        // This single instance is passed both to SunriseSunsetConverter and to the final
        // converter, so both work with the same time zone logic.
        TimeZoneConverter timeZoneConverter = new TimeZoneConverter();
        SunriseSunsetConverter sunriseSunsetConverter = new SunriseSunsetConverter(timeZoneConverter);
        LocationConverter locationConverter = new LocationConverter();
        JsonUtil jsonUtil = new JsonUtil();
        WeatherDescription weatherDescription = RepositoryUtilInjection.provideWeatherDescription(applicationContext);
        // Wraps the same jsonUtil that is also handed directly to the current, daily and hourly
        // converters.
        WeatherUndergroundJsonUtil weatherUndergroundJsonUtil = new WeatherUndergroundJsonUtil(jsonUtil);
        CurrentWeatherConverter currentWeatherConverter = new CurrentWeatherConverter(jsonUtil, weatherDescription, weatherUndergroundJsonUtil,
                applicationContext);
        TextUtils textTransformations = new TextUtils();
        DailyWeatherConverter dailyWeatherConverter = new DailyWeatherConverter(jsonUtil, textTransformations, weatherUndergroundJsonUtil,
                applicationContext);
        HourlyWeatherConverter hourlyWeatherConverter = new HourlyWeatherConverter(jsonUtil, weatherUndergroundJsonUtil, applicationContext);
        // Only the alerts converter uses timeUtil. That converter takes the context's Resources
        // instead of the Application, to look up its localized strings.
        TimeUtil timeUtil = DateTimeInjection.provideTimeUtil();
        WeatherAlertsConverter weatherAlertsConverter = new WeatherAlertsConverter(applicationContext.getResources(), timeUtil);
        // The arguments are positional, so their order must match the constructor's parameter
        // list.
        return new WundergroundWeatherToEntityConverter(currentWeatherConverter, dailyWeatherConverter,
                hourlyWeatherConverter, locationConverter, sunriseSunsetConverter, timeZoneConverter, weatherAlertsConverter);
    }

}
