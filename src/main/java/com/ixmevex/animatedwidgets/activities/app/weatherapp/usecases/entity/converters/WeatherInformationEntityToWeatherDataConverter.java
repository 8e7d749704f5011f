/*
 * Converts a stored weather information entity into the use-case WeatherData. It copies the
 * location, picks one time zone, and passes the entity with that zone to the today, tomorrow and
 * daily converters, then combines their results. Every part uses the same zone, so the three views
 * agree on calendar days.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.converters;

import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.LocationData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.TimeZoneEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.TimeZone;

public class WeatherInformationEntityToWeatherDataConverter {
    private static final String TAG = WeatherInformationEntityToWeatherDataConverter.class.getSimpleName();

    private final TodayWeatherConverter todayWeatherConverter;
    private final TomorrowWeatherConverter tomorrowWeatherConverter;
    private final DailyWeatherConverter dailyWeatherConverter;

    /**
     * The constructor is package-private, and UseCaseConvertersInjection supplies the wired
     * instance. Each converter is validated non-null before it is stored.
     */
    WeatherInformationEntityToWeatherDataConverter(
            TodayWeatherConverter todayWeatherConverter,
            TomorrowWeatherConverter tomorrowWeatherConverter,
            DailyWeatherConverter dailyWeatherConverter) {
        Log.v(TAG, "WeatherInformationEntityToWeatherDataConverter: ");
        Validator.validateNotNull(todayWeatherConverter, "todayWeatherConverter");
        Validator.validateNotNull(tomorrowWeatherConverter, "tomorrowWeatherConverter");
        Validator.validateNotNull(dailyWeatherConverter, "dailyWeatherConverter");

        this.todayWeatherConverter = todayWeatherConverter;
        this.tomorrowWeatherConverter = tomorrowWeatherConverter;
        this.dailyWeatherConverter = dailyWeatherConverter;
    }

    /**
     * The entity and its location must be non-null, since their getters are called directly. The
     * last-update time is read with the chosen time zone and passed to the today converter, and it
     * is also passed twice to WeatherData itself.
     */
    public WeatherData convertFrom(final WeatherInformationEntity weatherInformationEntity) {
        Log.v(TAG, "convertFrom: ");
        final LocationEntity locationEntity = weatherInformationEntity.getLocationData();

        final LocationData locationData = new LocationData(
                locationEntity.getLatitude(),
                locationEntity.getLongitude(),
                locationEntity.getName(),
                locationEntity.getCountry());

        // Falls back to the device's default time zone when the entity has none.
        final TimeZoneEntity timeZoneOnServer = weatherInformationEntity.getTimeZoneEntity();
        TimeZone timeZone = null;
        if (timeZoneOnServer != null) {
            timeZone = timeZoneOnServer.getTimeZone();
        }

        // This check also covers a TimeZoneEntity whose own zone is null, not only a missing
        // entity.
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }

        // All three converters receive the same timeZone. Whenever the entity provides a zone,
        // "today" and "tomorrow" are judged in the location's zone rather than the device's.
        final WeatherData weatherData = new WeatherData(
                locationData,
                todayWeatherConverter.convert(
                        weatherInformationEntity,
                        timeZone,
                        weatherInformationEntity.getLastUpdate(timeZone)),
                tomorrowWeatherConverter.convert(weatherInformationEntity, timeZone),
                dailyWeatherConverter.convert(weatherInformationEntity, timeZone),
                weatherInformationEntity.getLastUpdate(timeZone),
                weatherInformationEntity.getLastUpdate(timeZone),
                timeZone);
        return weatherData;
    }
}
