/*
 * Carries tomorrow's forecast to the screen as ranges rather than current readings. Humidity, wind
 * speed and pressure each come as a minimum and maximum pair, while the ultraviolet index has only
 * a maximum. Values are set once in the constructor and read through getters. Only the day
 * description and the time zone are checked for null.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDayDescription;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.TimeZone;

public class TomorrowWeatherData {
    private final WeatherCondition weatherCondition;
    private final Double minimumDailyTemperature;
    private final Double maximumDailyTemperature;
    private final String currentWeatherDescription;
    private final Integer minHumidity;
    private final Integer maxHumidity;
    /**
     * Only the maximum ultraviolet index is kept for tomorrow, with no minimum counterpart in this
     * class.
     */
    private final Integer maxUltraVioletIndex;
    private final Double minWindSpeed;
    private final Double maxWindSpeed;
    private final String windDirection;
    /**
     * Degree value kept separately from the windDirection text; nothing in this class ties the two
     * together.
     */
    private final Integer windDirectionDegree;
    private final SunsetSunriseData sunsetSunriseData;
    private final HourlyWeatherData hourlyWeatherData;
    private final Integer minPressure;
    private final Integer maxPressure;
    private final WeatherForDayDescription weatherForDayDescription;
    private final TimeZone timeZone;

    /**
     * Parameters arrive in same-typed pairs, min before max, for temperature, humidity, wind speed
     * and pressure. Swapping a pair, such as maxHumidity 90 before minHumidity 40, still compiles.
     * Nothing here checks that min is not greater than max.
     */
    public TomorrowWeatherData(final WeatherCondition weatherCondition,
                               final Double minimumDailyTemperature,
                               final Double maximumDailyTemperature,
                               final String currentWeatherDescription,
                               final Integer minHumidity,
                               final Integer maxHumidity,
                               final Integer maxUltraVioletIndex,
                               final Double minWindSpeed,
                               final Double maxWindSpeed,
                               final String windDirection,
                               final Integer windDirectionDegree,
                               final SunsetSunriseData sunsetSunriseData,
                               final HourlyWeatherData hourlyWeatherData,
                               final Integer minPressure,
                               final Integer maxPressure,
                               final WeatherForDayDescription weatherForDayDescription,
                               final TimeZone timeZone) {
        // Unlike TodayWeatherData, hourly data is not checked, so getHourlyWeatherData may return
        // null. Condition, description, wind and sunset data may be null too.
        Validator.validateNotNull(weatherForDayDescription, "weatherForDayDescription");
        Validator.validateNotNull(timeZone, "timeZone");

        this.timeZone = timeZone;
        this.weatherCondition = weatherCondition;
        this.minimumDailyTemperature = minimumDailyTemperature;
        this.maximumDailyTemperature = maximumDailyTemperature;
        this.currentWeatherDescription = currentWeatherDescription;
        this.minHumidity = minHumidity;
        this.maxHumidity = maxHumidity;
        this.maxUltraVioletIndex = maxUltraVioletIndex;
        this.minWindSpeed = minWindSpeed;
        this.maxWindSpeed = maxWindSpeed;
        this.windDirection = windDirection;
        this.windDirectionDegree = windDirectionDegree;
        this.sunsetSunriseData = sunsetSunriseData;
        this.hourlyWeatherData = hourlyWeatherData;
        this.minPressure = minPressure;
        this.maxPressure = maxPressure;
        this.weatherForDayDescription = weatherForDayDescription;
    }

    /**
     * Boxed getters may return null for a missing value; unboxing such a result into a primitive
     * throws NullPointerException.
     */
    public Double getMinimumDailyTemperature() {
        return minimumDailyTemperature;
    }

    public Double getMaximumDailyTemperature() {
        return maximumDailyTemperature;
    }

    public String getCurrentWeatherDescription() {
        return currentWeatherDescription;
    }

    public Integer getMinHumidity() {
        return minHumidity;
    }

    public Integer getMaxUltraVioletIndex() {
        return maxUltraVioletIndex;
    }

    public Double getMaxWindSpeed() {
        return maxWindSpeed;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public SunsetSunriseData getSunsetSunriseData() {
        return sunsetSunriseData;
    }

    /**
     * Returns the stored HourlyWeatherData itself, so changes made to that object after
     * construction are visible through this getter.
     */
    public HourlyWeatherData getHourlyWeatherData() {
        return hourlyWeatherData;
    }

    public Integer getMaxPressure() {
        return maxPressure;
    }

    public WeatherCondition getWeatherCondition() {
        return weatherCondition;
    }

    public Integer getMaxHumidity() {
        return maxHumidity;
    }

    public Double getMinWindSpeed() {
        return minWindSpeed;
    }

    public Integer getMinPressure() {
        return minPressure;
    }

    public WeatherForDayDescription getWeatherForDayDescription() {
        return weatherForDayDescription;
    }

    public Integer getWindDirectionDegree() {
        return windDirectionDegree;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
