/*
 * Carries today's weather readings from the use case to the screen. The constructor stores every
 * value once and the class exposes only getters. Numeric readings are boxed, so any of them may be
 * null when the source lacks it. Only the hourly data, day description, last update time and time
 * zone are checked for null.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDayDescription;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.TimeZone;

public class TodayWeatherData {
    private final WeatherCondition weatherCondition;
    private final Double currentTemperature;
    private final Double feelsLikeTemperature;
    private final Double minimumDailyTemperature;
    private final Double maximumDailyTemperature;
    private final String currentWeatherDescription;
    private final Double devPointTemperature;
    private final Integer humidity;
    private final Double visibility;
    private final Integer ultraVioletIndex;
    private final Double windSpeed;
    private final String windDirection;
    /**
     * Kept beside the windDirection text; the two are stored independently and nothing here checks
     * that they agree.
     */
    private final Integer windDirectionDegree;
    private final SunsetSunriseData sunsetSunriseData;
    private final HourlyWeatherData hourlyWeatherData;
    private final Integer pressure;
    private final WeatherForDayDescription weatherForDayDescription;
    private final TimeZone timeZone;
    private Time2 lastUpdate;


    /**
     * The parameter order differs from the field order: lastUpdate comes after pressure and before
     * weatherForDayDescription. Many neighbouring parameters share a type, such as the four Double
     * temperatures. Passing minimum and maximum the wrong way round, say 25.0 then 12.0, compiles
     * and is stored without complaint.
     */
    public TodayWeatherData(
            final WeatherCondition weatherCondition,
            final Double currentTemperature,
            final Double feelsLikeTemperature,
            final Double minimumDailyTemperature,
            final Double maximumDailyTemperature,
            final String currentWeatherDescription,
            final Double devPointTemperature,
            final Integer humidity,
            final Double visibility,
            final Integer ultraVioletIndex,
            final Double windSpeed,
            final String windDirection,
            final Integer windDirectionDegree,
            final SunsetSunriseData sunsetSunriseData,
            final HourlyWeatherData hourlyWeatherData,
            final Integer pressure,
            final Time2 lastUpdate,
            final WeatherForDayDescription weatherForDayDescription,
            final  TimeZone timeZone) {
        // Only these four references are checked. Weather condition, description text, wind,
        // sunset and numeric values may all be null, so callers of their getters must allow for
        // it.
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");
        Validator.validateNotNull(weatherForDayDescription, "weatherForDayDescription");
        Validator.validateNotNull(lastUpdate, "lastUpdate");
        Validator.validateNotNull(timeZone, "timezone");

        this.timeZone = timeZone;
        this.windDirectionDegree  = windDirectionDegree;
        this.lastUpdate = lastUpdate;
        this.weatherForDayDescription = weatherForDayDescription;
        this.weatherCondition = weatherCondition;
        this.currentTemperature = currentTemperature;
        this.feelsLikeTemperature = feelsLikeTemperature;
        this.minimumDailyTemperature = minimumDailyTemperature;
        this.maximumDailyTemperature = maximumDailyTemperature;
        this.currentWeatherDescription = currentWeatherDescription;
        this.devPointTemperature = devPointTemperature;
        this.humidity = humidity;
        this.visibility = visibility;
        this.ultraVioletIndex = ultraVioletIndex;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.sunsetSunriseData = sunsetSunriseData;
        this.hourlyWeatherData = hourlyWeatherData;
        this.pressure = pressure;
    }

    /**
     * Each numeric getter returns the boxed value, possibly null. Unboxing into a primitive, as in
     * double t = getCurrentTemperature(), throws NullPointerException when the reading was absent.
     */
    public Double getCurrentTemperature() {
        return currentTemperature;
    }

    public Double getFeelsLikeTemperature() {
        return feelsLikeTemperature;
    }

    public Double getMinimumDailyTemperature() {
        return minimumDailyTemperature;
    }

    public Double getMaximumDailyTemperature() {
        return maximumDailyTemperature;
    }

    public String getCurrentWeatherDescription() {
        return currentWeatherDescription;
    }

    public Double getDevPointTemperature() {
        return devPointTemperature;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public Double getVisibility() {
        return visibility;
    }

    public Integer getUltraVioletIndex() {
        return ultraVioletIndex;
    }

    public Double getWindSpeed() {
        return windSpeed;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public SunsetSunriseData getSunsetSunriseData() {
        return sunsetSunriseData;
    }

    /**
     * Returns the same HourlyWeatherData object passed to the constructor, so hours added to it
     * later through addWeatherForHour show up here.
     */
    public HourlyWeatherData getHourlyWeatherData() {
        return hourlyWeatherData;
    }

    public Integer getPressure() {
        return pressure;
    }

    public WeatherCondition getWeatherCondition() {
        return weatherCondition;
    }

    public WeatherForDayDescription getWeatherForDayDescription() {
        return weatherForDayDescription;
    }

    public Time2 getLastUpdate() {
        return lastUpdate;
    }

    public Integer getWindDirectionDegree() {
        return windDirectionDegree;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
