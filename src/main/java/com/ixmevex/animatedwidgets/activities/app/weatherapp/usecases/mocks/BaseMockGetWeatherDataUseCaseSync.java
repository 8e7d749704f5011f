/*
 * Supplies shared helpers that subclasses combine into a complete mock WeatherData inside execute.
 * Every random draw goes through one RandomUtil, so each call yields a fresh series. Conditions
 * are picked from a caller-supplied array, and hourly temperatures drift one step at a time from a
 * starting value. Precipitation depends only on the picked condition's code. Location is read from
 * the LocationAggregate at call time, while the sunset/sunrise pair is built from fixed clock
 * times on the current date. Display strings are resolved through the stored application context,
 * which subclasses also use directly.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.mocks;

import android.content.Context;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.DailyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.HourlyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.LocationData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherForDayUi;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherForHour;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WindInfo;
import com.ixmevex.animatedwidgets.model.agregates.LocationAggregate;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.math.MathInjection;
import com.ixmevex.animatedwidgets.util.math.RandomUtil;
import com.ixmevex.animatedwidgets.util.wind.WindDirection;
import com.ixmevex.weatherapp.R;

import java.util.TimeZone;

/**
 * A class to generate mock weather data.
 */
 abstract class BaseMockGetWeatherDataUseCaseSync {
    /**
     * Obtained once from MathInjection in the constructor and shared by every random draw this
     * object makes.
     */
    private final RandomUtil randomUtil;
    private final LocationAggregate locationAggregate;
    /**
     * Package-visible so subclasses can resolve their own string resources with it.
     */
    final Context applicationContext;

     BaseMockGetWeatherDataUseCaseSync(
             LocationAggregate locationAggregate,
             Context applicationContext) {
        this.locationAggregate = locationAggregate;
        this.applicationContext = applicationContext;
        this.randomUtil = MathInjection.provideRandomUtil();
    }

    private WeatherCondition getRandomWeatherCondition(
            WeatherCondition[] conditions) {
        // The upper bound passed is the last valid index of the array. Listing a condition more
        // than once gives it more slots to be picked from: in a four-entry array holding
        // SkyIsClearDay twice, that condition fills two of the four slots.
        return conditions[this.randomUtil.getRandom(0, conditions.length - 1)];
    }

    /**
     * When risingTemperature is true, the next value is drawn between initTemperature and one
     * above it. Otherwise it is drawn between one below and initTemperature. Example: 17 gives
     * bounds 17..18 or 16..17.
     */
    private int getHourTemperature(boolean risingTemperature, int initTemperature) {
        if (risingTemperature)
            return this.randomUtil
                    .getRandom(initTemperature, initTemperature + 1);

        return this.randomUtil.getRandom(initTemperature - 1,
                initTemperature);
    }

    private int getRandomPrecipitationValue(WeatherCondition weatherCondition) {
        // Codes from 200 to 700 inclusive get a random value between 40 and 100, and any other
        // code gets 0. For example, a code of 500 falls inside the range, while a code of 800
        // yields 0.
        return ((weatherCondition.getCode() >= 200) && (weatherCondition
                .getCode() <= 700)) ? this.randomUtil.getRandom(40, 100) : 0;
    }

    /**
     * Builds 23 hourly entries one hour apart, starting at the current hour. risingTemperature is
     * passed on to getHourTemperature.
     */
    HourlyWeatherData createDefaultHourlyWeatherData(
            Time2 todayDate,
            WeatherCondition[] possibleWeatherConditions,
            int initialTemperature,
            boolean risingTemperature) {
        HourlyWeatherData hourlyWeatherData = new HourlyWeatherData();
        // Subtracting the minute count as seconds moves the start back to the top of the hour, so
        // 14:37 becomes 14:00. The seconds part is kept as it was.
        Time2 tempDate = todayDate.minusSeconds(todayDate.getMinute() * 60);
        int temperature = initialTemperature;
        for (int i = 0; i < 23; i++) {
            WeatherCondition weatherCondition =
                    this.getRandomWeatherCondition(possibleWeatherConditions);

            // Wind uses the same fixed values for every hour; only condition, temperature and
            // precipitation vary.
            WindInfo windInfo = new WindInfo(WindDirection.S, 5.0d, 180.0F);

            // Feeding the previous hour's value back in makes the series a walk, where each hour
            // moves by at most one from the last. Starting at 17 and rising, the first entry is 17
            // or 18, and the 23rd entry can be at most 40.
            temperature = getHourTemperature(risingTemperature, temperature);

            WeatherForHour weatherForHour = new WeatherForHour(tempDate,
                    weatherCondition,
                    (double) temperature,
                    getRandomPrecipitationValue(weatherCondition),
                    windInfo,
                    0.0);

            hourlyWeatherData.addWeatherForHour(weatherForHour);
            tempDate = tempDate.plusHours(1);
        }

        return hourlyWeatherData;
    }

    /**
     * Maps the eight handled conditions to localized resource strings. Any condition without a
     * case falls out of the switch and gets the fixed English text below.
     */
    private String getWeatherDescription(WeatherCondition weatherCondition) {
        switch (weatherCondition) {
            case SkyIsClearDay:
                return this.applicationContext.getString(R.string.clear);
            case FewCloudsDay:
                return this.applicationContext.getString(R.string.partly_cloudy);
            case ScatteredCloudsDay:
                return this.applicationContext.getString(R.string.mostly_cloudy);
            case OvercastCloudsDay:
                return this.applicationContext.getString(R.string.overcast);
            case LightRain:
                return this.applicationContext.getString(R.string.new_rain);
            case Snow:
                return this.applicationContext.getString(R.string.new_snow);
            case Thunderstorm:
                return this.applicationContext.getString(R.string.new_thunderstorm);
            case Fog:
                return this.applicationContext.getString(R.string.fog);

        }

        return "Invalid weather condition";
    }

    SunsetSunriseData getSunsetSunriseData() {
        // The two times are fixed at 07:00 and 20:30 on the current date, in the device's default
        // time zone, whatever the location.
        return new SunsetSunriseData(Time2.ofCurrentDate(7, 0, 0),
                Time2.ofCurrentDate(20, 30, 0),
                TimeZone.getDefault());
    }

    /**
     * Builds ten daily entries 24 hours apart, the first at todayDate itself. The high is drawn
     * from initMax..endMax and the low from initMin..endMin as two independent draws. Each day's
     * text comes from getWeatherDescription for that day's randomly picked condition.
     */
    DailyWeatherData createDefaultDailyWeatherData(
            Time2 todayDate,
            WeatherCondition[] possibleWeatherConditions,
            int initMax,
            int endMax,
            int initMin,
            int endMin) {
        DailyWeatherData result = new DailyWeatherData();

        Time2 tempDate = todayDate;
        for (int i = 0; i < 10; i++) {
            WeatherCondition weatherCondition = getRandomWeatherCondition(possibleWeatherConditions);
            WeatherForDayUi weatherForDay = new WeatherForDayUi(
                    (double) this.randomUtil.getRandom(initMax, endMax),
                    (double) this.randomUtil.getRandom(initMin, endMin),
                    getRandomPrecipitationValue(weatherCondition),
                    tempDate,
                    this.getWeatherDescription(weatherCondition),
                    weatherCondition);

            result.addWeatherForDay(weatherForDay);
            tempDate = tempDate.plusHours(24);
        }

        return result;
    }

    LocationData getLocation() {
        // Reads the aggregate on every call, so the result follows whatever location it holds at
        // that moment. Only latitude, longitude, name and country are carried over.
        LocationEntity location = locationAggregate.getLocation();
        return new LocationData(location.getLatitude(),
                location.getLongitude(),
                location.getName(),
                location.getCountry());
    }

    /**
     * Each subclass assembles a full WeatherData from the helpers above, using its own fixed
     * values.
     */
    public abstract WeatherData execute();
}
