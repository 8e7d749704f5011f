package com.ixmevex.animatedwidgets.model.entities;

/**
 * The sources of weather data a user can choose.
 */
public enum WeatherProvider {
    DARK_SKY, FORECA, WEATHER_UNDERGROUND, OPEN_WEATHER, YRNO, WWO, DEMO
}
