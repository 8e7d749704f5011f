package com.ixmevex.animatedwidgets.activities.app.weatherapp.commands;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.util.async.AsyncCommand;

/**
 * Command to get weather data.
 *
 */
public interface GetWeatherDataCommand {
    /**
     * Command to be executed to get the weather data.
     * @param command command to be executed with the weather data.
     */
    void getWeatherData(AsyncCommand<WeatherData> command);
}
