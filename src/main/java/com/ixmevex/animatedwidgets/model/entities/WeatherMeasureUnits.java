package com.ixmevex.animatedwidgets.model.entities;

/**
 * Temperature units: METRIC is Celsius, IMPERIAL is Fahrenheit.
 */
public enum WeatherMeasureUnits {
    METRIC, IMPERIAL
}
