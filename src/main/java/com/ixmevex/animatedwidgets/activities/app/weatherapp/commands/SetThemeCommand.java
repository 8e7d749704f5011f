package com.ixmevex.animatedwidgets.activities.app.weatherapp.commands;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;

/**
 * Command to set the selected weather condition theme.
 *
 */
public interface SetThemeCommand {

    /***
     * Set theme associated to the provided weather condition.
     * @param weatherCondition weather condition to set theme.
     * @param isToday we indicate if theme applies to today.
     */
    void setTheme(WeatherCondition weatherCondition, boolean isToday);
}
