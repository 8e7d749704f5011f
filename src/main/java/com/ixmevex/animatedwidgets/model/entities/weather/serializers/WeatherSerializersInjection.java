/*
 * Hands out an EntitySerializer for WeatherInformationEntity by adapting the shared
 * SimpleEntitySerializer, whose methods take the target class as an argument, to the single-type
 * interface that callers expect.
 */
package com.ixmevex.animatedwidgets.model.entities.weather.serializers;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.entities.EntitySerializer;
import com.ixmevex.animatedwidgets.model.entities.serializers.SerializersInjection;
import com.ixmevex.animatedwidgets.model.entities.serializers.SimpleEntitySerializer;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;

/**
 * Serializers of the weather entities. They use the app's Gson, whose Calendar adapter keeps the
 * time zones of the stored times.
 */
public class WeatherSerializersInjection {
    @NonNull
    public static EntitySerializer<WeatherInformationEntity> provideWeatherInformationEntitySerializer() {
        // Fetched once each time this method runs and captured by the anonymous class, so every
        // conversion made through the returned serializer uses this same instance.
        final SimpleEntitySerializer serializer = SerializersInjection.provideSerializersInjection();
        return new EntitySerializer<WeatherInformationEntity>() {
            @Override
            public WeatherInformationEntity toEntity(final String json) {
                // Passing WeatherInformationEntity.class tells the shared serializer which type to
                // build from the JSON text.
                return serializer.toEntity(json, WeatherInformationEntity.class);
            }

            @Override
            public String toJsonString(final WeatherInformationEntity entity) {
                return serializer.toJsonString(entity, WeatherInformationEntity.class);
            }
        };
    }
}
