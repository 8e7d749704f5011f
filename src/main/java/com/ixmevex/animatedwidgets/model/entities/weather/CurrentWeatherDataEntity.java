package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.Entity;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Entity containing current weather data for a certain location
 */
@Keep
public class CurrentWeatherDataEntity implements Entity {

    private final WeatherCondition weatherCondition;
    /**
     * This is the only mutable field, so the temperature can be replaced while every other reading
     * stays as built.
     */
    private Double currentTemperature;
    private final Double feelsLikeTemperature;
    private final String currentWeatherDescription;
    private final Double devPointTemperature;
    private final Integer humidity;
    private final Double visibility;
    private final Integer ultraVioletIndex;
    private final Double windSpeed;
    private final String windDirection;
    /**
     * The direction text and the degrees are stored independently, so either may be null without
     * the other.
     */
    private final Integer windDirectionDegree;
    private final Integer pressure;

    /**
     * Initializes the {@link CurrentWeatherDataEntity}
     * @param weatherCondition the current weather condition. Can't be null.
     * @param currentTemperature the current temperature. Can't be null.
     * @param feelsLikeTemperature the feels like temperature.
     * @param currentWeatherDescription the current weather description. Can't be null.
     * @param devPointTemperature the current dev point temperature. Can be null.
     * @param humidity the current humidity. Can be null.
     * @param visibility the current visibility. Can be null.
     * @param ultraVioletIndex the current ultra violet index. Can be null.
     * @param windSpeed the current wind speed. Can be null.
     * @param windDirection the current wind direction. Can be null.
     * @param windDirectionDegree the current wind direction in degrees. Can be null.
     * @param pressure the current pressure. Can be null.
     */
    public CurrentWeatherDataEntity(@NonNull final WeatherCondition weatherCondition,
                                    @NonNull final Double currentTemperature,
                                    final Double feelsLikeTemperature,
                                    @NonNull final String currentWeatherDescription,
                                    @Nullable final Double devPointTemperature,
                                    @Nullable final Integer humidity,
                                    @Nullable final Double visibility,
                                    @Nullable final Integer ultraVioletIndex,
                                    @Nullable final Double windSpeed,
                                    @Nullable final String windDirection,
                                    @Nullable final Integer windDirectionDegree, final @Nullable Integer pressure){
        // Only the condition, the temperature and the description are required. Every other value
        // may be null, feelsLikeTemperature included, even though it is unannotated.
        Validator.validateNotNull(weatherCondition, "weatherCondition");
        Validator.validateNotNull(currentTemperature, "currentTemperature");
        Validator.validateNotNull(currentWeatherDescription, "currentWeatherDescription");

        this.windDirectionDegree = windDirectionDegree;

        this.weatherCondition = weatherCondition;

        this.currentTemperature = currentTemperature;

        this.feelsLikeTemperature = feelsLikeTemperature;

        this.currentWeatherDescription = currentWeatherDescription;

        this.devPointTemperature = devPointTemperature;

        this.humidity = humidity;

        this.visibility = visibility;

        this.ultraVioletIndex = ultraVioletIndex;

        this.windSpeed = windSpeed;

        this.windDirection = windDirection;

        this.pressure = pressure;
    }

    @NonNull
    public Double getCurrentTemperature() {
        return currentTemperature;
    }

    @NonNull
    public String getCurrentWeatherDescription() {
        return currentWeatherDescription;
    }

    @Nullable
    public Double getDevPointTemperature() {
        return devPointTemperature;
    }

    public Double getFeelsLikeTemperature() {
        return feelsLikeTemperature;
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
    public Integer getUltraVioletIndex() {
        return ultraVioletIndex;
    }

    @Nullable
    public Double getVisibility() {
        return visibility;
    }

    @NonNull
    public WeatherCondition getWeatherCondition() {
        return weatherCondition;
    }

    @Nullable
    public String getWindDirection() {
        return windDirection;
    }

    @Nullable
    public Integer getWindDirectionDegree() {
        return windDirectionDegree;
    }

    @Nullable
    public Double getWindSpeed() {
        return windSpeed;
    }

    /**
     * Keeps the constructor's rule that the temperature is never null.
     */
    public void setCurrentTemperature(@NonNull final Double currentTemperature) {
        Validator.validateNotNull(currentTemperature, "currentTemperature");
        this.currentTemperature = currentTemperature;
    }

}
