/*
 * Assembles the data for today's view from several sources. Current conditions come from the
 * entity's current-weather record, and today's min/max temperature and day description come from
 * the daily entry dated today. It adds today's sunrise and sunset, plus an hourly forecast from
 * the next whole hour until 06:00 tomorrow. Hour selection and sunrise conversion are delegated to
 * the injected ConvertersUtil, and every time is interpreted in the time zone passed to convert.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.converters;

import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.HourlyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TodayWeatherData;
import com.ixmevex.animatedwidgets.model.entities.weather.CurrentWeatherDataEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.DailyWeatherDataEntities;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDay;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDayDescription;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Assertion;

import java.util.TimeZone;

class TodayWeatherConverter {
    private static final String TAG = TodayWeatherConverter.class.getSimpleName();

    private final ConvertersUtil convertersUtil;

    TodayWeatherConverter(ConvertersUtil convertersUtil) {
        Log.v(TAG, "TodayWeatherConverter: ");
        Assertion.assertNotNull(convertersUtil, "convertersUtil");
        this.convertersUtil = convertersUtil;
    }

    /**
     * Returns the first daily entry whose day, read in timeZone, is today, or null when none
     * matches. Because of the break, later entries for the same day are ignored.
     */
    private WeatherForDay getTodayWeatherEntity(
            DailyWeatherDataEntities dailyWeatherDataEntities,
            final TimeZone timeZone) {
        Log.d(TAG, "getTodayWeatherEntity: ");
        Assertion.assertNotNull(dailyWeatherDataEntities, "dailyWeatherDataEntities");
        Assertion.assertNotNull(timeZone, "timeZone");

        WeatherForDay todayWeatherEntity = null;
        for (WeatherForDay dailyWeatherDataEntity : dailyWeatherDataEntities) {
            if (dailyWeatherDataEntity.getDay(timeZone).isToday()) {
                todayWeatherEntity = dailyWeatherDataEntity;
                break;
            }
        }
        return todayWeatherEntity;
    }

    /**
     * The caller passes in the last-update time rather than this method reading it, and it is
     * stored unchanged in the result.
     */
    TodayWeatherData convert(
            final WeatherInformationEntity weatherInformationEntity,
            final TimeZone timeZone,
            final Time2 lastUpdateFromCacheOrService) {
        Log.v(TAG, "convert: ");
        Assertion.assertNotNull(weatherInformationEntity, "weatherInformationEntity");
        Assertion.assertNotNull(timeZone, "timeZone");
        Assertion.assertNotNull(lastUpdateFromCacheOrService, "lastUpdateFromCacheOrService");

        final CurrentWeatherDataEntity currentWeatherDataEntity =
                weatherInformationEntity.getCurrentWeatherDataEntity();

        final WeatherForDay todayWeather =
                getTodayWeatherEntity(weatherInformationEntity.getDailyWeatherDataEntities(), timeZone);

        // These stay null when no daily entry is dated today, so the result shows no min/max
        // instead of failing.
        Double minTemperatureCelsius = null;
        Double maxTemperatureCelsius = null;

        if (todayWeather != null) {
            minTemperatureCelsius = todayWeather.getMinTemperatureCelsius();
            maxTemperatureCelsius = todayWeather.getMaxTemperatureCelsius();
        }
        final SunsetSunriseData todaySunsetSunrise =
                convertersUtil.convert(weatherInformationEntity.getTodaySunsetSunrise(), timeZone);


        // now is taken once, so the start and end of the hourly window are derived from the same
        // instant.
        final Time2 now = Time2.now(timeZone);

        final Time2 tomorrowDate = now.plusDays(1);
        // The window starts at the next whole hour. For a current time of 14:35, getHourOfDay() is
        // 14, so the start becomes today 00:00 plus 15 hours, which is 15:00. At 23:xx the offset
        // added to the start of the day is 24 hours.
        final Time2 hourlyWeatherStartingFrom =
                Time2.nowStartOfDay(timeZone).plusHours(now.getHourOfDay() + 1);
        // The window ends at 06:00 on the calendar day after now. Because both bounds are
        // inclusive, an entry stamped exactly 06:00 is kept.
        final Time2 hourlyWeatherEnding = Time2.of(timeZone,
                tomorrowDate.getYear(),
                tomorrowDate.getMonth(),
                tomorrowDate.getDayOfMonth(),
                6,
                0,
                0);

        final HourlyWeatherData hourlyWeatherData = convertersUtil.getHourlyWeather(
                weatherInformationEntity.getHourlyWeatherDataEntities(),
                hourlyWeatherStartingFrom,
                hourlyWeatherEnding,
                timeZone);

        // Without a today entry, an all-null description is substituted, so the result never holds
        // a null description.
        final WeatherForDayDescription weatherForDayDescription = todayWeather != null ?
                todayWeather.getWeatherForDayDescription() :
                new WeatherForDayDescription(null, null, null, null, null, null);

        // currentWeatherDataEntity must be present, since its getters are called directly for most
        // fields.
        return new TodayWeatherData(
                currentWeatherDataEntity.getWeatherCondition(),
                currentWeatherDataEntity.getCurrentTemperature(),
                currentWeatherDataEntity.getFeelsLikeTemperature(),
                minTemperatureCelsius,
                maxTemperatureCelsius,
                currentWeatherDataEntity.getCurrentWeatherDescription(),
                currentWeatherDataEntity.getDevPointTemperature(),
                currentWeatherDataEntity.getHumidity(),
                currentWeatherDataEntity.getVisibility(),
                currentWeatherDataEntity.getUltraVioletIndex(),
                currentWeatherDataEntity.getWindSpeed(),
                currentWeatherDataEntity.getWindDirection(),
                currentWeatherDataEntity.getWindDirectionDegree(),
                todaySunsetSunrise,
                hourlyWeatherData,
                currentWeatherDataEntity.getPressure(),
                lastUpdateFromCacheOrService,
                weatherForDayDescription,
                timeZone);
    }
}
