package com.ixmevex.animatedwidgets.model.entities;

/**
 * How long weather data is kept before it is fetched again. The order is the order of the
 * refresh interval spinner (R.array.refresh_interval).
 */
public enum RefreshInterval {
    ThirtyMinutes, OneHour, TwoHours, ThreeHours, SixHours
}
