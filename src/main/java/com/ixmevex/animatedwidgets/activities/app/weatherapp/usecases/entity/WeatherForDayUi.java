/*
 * Holds one day's forecast row: minimum and maximum temperature, rain probability, the day's time,
 * a description and a condition. All are set in the constructor and read through getters. There
 * are no null checks, so any of them may be null.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.Time2;

public class WeatherForDayUi {
    private final Double minTemperature;
    private final Double maxTemperature;
    private final Integer rainProbability;
    private final Time2 time;
    private final WeatherCondition weatherCondition;
    private final String weatherDescription;

    /**
     * The constructor takes weatherDescription before weatherCondition, the reverse of the field
     * order. The two Double temperatures come min first, so swapping them compiles without error.
     */
    public WeatherForDayUi(
            final Double minTemperature,
            final Double maxTemperature,
            final Integer rainProbability,
            final Time2 time,
            final String weatherDescription,
            final WeatherCondition weatherCondition) {

        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.rainProbability = rainProbability;
        this.time = time;
        this.weatherDescription = weatherDescription;
        this.weatherCondition = weatherCondition;
    }

    public Double getMinTemperature() {
        return minTemperature;
    }

    public Double getMaxTemperature() {
        return maxTemperature;
    }

    public Integer getRainProbability() {
        return rainProbability;
    }

    public Time2 getTime() {
        return time;
    }

    public String getWeatherDescription() {
        return weatherDescription;
    }

    public WeatherCondition getWeatherCondition() {
        return weatherCondition;
    }
}
