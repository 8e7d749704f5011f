package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.DisplayLocationJson;

/**
 * This class converts a DisplayLocationJson into a LocationEntity
 */
class LocationConverter {
    private final static String TAG = "LocationConverter";

    /**
     * Converts the specified {@link DisplayLocationJson} object into
     * an {@link LocationEntity} object.
     *
     * @param displayLocationJson The DisplayLocationJson to be converted.
     * @param locationEntity      The destination location entity.
     * @return The converted LocationEntity.
     */
    @NonNull
    LocationEntity convert(@Nullable DisplayLocationJson displayLocationJson,
                           @NonNull LocationEntity locationEntity) {
        Log.v(TAG, "convert: ");
        if(displayLocationJson == null || (locationEntity.hasLocationName() &&
                locationEntity.hasCountryName())){
            return locationEntity;
        }

        String cityName = displayLocationJson.city;
        String countryName = displayLocationJson.state_name;
        if(cityName != null && !cityName.trim().isEmpty() &&
                countryName != null && !countryName.trim().isEmpty()) {
            locationEntity.setLocationNameAndCountry(cityName, countryName);
        }

        return locationEntity;
    }
}
