/*
 * Holds one station observation as nullable public fields: identifiers, times as UTC, local and
 * adjusted-local text, an icon code and description, and readings for temperature, humidity, wind,
 * rain, snow, pressure and visibility. No logic lives here. Numeric readings mix Double, Integer
 * and String types, so a reader must check each field's type before using it in arithmetic or
 * comparisons.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.earthnetworks.parser;

import androidx.annotation.Nullable;

public class CurrentConditionsObservations {
    @Nullable
    public String key;

    @Nullable
    public String providerId;

    @Nullable
    public String stationId;

    @Nullable
    public String observationTimeUtcStr;

    @Nullable
    public String observationTimeLocalStr;

    @Nullable
    public String observationTimeAdjustedLocalStr;

    @Nullable
    public String iconCode;

    @Nullable
    public String IconDescription;

    @Nullable
    public Double temperature;

    @Nullable
    public String temperatureRate;

    @Nullable
    public Double wetBulbTemperature;

    @Nullable
    public Double heatIndex;

    @Nullable
    public Double windChill;

    @Nullable
    public Double feelsLike;

    @Nullable
    public Double humidity;

    @Nullable
    public String humidityRate;

    @Nullable
    public Double dewPoint;

    @Nullable
    public String dewPointRate;

    /**
     * Direction is an Integer here, but the average below is text, so the two cannot be compared
     * without parsing.
     */
    @Nullable
    public Integer windDirection;

    @Nullable
    public String windDirectionAvg;

    @Nullable
    public Double windSpeed;

    @Nullable
    public Double windSpeedAvg;

    /**
     * Hourly gust speed and direction are text, while the daily gust further down is numeric, so
     * hourly and daily values need different handling.
     */
    @Nullable
    public String windGustHourly;

    @Nullable
    public String windGustTimeUtcHourlyStr;

    @Nullable
    public String windGustTimeLocalHourlyStr;

    @Nullable
    public String windGustDirectionHourly;

    @Nullable
    public Double windGustDaily;

    @Nullable
    public String windGustTimeUtcDailyStr;

    @Nullable
    public String windGustTimeLocalDailyStr;

    @Nullable
    public Integer windGustDirectionDaily;

    @Nullable
    public String rainRate;

    @Nullable
    public Double rainDaily;

    @Nullable
    public String rainMonthly;

    @Nullable
    public String rainYearly;

    @Nullable
    public String snowRate;

    @Nullable
    public String snowDaily;

    @Nullable
    public String snowMonthly;

    @Nullable
    public String snowYearly;

    @Nullable
    public String altimeter;

    @Nullable
    public String altimeterRate;

    @Nullable
    public Double pressureSeaLevel;

    @Nullable
    public String pressureSeaLevelRate;

    @Nullable
    public Double visibility;

    @Nullable
    public String visibilityRate;
}
