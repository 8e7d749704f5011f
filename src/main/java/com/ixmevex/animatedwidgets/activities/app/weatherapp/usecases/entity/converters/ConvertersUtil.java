/*
 * Shared helpers for the weather converters: one turns a stored sunrise/sunset entity into its
 * use-case form, and two select hourly entries whose hour falls inside an inclusive time window,
 * with the hour read in a given time zone. getHourlyWeather turns each selected entry into a
 * use-case WeatherForHour with converted wind data. getHourlyWeatherDataEntities keeps the
 * selected entries as they are, so callers can compute their own aggregates from them. The class
 * keeps no state beyond its static log tag, so one instance can serve several converters.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.converters;

import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.HourlyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WindInfo;
import com.ixmevex.animatedwidgets.model.entities.weather.HourlyWeatherDataEntities;
import com.ixmevex.animatedwidgets.model.entities.weather.SunsetSunriseEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForHour;
import com.ixmevex.animatedwidgets.model.entities.weather.WindInformation;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.wind.WindDirection;

import java.util.TimeZone;

class ConvertersUtil {
    private static final String TAG = ConvertersUtil.class.getSimpleName();

    /**
     * Converts a stored sunrise/sunset entity into SunsetSunriseData, with both times read in
     * timeZone. The time zone is required even when the entity is absent. A null entity yields
     * null, so callers must accept a missing result.
     */
    SunsetSunriseData convert(final SunsetSunriseEntity sunsetSunriseEntity, final TimeZone timeZone) {
        Assertion.assertNotNull(timeZone, "timeZone");
        if (sunsetSunriseEntity == null) {
            return null;
        }
        return new SunsetSunriseData(
                sunsetSunriseEntity.getSunRise(timeZone),
                sunsetSunriseEntity.getSunset(timeZone),
                timeZone);
    }

    /**
     * Builds the use-case wind info from a stored wind record. A missing record still produces a
     * WindInfo with all three values null, so every hourly entry carries a wind object.
     * WindDirection derives the direction enum from the degree value, and the degrees are narrowed
     * to Float only when they are present.
     */
    private WindInfo convertToWindInfo(final WindInformation windInformation) {
        if(windInformation == null){
            return new WindInfo(null, null, null);
        }
        final WindDirection windDirection = WindDirection
                .convertToWindDirectionFromDegrees(windInformation.getDegrees());
        final Float windDirectionDegrees = windInformation.getDegrees() != null
                ? windInformation.getDegrees().floatValue()
                : null;

        final WindInfo windInfo = new WindInfo(
                windDirection,
                windInformation.getWindSpeedMetersPerSecond(),
                windDirectionDegrees);
        return windInfo;
    }

    /**
     * Keeps only entries whose hour lies between hourlyWeatherStartingFrom and
     * hourlyWeatherEnding, both bounds inclusive, in source order. Each kept entry is mapped to a
     * use-case WeatherForHour. An empty source gives an empty HourlyWeatherData.
     */
    HourlyWeatherData getHourlyWeather(
            final HourlyWeatherDataEntities hourlyWeatherDataEntities,
            final Time2 hourlyWeatherStartingFrom,
            final Time2 hourlyWeatherEnding,
            final TimeZone timeZone) {
        Log.v(TAG, "getHourlyWeatherStartingFromTime: ");

        Assertion.assertNotNull(hourlyWeatherDataEntities, "hourlyWeatherDataEntities");
        Assertion.assertNotNull(hourlyWeatherStartingFrom, "hourlyWeatherStartingFrom");
        Assertion.assertNotNull(timeZone, "timeZone");

        final HourlyWeatherData hourlyWeather = new HourlyWeatherData();
        for (final WeatherForHour hourlyWeatherDataEntity : hourlyWeatherDataEntities) {
            final Time2 weatherInfoTime = hourlyWeatherDataEntity.getHour(timeZone);
            if (weatherInfoTime.isAfterOrEqual(hourlyWeatherStartingFrom) &&
                    weatherInfoTime.isBeforeOrEqual(hourlyWeatherEnding)) {
                // The fully qualified name is needed because the entity-layer WeatherForHour is
                // imported under the same simple name.
                hourlyWeather.addWeatherForHour(
                        new com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherForHour(
                        weatherInfoTime,
                        hourlyWeatherDataEntity.getWeatherCondition(),
                        hourlyWeatherDataEntity.getTemperatureCelsius(),
                        hourlyWeatherDataEntity.getProbabilityOfPrecipitation(),
                        convertToWindInfo(hourlyWeatherDataEntity.getWindInformation()),
                        hourlyWeatherDataEntity.getPrecipitationQuantityMm()
                ));
            }
        }
        return hourlyWeather;
    }

    /**
     * Uses the same inclusive window test as getHourlyWeather, but adds the matching source
     * entries unchanged to a new collection. Fields such as pressure, humidity and UV index
     * therefore stay available for the caller to aggregate.
     */
    HourlyWeatherDataEntities getHourlyWeatherDataEntities(
            final HourlyWeatherDataEntities hourlyWeatherDataEntities,
            final Time2 hourlyWeatherStartingFrom,
            final Time2 hourlyWeatherEnding,
            final TimeZone timeZone) {
        Log.v(TAG, "getHourlyWeatherStartingFromTime: ");
        Assertion.assertNotNull(hourlyWeatherDataEntities, "hourlyWeatherDataEntities");
        Assertion.assertNotNull(hourlyWeatherStartingFrom, "hourlyWeatherStartingFrom");
        Assertion.assertNotNull(timeZone, "timeZone");

        final HourlyWeatherDataEntities result = new HourlyWeatherDataEntities();
        for (WeatherForHour hourlyWeatherDataEntity : hourlyWeatherDataEntities) {
            final Time2 weatherInfoTime = hourlyWeatherDataEntity.getHour(timeZone);
            if (weatherInfoTime.isAfterOrEqual(hourlyWeatherStartingFrom) &&
                    weatherInfoTime.isBeforeOrEqual(hourlyWeatherEnding)) {
                result.addWeatherForHour(hourlyWeatherDataEntity);
            }
        }
        return result;
    }
}
