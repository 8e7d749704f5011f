package com.ixmevex.animatedwidgets.model.entities;

/**
 * Converts an entity to its JSON text and back.
 *
 * @param <T> The entity type.
 */
public interface EntitySerializer<T> {

    T toEntity(String json);

    String toJsonString(T entity);
}
