/*
 * WeatherInformationRepository implementation for this package; getWeatherInformation takes a
 * location entity and a language string.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.earthnetworks;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.WeatherInformationRepository;

public class EarthNetworksRepository implements WeatherInformationRepository {

    @Override
    public WeatherInformationEntity getWeatherInformation(@NonNull LocationEntity locationEntity, String language) {
        return null;
    }
}
