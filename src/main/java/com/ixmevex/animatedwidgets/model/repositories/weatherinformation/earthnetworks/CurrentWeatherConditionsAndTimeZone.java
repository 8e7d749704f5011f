/*
 * Immutable pair of a current weather data entity and a time zone entity. Both are checked for
 * null at construction, so the getters can be relied on to return non-null values.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.earthnetworks;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.entities.weather.CurrentWeatherDataEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.TimeZoneEntity;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class CurrentWeatherConditionsAndTimeZone {
    @NonNull
    private final CurrentWeatherDataEntity currentWeatherDataEntity;
    @NonNull
    private final TimeZoneEntity timeZoneEntity;

    public CurrentWeatherConditionsAndTimeZone(
            @NonNull final CurrentWeatherDataEntity currentWeatherDataEntity,
            @NonNull final TimeZoneEntity timeZoneEntity){
        // Validation runs before either field is assigned, so a null argument stops construction
        // outright.
        Validator.validateNotNull(currentWeatherDataEntity, "currentWeatherDataEntity");
        Validator.validateNotNull(timeZoneEntity, "timeZoneEntity");

        this.currentWeatherDataEntity = currentWeatherDataEntity;
        this.timeZoneEntity = timeZoneEntity;
    }

    @NonNull
    public TimeZoneEntity getTimeZoneEntity() {
        return timeZoneEntity;
    }

    @NonNull
    public CurrentWeatherDataEntity getCurrentWeatherDataEntity() {
        return currentWeatherDataEntity;
    }
}
