package com.ixmevex.animatedwidgets.model.entities;

/**
 * Units the wind speed is shown in.
 */
public enum WindSpeedUnit {
    MPH, KMH, MS, KNOTS, BEAUFORT
}
