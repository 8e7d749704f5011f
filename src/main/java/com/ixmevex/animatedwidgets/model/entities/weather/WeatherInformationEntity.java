/*
 * Bundles one provider's full answer for one location into a single object, which the cache writes
 * and reads through the serializer from WeatherSerializersInjection. The shorter constructor
 * delegates to the longer one with new no-argument MinutelyWeatherDataEntities and
 * DailySunsetSunrise instances, so neither of those is null after construction. Today's and
 * tomorrow's sunrise and sunset can be replaced later; every other field is final. Alerts,
 * provider, minutely data and the daily sunrise list are stored but have no getter in this class.
 */
package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.Entity;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.WeatherProvider;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.TimeZone;

/**
 * Everything one provider answered for one location: current, hourly and daily weather, sunrise
 * and sunset, the location's time zone and alerts. Stored in the cache as JSON.
 */
@Keep
public class WeatherInformationEntity implements Entity {
    private final CurrentWeatherDataEntity currentWeatherDataEntity;
    private final HourlyWeatherDataEntities hourlyWeatherDataEntities;
    private final DailyWeatherDataEntities dailyWeatherDataEntities;
    private final LocationEntity locationData;
    /**
     * The fetch instant, handed out only through getLastUpdate with a zone the caller chooses.
     */
    private final Time2 lastUpdate;
    /**
     * These two are not final because their setters below may replace them after construction;
     * they are the only mutable fields.
     */
    private SunsetSunriseEntity todaySunsetSunrise;
    private SunsetSunriseEntity tomorrowSunsetSunrise;
    /**
     * May be null, so getTimeZoneEntity may return null and callers need a fallback zone.
     */
    private final TimeZoneEntity timeZoneEntity;
    private final WeatherAlerts weatherAlerts;
    private final WeatherProvider weatherProvider;
    /**
     * Has no getter here; from the shorter constructor it holds a new instance made with no
     * arguments.
     */
    private final MinutelyWeatherDataEntities minutelyWeatherDataEntities;
    private final DailySunsetSunrise dailySunsetSunrise;

    public WeatherInformationEntity(@NonNull final CurrentWeatherDataEntity currentWeatherDataEntity,
                                    @NonNull final HourlyWeatherDataEntities hourlyWeatherDataEntities,
                                    @NonNull final DailyWeatherDataEntities dailyWeatherDataEntities,
                                    @NonNull final LocationEntity locationData,
                                    @NonNull final Time2 lastUpdate,
                                    @Nullable final SunsetSunriseEntity todaySunsetSunrise,
                                    @Nullable final SunsetSunriseEntity tomorrowSunsetSunrise,
                                    @Nullable final TimeZoneEntity timeZoneEntity,
                                    @NonNull final WeatherAlerts weatherAlerts,
                                    @NonNull final WeatherProvider weatherProvider) {
        // Lets callers that have no minutely data or daily sunrise list avoid passing nulls: new
        // no-argument instances are passed to the full constructor instead.
        this(currentWeatherDataEntity, hourlyWeatherDataEntities, dailyWeatherDataEntities,
                locationData, lastUpdate, todaySunsetSunrise, tomorrowSunsetSunrise, timeZoneEntity,
                weatherAlerts, weatherProvider, new MinutelyWeatherDataEntities(),
                new DailySunsetSunrise());
    }

    public WeatherInformationEntity(@NonNull final CurrentWeatherDataEntity currentWeatherDataEntity,
                                    @NonNull final HourlyWeatherDataEntities hourlyWeatherDataEntities,
                                    @NonNull final DailyWeatherDataEntities dailyWeatherDataEntities,
                                    @NonNull final LocationEntity locationData,
                                    @NonNull final Time2 lastUpdate,
                                    @Nullable final SunsetSunriseEntity todaySunsetSunrise,
                                    @Nullable final SunsetSunriseEntity tomorrowSunsetSunrise,
                                    @Nullable final TimeZoneEntity timeZoneEntity,
                                    @NonNull final WeatherAlerts weatherAlerts,
                                    @NonNull final WeatherProvider weatherProvider,
                                    @NonNull final MinutelyWeatherDataEntities minutelyWeatherDataEntities,
                                    @NonNull final DailySunsetSunrise dailySunsetSunrise) {
        // Seven values are checked before any field is set; the sunrise and sunset entries and the
        // time zone are @Nullable and stored as given.
        Validator.validateNotNull(currentWeatherDataEntity, "currentWeatherDataEntity");
        Validator.validateNotNull(hourlyWeatherDataEntities, "hourlyWeatherDataEntities");
        Validator.validateNotNull(dailyWeatherDataEntities, "dailyWeatherDataEntities");
        Validator.validateNotNull(locationData, "locationData");
        Validator.validateNotNull(lastUpdate, "lastUpdate");
        Validator.validateNotNull(weatherAlerts, "weatherAlerts");
        Validator.validateNotNull(weatherProvider, "weatherProvider");

        this.currentWeatherDataEntity = currentWeatherDataEntity;
        this.hourlyWeatherDataEntities = hourlyWeatherDataEntities;
        this.dailyWeatherDataEntities = dailyWeatherDataEntities;
        this.locationData = locationData;
        this.lastUpdate = lastUpdate;
        this.todaySunsetSunrise = todaySunsetSunrise;
        this.tomorrowSunsetSunrise = tomorrowSunsetSunrise;
        this.timeZoneEntity = timeZoneEntity;
        this.weatherAlerts = weatherAlerts;
        this.weatherProvider = weatherProvider;
        this.minutelyWeatherDataEntities = minutelyWeatherDataEntities;
        this.dailySunsetSunrise = dailySunsetSunrise;
    }

    @NonNull
    public CurrentWeatherDataEntity getCurrentWeatherDataEntity() {
        return currentWeatherDataEntity;
    }

    @NonNull
    public HourlyWeatherDataEntities getHourlyWeatherDataEntities() {
        return hourlyWeatherDataEntities;
    }

    @NonNull
    public DailyWeatherDataEntities getDailyWeatherDataEntities() {
        return dailyWeatherDataEntities;
    }

    /**
     * The location the weather was asked for.
     */
    @NonNull
    public LocationEntity getLocationData() {
        // The same LocationEntity object that was passed to the constructor.
        return locationData;
    }

    @Nullable
    public TimeZoneEntity getTimeZoneEntity() {
        return timeZoneEntity;
    }

    /**
     * When the weather was fetched, read in the given time zone.
     */
    @NonNull
    public Time2 getLastUpdate(@NonNull final TimeZone timeZone) {
        // The stored instant stays the same and the zone only changes how it reads, so the entity
        // can report its update time in the location's zone or the device's.
        return Time2.from(lastUpdate, timeZone);
    }

    @Nullable
    public SunsetSunriseEntity getTodaySunsetSunrise() {
        return todaySunsetSunrise;
    }

    /**
     * Replacing today's entry leaves tomorrowSunsetSunrise and dailySunsetSunrise as they were;
     * keeping them consistent is up to the caller.
     */
    public void setTodaySunsetSunrise(@Nullable final SunsetSunriseEntity todaySunsetSunrise) {
        this.todaySunsetSunrise = todaySunsetSunrise;
    }

    @Nullable
    public SunsetSunriseEntity getTomorrowSunsetSunrise() {
        return tomorrowSunsetSunrise;
    }

    public void setTomorrowSunsetSunrise(@Nullable final SunsetSunriseEntity tomorrowSunsetSunrise) {
        this.tomorrowSunsetSunrise = tomorrowSunsetSunrise;
    }
}
