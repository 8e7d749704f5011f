/*
 * Wires up the Dark Sky JSON conversion graph and returns its top-level
 * DarkSkyJsonToEntityConverter. One DarkSkyMeasureUnitConverter and one
 * DarkSkyWeatherConditionConverter are built and handed to each converter that takes them. The
 * current, hourly and daily converters share both; the alerts and sunset converters share the
 * measure-unit converter.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.repositories.util.RepositoryUtilInjection;
import com.ixmevex.animatedwidgets.model.repositories.util.WeatherDescription;
import com.ixmevex.animatedwidgets.util.JsonUtil;
import com.ixmevex.animatedwidgets.util.UnitConverter;
import com.ixmevex.animatedwidgets.util.UtilInjection;
import com.ixmevex.animatedwidgets.util.datetime.DateTimeInjection;
import com.ixmevex.animatedwidgets.util.datetime.TimeUtil;
import com.ixmevex.animatedwidgets.util.json.JsonInjection;
import com.ixmevex.animatedwidgets.util.validation.Validator;

@Keep
public class DarkSkyJsonConverterInjector {
    /**
     * Builds a new graph on each call, so nothing is cached between calls. The application context
     * goes both to the weather description provider and to the measure-unit converter.
     */
    public static DarkSkyJsonToEntityConverter provideDarkSkyJsonToEntityConverter(@NonNull final Application applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");

        WeatherDescription weatherDescription = RepositoryUtilInjection.provideWeatherDescription(applicationContext);

        DarkSkyWeatherConditionConverter darkSkyWeatherConditionConverter = new DarkSkyWeatherConditionConverter();

        TimeUtil timeUtil = DateTimeInjection.provideTimeUtil();

        UnitConverter unitConverter = UtilInjection.provideUnitConverter();

        JsonUtil jsonUtil = JsonInjection.provideJsonUtil();

        // This must be built before the converters below; all of them except the time zone
        // converter receive it.
        DarkSkyMeasureUnitConverter darkSkyMeasureUnitConverter = new DarkSkyMeasureUnitConverter(
                timeUtil,
                unitConverter,
                jsonUtil,
                weatherDescription,
                applicationContext);

        DarkSkyCurrentWeatherConverter darkSkyCurrentWeatherConverter = new DarkSkyCurrentWeatherConverter(
                darkSkyWeatherConditionConverter,
                darkSkyMeasureUnitConverter);

        DarkSkyHourlyWeatherConverter darkSkyHourlyWeatherConverter = new DarkSkyHourlyWeatherConverter(
                darkSkyMeasureUnitConverter,
                darkSkyWeatherConditionConverter);

        DarkSkyDailyWeatherConverter darkSkyDailyWeatherConverter = new DarkSkyDailyWeatherConverter(
                darkSkyMeasureUnitConverter,
                darkSkyWeatherConditionConverter);

        DarkSkyTimeZoneConverter darkSkyDailyTimeZoneConverter = new DarkSkyTimeZoneConverter();

        DarkSkyAlertsConverter darkSkyAlertsConverter = new DarkSkyAlertsConverter(darkSkyMeasureUnitConverter);

        DarkSkySunsetSunriseConverter darkSkySunsetSunriseConverter = new DarkSkySunsetSunriseConverter(
                darkSkyMeasureUnitConverter);

        // The six converters are passed positionally in the order the DarkSkyJsonToEntityConverter
        // constructor declares, with alerts last.
        return new DarkSkyJsonToEntityConverter(
                darkSkyCurrentWeatherConverter,
                darkSkyHourlyWeatherConverter,
                darkSkyDailyWeatherConverter,
                darkSkyDailyTimeZoneConverter,
                darkSkySunsetSunriseConverter,
                darkSkyAlertsConverter);
    }
}
