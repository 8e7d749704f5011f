package com.ixmevex.animatedwidgets.model.entities.serializers;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import com.ixmevex.animatedwidgets.model.entities.Entity;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.validator.Assertion;

/**
 * Simple serializer using {@link Gson}
 */
public class SimpleEntitySerializer {

    private final Gson gson;

    /**
     * Creates an instance of {@link SimpleEntitySerializer}
     * @param gson the {@link Gson} instance used to deserialize.
     */
    public SimpleEntitySerializer(@NonNull final Gson gson){
        // Unlike the methods below, the constructor uses Validator rather than Assertion.
        Validator.validateNotNull(gson, "gson");
        this.gson = gson;
    }

    /**
     * Convert from json string to {@link Entity}
     * @param json the json as a string.
     * @param classOfEntity the specific @{@link Entity} type.
     * @param <E> the specific entity parameter.
     * @return the entity
     */
    @NonNull
    public <E extends Entity> E toEntity(final String json, final Class<E> classOfEntity){
        // Empty json is rejected before parsing.
        Assertion.assertNotNullOrEmpty(json, "json");
        Assertion.assertNotNull(classOfEntity, "classOfEntity");

        // Gson fills fields directly, so checks in an entity's argument constructor do not run for
        // parsed entities.
        return gson.fromJson(json, classOfEntity);
    }

    /**
     * Convert from {@link Entity} to json string.
     * @param entity the entity to convert to string.
     * @param classOfEntity the specific @{@link Entity} type.
     * @param <E> the specific entity parameter.
     * @return the json as a string.
     */
    @NonNull
    public <E extends Entity> String toJsonString(@NonNull final E entity, final Class<E> classOfEntity){
        Assertion.assertNotNull(entity, "entity");

        return gson.toJson(entity, classOfEntity);
    }
}
