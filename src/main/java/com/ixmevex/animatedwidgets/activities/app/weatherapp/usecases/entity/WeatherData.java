/*
 * Bundles one complete weather result for the screen: location, today, tomorrow and the daily
 * list, plus two update times and the time zone. Every part is checked for null at construction
 * and returned as the same object through its getter. Callers therefore build the pieces first and
 * then wrap them here.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity;

import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.TimeZone;

public class WeatherData {
    private final LocationData locationData;
    private final TodayWeatherData todayWeatherData;
    private final TomorrowWeatherData tomorrowWeatherData;
    private final DailyWeatherData dailyWeatherData;
    /**
     * Kept as a separate time from lastUpdate; the two are neither compared nor derived from each
     * other in this class.
     */
    private Time2 lastUpdateFromCacheOrService;
    private final TimeZone timeZone;
    private final Time2 lastUpdate;

    /**
     * lastUpdate and lastUpdateFromCacheOrService are both Time2 and adjacent, so passing them in
     * swapped order compiles. The constructor stores each by parameter name, not by position in
     * the field list.
     */
    public WeatherData(
            final LocationData locationData,
            final TodayWeatherData todayWeatherData,
            final TomorrowWeatherData tomorrowWeatherData,
            final DailyWeatherData dailyWeatherData,
            final Time2 lastUpdate,
            final Time2 lastUpdateFromCacheOrService,
            final TimeZone timeZone) {

        Validator.validateNotNull(locationData, "locationData");
        Validator.validateNotNull(todayWeatherData, "todayWeatherData");
        Validator.validateNotNull(tomorrowWeatherData, "tomorrowWeatherData");
        Validator.validateNotNull(dailyWeatherData, "dailyWeatherData");
        Validator.validateNotNull(lastUpdate, "lastUpdate");
        Validator.validateNotNull(lastUpdateFromCacheOrService, "lastUpdateFromCacheOrService");
        Validator.validateNotNull(timeZone, "timeZone");

        this.locationData = locationData;
        this.dailyWeatherData = dailyWeatherData;
        this.todayWeatherData = todayWeatherData;
        this.tomorrowWeatherData = tomorrowWeatherData;
        this.lastUpdateFromCacheOrService = lastUpdateFromCacheOrService;
        this.timeZone = timeZone;
        this.lastUpdate = lastUpdate;
    }


    public DailyWeatherData getDailyWeatherData() {
        return dailyWeatherData;
    }

    public TodayWeatherData getTodayWeatherData() { return todayWeatherData; }

    public TomorrowWeatherData getTomorrowWeatherData() {
        return tomorrowWeatherData;
    }

    public LocationData getLocationData() {
        return locationData;
    }

    public Time2 getLastUpdate() {
        return lastUpdate;
    }

    public Time2 getLastUpdateFromCacheOrService() {
        return lastUpdateFromCacheOrService;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
