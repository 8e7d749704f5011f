package com.ixmevex.animatedwidgets.util.json;

import com.google.gson.Gson;

import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.io.Reader;

/**
 * {@link Gson} wrapper that uses a {@link Gson} instance to deserialize/serialize json.
 */
public class AppJson {
    private final Gson gson;

    /**
     * Creates a new instance of this class.
     *
     * @param gsonWrapper the gson instance wrapper
     */
    public AppJson(final Gson gsonWrapper){
        // A null Gson is rejected here, so every later call can use the field without checking it.
        Validator.validateNotNull(gsonWrapper, "gson");

        this.gson = gsonWrapper;
    }

    /**
     * Deserializes the specified Json into an object of the specified class. It is not suitable to use if
     * the specified class is a generic type since it will not have the generic type information because
     * of the Type Erasure feature of Java. Therefore, this method should not be used if the desired
     * type is a generic type.
     *
     * @param json the Reader from where the json is read.
     * @param classOfEntity the class of entity to instanciate
     * @param <E> the generic type of entity.
     * @return the deserialized entity.
     */
    public <E> E fromJson(final Reader json, final Class<E> classOfEntity){
        // Both arguments are checked before Gson runs, so a null reader or class fails here rather
        // than inside the parser.
        Validator.validateNotNull(json, "json");
        Validator.validateNotNull(classOfEntity, "classOfEntity");

        return this.gson.fromJson(json, classOfEntity);
    }

    /**
     * Deserializes the specified Json into an object of the specified class. It is not suitable to use if
     * the specified class is a generic type since it will not have the generic type information because
     * of the Type Erasure feature of Java. Therefore, this method should not be used if the desired
     * type is a generic type.
     *
     * @param json the json string
     * @param classOfEntity the class of entity to instanciate
     * @param <E> the generic type of entity.
     * @return the deserialized entity.
     */
    public <E> E fromJson(final String json, final Class<E> classOfEntity){
        Validator.validateNotNull(json, "json");
        Validator.validateNotNull(classOfEntity, "classOfEntity");

        // An empty or whitespace-only string gives null rather than an exception, so callers must
        // still handle a null result.
        return this.gson.fromJson(json, classOfEntity);
    }

    /**
     * This method serializes the specified object into its equivalent json. This method should not
     * be used if the desired type is a generic type.
     *
     * @param entity the entity to serialize
     * @param classOfEntity the class of entity to serialize
     * @param <E> the generic type of entity.
     * @return the serialized entity.
     */
    public <E> String toJson(final E entity, final Class<E> classOfEntity){
        // A null entity is rejected here rather than being written out as the text null.
        Validator.validateNotNull(entity, "entity");
        Validator.validateNotNull(classOfEntity, "classOfEntity");

        // Fields are taken from classOfEntity, not from the runtime class, so fields declared only
        // by a subclass are left out.
        return this.gson.toJson(entity, classOfEntity);
    }
}
