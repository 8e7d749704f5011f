/*
 * Holds one hour of forecast data in final fields that the constructor sets once and the getters
 * return unchanged. Nothing here computes, converts or checks a value.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.Time2;

/**
 * The weather of one hour as the hourly lists show it. Values other than the time may be null.
 */
public class WeatherForHour {
    private final Time2 time;
    private final WeatherCondition weatherCondition;
    private final Double temperature;
    private final Integer rainProbability;
    /**
     * Wind direction, speed and degrees are grouped in one object, and the reference itself may be
     * null as well as the values inside it.
     */
    private final WindInfo windInfo;
    private final Double quantityOfPrecipitation;

    /**
     * No argument is validated, so null or out-of-range values are stored as given, and anything
     * that displays them must be ready for null in any of them.
     */
    public WeatherForHour(final Time2 time,
                          final WeatherCondition weatherCondition,
                          final Double temperature,
                          final Integer rainProbability,
                          final WindInfo windInfo,
                          final Double quantityOfPrecipitation) {
        this.time = time;
        this.weatherCondition = weatherCondition;
        this.temperature = temperature;
        this.rainProbability = rainProbability;
        this.windInfo = windInfo;
        this.quantityOfPrecipitation = quantityOfPrecipitation;
    }

    public Time2 getTime() {
        return time;
    }

    public WeatherCondition getWeatherCondition() {
        return weatherCondition;
    }

    public Double getTemperature() {
        return temperature;
    }

    public Integer getRainProbability() {
        return rainProbability;
    }

    public WindInfo getWindInfo() {
        return windInfo;
    }

    public Double getQuantityOfPrecipitation() {
        return quantityOfPrecipitation;
    }
}
