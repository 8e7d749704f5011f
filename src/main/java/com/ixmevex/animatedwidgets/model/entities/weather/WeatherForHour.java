/*
 * Immutable value for one forecast hour. The constructor passes only the hour, temperature and
 * condition to Validator. Every other value is a nullable boxed type, so a value the provider did
 * not report stays distinct from zero. The hour is stored once and handed out through Time2.from
 * in the caller's zone. Dew point, description, feels-like temperature and cloud cover are stored
 * but have no getter in this class.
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
 * The forecast for one hour; the hour is the instant of its start. Only the hour, the temperature
 * and the condition are required.
 */
@Keep
public class WeatherForHour {
    private final Time2 hour;
    /**
     * Temperatures here, and the dew point and feels-like values below, are in Celsius whatever
     * the user's unit setting.
     */
    private final Double temperatureCelsius;
    private final Double dewPointCelsius;
    private final String description;
    private final WeatherCondition weatherCondition;
    /**
     * May be null as a whole, and each part inside may be null too, so readers check both levels.
     */
    private final WindInformation windInformation;
    private final Integer uvIndex;
    private final Integer humidity;
    private final Double feelsLikeTemperatureCelsius;
    private final Integer probabilityOfPrecipitation;
    private final Integer pressure;
    private final Integer cloudCover;
    /**
     * Amount of precipitation in millimetres, kept apart from probabilityOfPrecipitation above;
     * either can be null without the other.
     */
    private final Double precipitationQuantityMm;

    /**
     * Thirteen positional parameters, five of them Integers (uvIndex, humidity, probability,
     * pressure, cloudCover) and four Doubles. Swapping two of the same type compiles without
     * error, so callers must keep this exact order.
     */
    public WeatherForHour(@NonNull final Time2 hour,
                          @NonNull final Double temperatureCelsius,
                          @Nullable final Double dewPointCelsius,
                          @Nullable final String description,
                          @NonNull final WeatherCondition weatherCondition,
                          @Nullable final WindInformation windInformation,
                          @Nullable final Integer uvIndex,
                          @Nullable final Integer humidity,
                          @Nullable final Double feelsLikeTemperatureCelsius,
                          @Nullable final Integer probabilityOfPrecipitation,
                          @Nullable final Integer pressure,
                          @Nullable final Integer cloudCover,
                          @Nullable final Double precipitationQuantityMm) {
        Validator.validateNotNull(hour, "hour");
        Validator.validateNotNull(temperatureCelsius, "temperatureCelsius");
        Validator.validateNotNull(weatherCondition, "weatherCondition");

        this.hour = hour;
        this.temperatureCelsius = temperatureCelsius;
        this.dewPointCelsius = dewPointCelsius;
        this.description = description;
        this.weatherCondition = weatherCondition;
        this.windInformation = windInformation;
        this.uvIndex = uvIndex;
        this.humidity = humidity;
        this.feelsLikeTemperatureCelsius = feelsLikeTemperatureCelsius;
        this.probabilityOfPrecipitation = probabilityOfPrecipitation;
        this.pressure = pressure;
        this.cloudCover = cloudCover;
        this.precipitationQuantityMm = precipitationQuantityMm;
    }

    /**
     * The hour read in the given time zone.
     */
    @NonNull
    public Time2 getHour(@NonNull final TimeZone timeZone) {
        // The zone sets how the stored start instant is read; hours from one forecast should be
        // read with the same zone so they line up.
        return Time2.from(hour, timeZone);
    }

    @NonNull
    public Double getTemperatureCelsius() {
        return temperatureCelsius;
    }

    @NonNull
    public WeatherCondition getWeatherCondition() {
        return weatherCondition;
    }

    @Nullable
    public WindInformation getWindInformation() {
        return windInformation;
    }

    @Nullable
    public Integer getUvIndex() {
        return uvIndex;
    }

    @Nullable
    public Integer getHumidity() {
        return humidity;
    }

    @Nullable
    public Integer getPressure() {
        return pressure;
    }

    @Nullable
    public Integer getProbabilityOfPrecipitation() {
        return probabilityOfPrecipitation;
    }

    @Nullable
    public Double getPrecipitationQuantityMm() {
        return precipitationQuantityMm;
    }
}
