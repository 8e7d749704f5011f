/*
 * Assembles the data for tomorrow's view from the same weather information entity. Tomorrow's
 * daily entry supplies the temperatures, condition and description, and tomorrow's sunrise and
 * sunset come through ConvertersUtil. Hourly entries are used twice: for a displayed forecast from
 * 07:00 to 23:59:59, and for daily aggregates computed over the whole day from 00:00. Each
 * aggregate helper scans the hourly entities once, skips null readings and returns null when no
 * reading exists. The calendar-day boundaries are computed from the current time in the supplied
 * time zone.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.converters;

import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.HourlyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TomorrowWeatherData;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.DailyWeatherDataEntities;
import com.ixmevex.animatedwidgets.model.entities.weather.HourlyWeatherDataEntities;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDay;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDayDescription;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForHour;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.WindInformation;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Assertion;

import java.util.TimeZone;

class TomorrowWeatherConverter {
    private static final String TAG = TomorrowWeatherConverter.class.getSimpleName();

    /**
     * Provides the sunrise/sunset conversion and both hourly window filters.
     */
    private final ConvertersUtil convertersUtil;

    TomorrowWeatherConverter(ConvertersUtil convertersUtil) {
        Log.v(TAG, "TodayWeatherConverter: ");
        Assertion.assertNotNull(convertersUtil, "convertersUtil");
        this.convertersUtil = convertersUtil;
    }

    /**
     * Returns the first daily entry whose day, read in timeZone, is tomorrow, or null when none
     * matches.
     */
    private WeatherForDay getTomorrowWeatherEntity(DailyWeatherDataEntities dailyWeatherDataEntities,
                                                   final TimeZone timeZone) {
        Assertion.assertNotNull(dailyWeatherDataEntities, "dailyWeatherDataEntities");
        Assertion.assertNotNull(timeZone, "timeZone");

        Log.d(TAG, "getTomorrowWeatherEntity: ");
        WeatherForDay tomorrowWeatherEntity = null;
        for(final WeatherForDay dailyWeatherForDay : dailyWeatherDataEntities){
            if(dailyWeatherForDay.getDay(timeZone).isTomorrow()){
                tomorrowWeatherEntity = dailyWeatherForDay;
                break;
            }
        }
        return tomorrowWeatherEntity;
    }

    /**
     * Returns the smallest non-null hourly pressure. While the running value is null, it takes the
     * current entry's reading, so leading null readings are skipped until the first real value;
     * after that, only strictly smaller values replace it. For readings null, 1012, 1008, null,
     * 1010 the result is 1008. An empty collection or all-null readings give null.
     */
    private Integer getMinimumPressure(final HourlyWeatherDataEntities hourlyWeatherData) {
        Log.v(TAG, "getMinimumPressure: ");
        Assertion.assertNotNull(hourlyWeatherData, "hourlyWeatherData");
        Integer minimumPressure = null;
        for (WeatherForHour weatherForHour : hourlyWeatherData) {
            if (minimumPressure == null) {
                minimumPressure = weatherForHour.getPressure();
                continue;
            }
            if (weatherForHour.getPressure() != null && weatherForHour.getPressure() < minimumPressure) {
                minimumPressure = weatherForHour.getPressure();
            }
        }
        return minimumPressure;
    }

    /**
     * Mirrors getMinimumPressure but keeps the largest non-null reading; for 1012, null, 1015 the
     * result is 1015.
     */
    private Integer getMaximumPressure(final HourlyWeatherDataEntities hourlyWeatherData) {
        Log.v(TAG, "getMaximumPressure: ");
        Assertion.assertNotNull(hourlyWeatherData, "hourlyWeatherData");
        Integer maximumPressure = null;
        for (WeatherForHour weatherForHour : hourlyWeatherData) {
            if (maximumPressure == null) {
                maximumPressure = weatherForHour.getPressure();
                continue;
            }
            if (weatherForHour.getPressure() != null && weatherForHour.getPressure() > maximumPressure) {
                maximumPressure = weatherForHour.getPressure();
            }
        }
        return maximumPressure;
    }

    /**
     * Returns the smallest non-null hourly humidity, found with the same null-skipping scan as the
     * pressure helpers, or null when no entry has a humidity.
     */
    private Integer getMinimumHumidity(final HourlyWeatherDataEntities hourlyWeatherData) {
        Log.v(TAG, "getMinimumHumidity: ");
        Assertion.assertNotNull(hourlyWeatherData, "hourlyWeatherData");
        Integer minimumHumidity = null;
        for (WeatherForHour weatherForHour : hourlyWeatherData) {
            if (minimumHumidity == null) {
                minimumHumidity = weatherForHour.getHumidity();
                continue;
            }
            if (weatherForHour.getHumidity() != null && weatherForHour.getHumidity() < minimumHumidity) {
                minimumHumidity = weatherForHour.getHumidity();
            }
        }
        return minimumHumidity;
    }

    /**
     * Returns the largest non-null hourly humidity, or null when none is recorded.
     */
    private Integer getMaximumHumidity(final HourlyWeatherDataEntities hourlyWeatherData) {
        Log.v(TAG, "getMaximumHumidity: ");
        Assertion.assertNotNull(hourlyWeatherData, "hourlyWeatherData");
        Integer maximumHumidity = null;
        for (WeatherForHour weatherForHour : hourlyWeatherData) {
            if (maximumHumidity == null) {
                maximumHumidity = weatherForHour.getHumidity();
                continue;
            }
            if (weatherForHour.getHumidity() != null && weatherForHour.getHumidity() > maximumHumidity) {
                maximumHumidity = weatherForHour.getHumidity();
            }
        }
        return maximumHumidity;
    }

    /**
     * Returns the largest non-null UV index over the scanned hours; for 0, 3, 5, 2 it returns 5.
     */
    private Integer getMaximumUvi(final HourlyWeatherDataEntities hourlyWeatherData) {
        Log.v(TAG, "getMaximumUvi: ");
        Assertion.assertNotNull(hourlyWeatherData, "hourlyWeatherData");
        Integer maximumUvIndex = null;
        for (WeatherForHour weatherForHour : hourlyWeatherData) {
            if (maximumUvIndex == null) {
                maximumUvIndex = weatherForHour.getUvIndex();
                continue;
            }
            if (weatherForHour.getUvIndex() != null && weatherForHour.getUvIndex() > maximumUvIndex) {
                maximumUvIndex = weatherForHour.getUvIndex();
            }
        }
        return maximumUvIndex;
    }

    /**
     * Returns the smallest non-null wind speed, using the same null-skipping scan. Each entry's
     * getWindInformation() is dereferenced directly, so every scanned hour needs a wind record.
     */
    private Double getMinimumWindSpeed(final HourlyWeatherDataEntities hourlyWeatherData) {
        Log.v(TAG, "getMinimumWindSpeed: ");
        Assertion.assertNotNull(hourlyWeatherData, "hourlyWeatherData");

        Double minimumWindSpeed = null;
        for (WeatherForHour weatherForHour : hourlyWeatherData) {
            if (minimumWindSpeed == null) {
                minimumWindSpeed = weatherForHour.getWindInformation().getWindSpeedMetersPerSecond();
                continue;
            }
            if (weatherForHour.getWindInformation().getWindSpeedMetersPerSecond() != null &&
                    weatherForHour.getWindInformation().getWindSpeedMetersPerSecond() < minimumWindSpeed) {
                minimumWindSpeed = weatherForHour.getWindInformation().getWindSpeedMetersPerSecond();
            }
        }
        return minimumWindSpeed;
    }

    /**
     * Returns the whole wind record of the windiest hour rather than just the speed, so speed,
     * direction and degrees all come from the same hour. The first entry with a non-null speed is
     * taken by the first branch. Later entries replace it only with a strictly greater speed, so
     * ties keep the earliest hour. For speeds 4.0, null, 6.5, 6.5 the record of the first 6.5 hour
     * is returned. Entries with a null speed are never chosen, and null is returned when no hour
     * has a speed.
     */
    private WindInformation getMaximumWindSpeed(final HourlyWeatherDataEntities hourlyWeatherData) {
        Log.v(TAG, "getMaximumWindSpeed: ");
        Assertion.assertNotNull(hourlyWeatherData, "hourlyWeatherData");

        WindInformation maximumWindInformation = null;
        double maximumWindSpeed = -1;
        for (WeatherForHour weatherForHour : hourlyWeatherData) {
            final WindInformation weatherForHourWindInformation = weatherForHour.getWindInformation();
            if ((maximumWindInformation == null &&
                    weatherForHourWindInformation.getWindSpeedMetersPerSecond() != null)
                    || (weatherForHourWindInformation.getWindSpeedMetersPerSecond() != null &&
                    weatherForHourWindInformation.getWindSpeedMetersPerSecond() > maximumWindSpeed)) {
                maximumWindSpeed = weatherForHourWindInformation.getWindSpeedMetersPerSecond();
                maximumWindInformation = weatherForHourWindInformation;
            }
        }
        return maximumWindInformation;
    }

    /**
     * timeZone decides which daily entry counts as tomorrow and where tomorrow's hour windows
     * begin and end.
     */
    TomorrowWeatherData convert(final WeatherInformationEntity weatherInformationEntity,
                                final TimeZone timeZone) {
        Log.v(TAG, "convert: ");
        Assertion.assertNotNull(weatherInformationEntity, "weatherInformationEntity");
        Assertion.assertNotNull(timeZone, "timeZone");

        final WeatherForDay tomorrowWeather = getTomorrowWeatherEntity(
                weatherInformationEntity.getDailyWeatherDataEntities(),
                timeZone);

        Double minTemperatureCelsius = null;
        Double maxTemperatureCelsius = null;
        String weatherForecast = null;
        // The temperatures and forecast text stay null when no daily entry is dated tomorrow, but
        // the condition defaults to WeatherCondition.NoData.
        WeatherCondition weatherCondition = WeatherCondition.NoData;
        if (tomorrowWeather != null) {
            minTemperatureCelsius = tomorrowWeather.getMinTemperatureCelsius();
            maxTemperatureCelsius = tomorrowWeather.getMaxTemperatureCelsius();
            weatherForecast = tomorrowWeather.getWeatherConditionDescription();
            weatherCondition = tomorrowWeather.getWeatherCondition();
        }

        final SunsetSunriseData tomorrowSunsetSunrise =
                convertersUtil.convert(weatherInformationEntity.getTomorrowSunsetSunrise(), timeZone);

        final Time2 now = Time2.now(timeZone);

        // tomorrowDate is one day after now. Only its year, month and day are used to build the
        // three time bounds below.
        final Time2 tomorrowDate = now.plusDays(1);
        final Time2 startTime = Time2.of(timeZone,
                tomorrowDate.getYear(),
                tomorrowDate.getMonth(),
                tomorrowDate.getDayOfMonth(),
                0,
                0,
                0);
        // The displayed hourly forecast starts at 07:00, later than the 00:00 start used for the
        // aggregates. Night hours therefore count toward tomorrow's minima and maxima without
        // being listed.
        final Time2 tomorrowAt7am = Time2.of(timeZone,
                tomorrowDate.getYear(),
                tomorrowDate.getMonth(),
                tomorrowDate.getDayOfMonth(),
                7,
                0,
                0);
        // With the inclusive end, 23:59:59 keeps every hour of tomorrow and excludes the 00:00
        // entry of the following day.
        final Time2 endTime = Time2.of(timeZone,
                tomorrowDate.getYear(),
                tomorrowDate.getMonth(),
                tomorrowDate.getDayOfMonth(),
                23,
                59,
                59);

        final HourlyWeatherData hourlyWeatherData = convertersUtil.getHourlyWeather(
                weatherInformationEntity.getHourlyWeatherDataEntities(),
                tomorrowAt7am,
                endTime,
                timeZone);

        // Raw entities are kept for this window because the aggregate helpers read pressure,
        // humidity and UV index. Those fields are not passed into the use-case hourly entries
        // built by getHourlyWeather.
        final HourlyWeatherDataEntities hourlyWeatherDataEntities =
                convertersUtil.getHourlyWeatherDataEntities(
                        weatherInformationEntity.getHourlyWeatherDataEntities(),
                        startTime,
                        endTime,
                        timeZone);

        final Integer minimumHumidity = getMinimumHumidity(hourlyWeatherDataEntities);
        final Integer maximumHumidity = getMaximumHumidity(hourlyWeatherDataEntities);
        final Integer maximumUvi = getMaximumUvi(hourlyWeatherDataEntities);
        final Double minimumWindSpeed = getMinimumWindSpeed(hourlyWeatherDataEntities);

        // Direction, speed and degrees all come from the single windiest hour, and they stay null
        // when no hour has a wind speed.
        final WindInformation maximumWindInformation = getMaximumWindSpeed(hourlyWeatherDataEntities);
        String windDirection = null;
        Double maximumWindSpeed = null;
        Integer windDirectionDegrees = null;
        if (maximumWindInformation != null) {
            windDirection = maximumWindInformation.getWindDirection();
            maximumWindSpeed = maximumWindInformation.getWindSpeedMetersPerSecond();
            windDirectionDegrees = maximumWindInformation.getDegrees();
        }

        final Integer minimumPressure = getMinimumPressure(hourlyWeatherDataEntities);
        final Integer maximumPressure = getMaximumPressure(hourlyWeatherDataEntities);
        // An all-null description stands in when tomorrow has no daily entry, so the result's
        // description is never null.
        final WeatherForDayDescription weatherForDayDescription = tomorrowWeather != null ?
                tomorrowWeather.getWeatherForDayDescription() :
                new WeatherForDayDescription(null, null, null, null, null, null);
        return new TomorrowWeatherData(
                weatherCondition,
                minTemperatureCelsius,
                maxTemperatureCelsius,
                weatherForecast,
                minimumHumidity,
                maximumHumidity,
                maximumUvi,
                minimumWindSpeed,
                maximumWindSpeed,
                windDirection,
                windDirectionDegrees,
                tomorrowSunsetSunrise,
                hourlyWeatherData,
                minimumPressure,
                maximumPressure,
                weatherForDayDescription,
                timeZone);
    }
}
