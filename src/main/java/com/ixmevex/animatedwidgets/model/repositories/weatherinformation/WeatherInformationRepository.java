package com.ixmevex.animatedwidgets.model.repositories.weatherinformation;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;

/**
 * A weather service. The call blocks while the service is asked.
 */
public interface WeatherInformationRepository {
    WeatherInformationEntity getWeatherInformation(LocationEntity location, String language);
}
