package com.ixmevex.animatedwidgets.activities.common;

/**
 * Keys for the intent data
 * for Intent.getExtras (In our app)
 */

public enum IntentExtra {
    /**
     * The string, not the constant name, is the Bundle key, so sender and receiver must both use
     * toValue().
     */
    CHOOSE_LOCATION_INTENT("ChoseLocationPendingIntent"),
    LOCATION_ENTITY("LocationEntity"),
    WEATHER_APP_ACTIVITY_BACKGROUND_COLOR_THEME("weatherAppActivityBackgroundColorTheme");

    private final String value;

    IntentExtra(final String value) {
        this.value = value;
    }

    /**
     * Gets the value of the enum.
     * @return String value.
     */
    public String toValue() {
        return this.value;
    }
}
