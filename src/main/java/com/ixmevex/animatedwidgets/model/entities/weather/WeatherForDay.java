/*
 * Immutable value for one forecast day. The constructor passes its five @NonNull values to
 * Validator and leaves the condition text and precipitation probability optional. The day is
 * stored once as a Time2 and only handed out through Time2.from in a zone the caller chooses. The
 * longer texts are grouped in a separate WeatherForDayDescription object.
 */
package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.TimeZone;

/**
 * The forecast for one day; the day is the instant of its start.
 */
@Keep
public class WeatherForDay {
    private final Time2 day;
    private final WeatherForDayDescription weatherForDayDescription;
    /**
     * Held in Celsius whatever the user's unit setting; no conversion is done in this class.
     */
    private final Double maxTemperatureCelsius;
    private final Double minTemperatureCelsius;
    /**
     * Optional provider text; the weatherCondition enum is the required form of the condition.
     */
    private final String weatherConditionDescription;
    private final WeatherCondition weatherCondition;
    /**
     * A boxed Integer, so an unreported probability (null) stays distinct from 0.
     */
    private final Integer probabilityOfPrecipitation;

    public WeatherForDay(@NonNull final Time2 day,
                         @NonNull final WeatherForDayDescription weatherForDayDescription,
                         @NonNull final Double maxTemperatureCelsius,
                         @NonNull final Double minTemperatureCelsius,
                         @Nullable final String weatherConditionDescription,
                         @NonNull final WeatherCondition weatherCondition,
                         @Nullable final Integer probabilityOfPrecipitation) {
        // Validation comes before any assignment, so a rejected argument leaves no partly built
        // object.
        Validator.validateNotNull(day, "day");
        Validator.validateNotNull(weatherForDayDescription, "weatherForDayDescription");
        Validator.validateNotNull(maxTemperatureCelsius, "maxTemperatureCelsius");
        Validator.validateNotNull(minTemperatureCelsius, "minTemperatureCelsius");
        Validator.validateNotNull(weatherCondition, "weatherCondition");

        this.day = day;
        this.weatherForDayDescription = weatherForDayDescription;
        this.maxTemperatureCelsius = maxTemperatureCelsius;
        this.minTemperatureCelsius = minTemperatureCelsius;
        this.weatherConditionDescription = weatherConditionDescription;
        this.weatherCondition = weatherCondition;
        this.probabilityOfPrecipitation = probabilityOfPrecipitation;
    }

    /**
     * The day read in the given time zone.
     */
    @NonNull
    public Time2 getDay(@NonNull final TimeZone timeZone) {
        // The zone sets how the stored start instant is read, so the same forecast day can be
        // shown for the location's zone or the device's.
        return Time2.from(day, timeZone);
    }

    @NonNull
    public Double getMaxTemperatureCelsius() {
        return maxTemperatureCelsius;
    }

    @NonNull
    public Double getMinTemperatureCelsius() {
        return minTemperatureCelsius;
    }

    @Nullable
    public String getWeatherConditionDescription() {
        return weatherConditionDescription;
    }

    @NonNull
    public WeatherCondition getWeatherCondition() {
        return weatherCondition;
    }

    @Nullable
    public Integer getProbabilityOfPrecipitation() {
        return probabilityOfPrecipitation;
    }

    @NonNull
    public WeatherForDayDescription getWeatherForDayDescription() {
        return weatherForDayDescription;
    }
}
