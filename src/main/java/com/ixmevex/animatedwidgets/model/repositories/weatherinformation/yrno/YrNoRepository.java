package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.yrno;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.WeatherInformationRepository;

/**
 * Weather information repository for the yr.no service. Not implemented: it always returns null.
 */
public class YrNoRepository implements WeatherInformationRepository {
  private static final String TAG = "YrNoRepository";

  @Override
  public WeatherInformationEntity getWeatherInformation(LocationEntity location, String language)
  {
    // Every call yields null whatever the location or language, so callers must treat null as no
    // weather data.
    return null;
  }
}
