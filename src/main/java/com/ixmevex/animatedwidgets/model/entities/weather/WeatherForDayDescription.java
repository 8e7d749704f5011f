/*
 * Holds a provider's free-text forecasts for one day in two unit systems, so the text can be
 * chosen to match WeatherMeasureUnits without converting numbers inside prose. The four day and
 * night texts are fixed at construction. The two summary texts have setters, so they can be filled
 * in or replaced after the object is built.
 */
package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Longer texts about a day: day and night texts in both unit systems, and a summary of the coming
 * days in both unit systems. Any of them may be null.
 */
@Keep
public class WeatherForDayDescription {
    private final String dayDescriptionImperial;
    private final String dayDescriptionMetric;
    private final String nightDescriptionImperial;
    private final String nightDescriptionMetric;
    /**
     * Not final, unlike the four fields above, because the setters below replace them; these two
     * are the only mutable state in the class.
     */
    private String weatherDescriptionImperial;
    private String weatherDescriptionMetric;

    /**
     * No checks are made and nulls are stored as given. Each pair takes imperial before metric,
     * and since all six parameters are Strings, swapping two of them still compiles.
     */
    public WeatherForDayDescription(@Nullable final String dayDescriptionImperial,
                                    @Nullable final String dayDescriptionMetric,
                                    @Nullable final String nightDescriptionImperial,
                                    @Nullable final String nightDescriptionMetric,
                                    @Nullable final String weatherDescriptionImperial,
                                    @Nullable final String weatherDescriptionMetric) {
        this.dayDescriptionImperial = dayDescriptionImperial;
        this.dayDescriptionMetric = dayDescriptionMetric;
        this.nightDescriptionImperial = nightDescriptionImperial;
        this.nightDescriptionMetric = nightDescriptionMetric;
        this.weatherDescriptionImperial = weatherDescriptionImperial;
        this.weatherDescriptionMetric = weatherDescriptionMetric;
    }

    /**
     * Changes only the imperial summary; a caller updating both unit systems must also call
     * setWeatherDescriptionMetric.
     */
    public void setWeatherDescriptionImperial(@Nullable final String weatherDescriptionImperial) {
        this.weatherDescriptionImperial = weatherDescriptionImperial;
    }

    public void setWeatherDescriptionMetric(@Nullable final String weatherDescriptionMetric) {
        this.weatherDescriptionMetric = weatherDescriptionMetric;
    }

    @Nullable
    public String getDayDescriptionImperial() {
        return dayDescriptionImperial;
    }

    @Nullable
    public String getDayDescriptionMetric() {
        return dayDescriptionMetric;
    }

    @Nullable
    public String getNightDescriptionImperial() {
        return nightDescriptionImperial;
    }

    @Nullable
    public String getNightDescriptionMetric() {
        return nightDescriptionMetric;
    }

    @Nullable
    public String getWeatherDescriptionImperial() {
        return weatherDescriptionImperial;
    }

    @Nullable
    public String getWeatherDescriptionMetric() {
        return weatherDescriptionMetric;
    }
}
