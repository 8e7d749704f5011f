/*
 * Holds the daily highs and lows for temperature, humidity, rain rate and sea-level pressure, each
 * paired with the moment it occurred as UTC text and as local text. Every field is a nullable
 * public value, and nothing here parses or checks them.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.earthnetworks.parser;

import androidx.annotation.Nullable;

public class CurrentConditionsHighLow {
    @Nullable
    public Double temperatureHigh;

    @Nullable
    public String temperatureHighUtcStr;

    @Nullable
    public String temperatureHighLocalStr;

    @Nullable
    public Double temperatureLow;

    @Nullable
    public String temperatureLowUtcStr;

    @Nullable
    public String temperatureLowLocalStr;

    @Nullable
    public Double humidityHigh;

    @Nullable
    public String humidityHighUtcStr;

    @Nullable
    public String humidityHighLocalStr;

    @Nullable
    public Double humidityLow;

    @Nullable
    public String humidityLowUtcStr;

    @Nullable
    public String humidityLowLocalStr;

    /**
     * Kept as text rather than a Double like the other extremes, so callers must parse it before
     * doing arithmetic.
     */
    @Nullable
    public String rainRateMax;

    @Nullable
    public String rainRateMaxUtcStr;

    @Nullable
    public String rainRateMaxLocalStr;

    @Nullable
    public Double pressureSeaLevelHigh;

    @Nullable
    public String pressureSeaLevelHighUtcStr;

    @Nullable
    public String pressureSeaLevelHighLocalStr;

    @Nullable
    public Double pressureSeaLevelLow;

    @Nullable
    public String pressureSeaLevelLowUtcStr;

    @Nullable
    public String pressureSeaLevelLowLocalStr;
}
