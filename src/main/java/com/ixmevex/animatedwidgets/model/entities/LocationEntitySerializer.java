/*
 * Converts one LocationEntity to and from JSON with the app's shared Gson;
 * ApplicationSettingsSerializer calls it once for each saved place.
 */
package com.ixmevex.animatedwidgets.model.entities;

import com.google.gson.Gson;
import com.ixmevex.animatedwidgets.util.gson.GsonProvider;

/**
 * Converts a {@link LocationEntity} to JSON and back.
 */
public class LocationEntitySerializer implements EntitySerializer<LocationEntity> {
    private final Gson gson = GsonProvider.provideGson();

    @Override
    public LocationEntity toEntity(String json) {
        // Gson returns null for null or empty text, so callers can receive null here.
        return gson.fromJson(json, LocationEntity.class);
    }

    @Override
    public String toJsonString(LocationEntity entity) {
        return gson.toJson(entity, LocationEntity.class);
    }
}
