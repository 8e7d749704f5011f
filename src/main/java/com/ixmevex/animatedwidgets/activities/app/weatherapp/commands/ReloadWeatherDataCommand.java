package com.ixmevex.animatedwidgets.activities.app.weatherapp.commands;

/**
 * Command to reload weather data.
 *
 */
public interface ReloadWeatherDataCommand {

    /**
     * Command to be executed to reload the weather data.
     */
    void reLoadWeatherData();

}
