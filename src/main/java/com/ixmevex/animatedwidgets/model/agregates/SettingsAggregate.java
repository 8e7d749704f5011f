/*
 * Settings contract for the weather provider, measure units, language and locations.
 * LocationAggregate reads the current-location mode and the user-selected location through it, and
 * ApplicationSettingsAggregate implements it over stored settings.
 */
package com.ixmevex.animatedwidgets.model.agregates;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.WeatherMeasureUnits;
import com.ixmevex.animatedwidgets.model.entities.WeatherProvider;

public interface SettingsAggregate {
    void setWeatherProvider(WeatherProvider weatherProvider);

    WeatherProvider getWeatherProvider();

    void setWeatherMeasureUnit(WeatherMeasureUnits measureUnitType);

    WeatherMeasureUnits getWeatherMeasureUnit();

    String getLanguage();

    void setLastDetectedLocation(LocationEntity locationEntity);

    LocationEntity getLastDetectedLocation();

    boolean isUseCurrentLocation();

    LocationEntity getUserSelectedLocation();
}
