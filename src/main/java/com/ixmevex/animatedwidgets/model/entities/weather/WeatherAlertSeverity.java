/*
 * Three alert levels, each with a fixed number from 1 for YELLOW to 3 for RED, rising in
 * declaration order.
 */
package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;

@Keep
public enum WeatherAlertSeverity {
    YELLOW(1), ORANGE(2), RED(3);

    private final int value;

    WeatherAlertSeverity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
