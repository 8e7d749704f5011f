/*
 * Keeps each value in two layers: an in-memory TimeBasedCache holding the object itself and a
 * SharedPreferencesCache holding its serialized string. Every put overload turns its relative
 * amounts into absolute Time2 instants and ends in the five-argument put, which writes both layers
 * with the same expiration instant. Reads try memory first and fall back to shared preferences,
 * where an EntitySerializer rebuilds the entity from the stored string. A hit in shared
 * preferences is not copied back into memory, so later reads of that key keep deserializing until
 * it is put again.
 */
package com.ixmevex.animatedwidgets.util.cache;

import com.ixmevex.animatedwidgets.model.entities.EntitySerializer;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.exceptions.IoException;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.concurrent.TimeUnit;

/**
 * Class useful to store information in memory and in shared preferences.
 */
public class MemoryAndSharedPreferencesCache {

    /**
     * Returns stored objects as they are, so a memory hit needs no serializer.
     */
    private final TimeBasedCache<Object> timeBasedCache;
    /**
     * Holds the serialized string, so a value can still be read after the memory layer has lost
     * it.
     */
    private final SharedPreferencesCache appSharedPreferencesCache;

    private static final String TAG = "MemoryAndSharedPreferencesCache";

    /**
     * Default constructor.
     *
     * @param appSharedPreferencesCache The shared preferences cache.
     * @param timeBasedCache            The memory cache.
     */
    public MemoryAndSharedPreferencesCache(
            SharedPreferencesCache appSharedPreferencesCache,
            TimeBasedCache<Object> timeBasedCache) {

        Validator.validateNotNull(appSharedPreferencesCache);
        Validator.validateNotNull(timeBasedCache);

        this.appSharedPreferencesCache = appSharedPreferencesCache;
        this.timeBasedCache = timeBasedCache;
    }

    /**
     * Returns a value from the cache only if it exists in memory or in shared preferences.
     */
    public <Value, ValueSerializer extends EntitySerializer<Value>>
    Value getMemoryOrSharedPreferencesValue(
            final String key,
            final ValueSerializer valueSerializer) {

        Validator.validateNotNullOrEmpty(key, "key");
        Validator.validateNotNull(valueSerializer, "valueSerializer");

        // Memory wins: a value found here is returned even if shared preferences hold a different
        // string under the same key.
        Value value = getMemoryValue(key);

        if (value != null) {
            return value;
        } else {
            // Reaching here means memory had no entry; the result is still null when shared
            // preferences have none, or a blank one, or an expired one.
            value = getSharedPreferencesValue(key, valueSerializer);
            return value;
        }
    }


    /**
     * Returns a value from the cache only if it exists in memory.
     */
    public <Value> Value getMemoryValue(final String key) {
        Validator.validateNotNullOrEmpty(key, "key");
        final Object object = timeBasedCache.get(key);
        // The cast is unchecked because of erasure, so an object of another type fails with
        // ClassCastException only where the caller uses it as Value.
        return object == null ? null : (Value) object;
    }

    /**
     * Returns a value from the cache only if it exists in shared preferences.
     */
    public <Value, ValueSerializer extends EntitySerializer<Value>>
    Value getSharedPreferencesValue(final String key, final ValueSerializer valueSerializer) {
        Validator.validateNotNullOrEmpty(key, "key");
        Validator.validateNotNull(valueSerializer, "valueSerializer");

        final String available = getSharedPreferencesValue(key);

        // A blank string such as "  " counts as absent, so the serializer is never handed empty
        // input.
        if (available == null || available.trim().isEmpty()) {
            return null;
        }

        return valueSerializer.toEntity(available);
    }

    /**
     * Returns a value from the cache only if it exists in shared preferences.
     */
    public String getSharedPreferencesValue(final String key) {
        Validator.validateNotNullOrEmpty(key);
        // SharedPreferencesCache.get returns null both for a key without an expiration entry and
        // for an expired key, and it removes the expired one first.
        final String object = appSharedPreferencesCache.get(key);
        return object == null ? null : object;
    }

    /**
     * Puts a value into the cache.
     */
    public <Value, ValueSerializer extends EntitySerializer<Value>>
    void put(
            final String key,
            final Value value,
            final ValueSerializer valueSerializer,
            final long expirationFromNowInMilliseconds,
            final TimeUnit expirationTimeUnit,
            final long timestampFromNowInMilliseconds,
            final TimeUnit timestampTimeUnit) {
        Validator.validateNotNullOrEmpty(key, "key");
        Validator.validateNotNull(value, "value");
        Validator.validateNotNull(expirationFromNowInMilliseconds);
        Validator.validateNotNull(timestampFromNowInMilliseconds);
        Validator.validateNotNull(valueSerializer, "valueSerializer");

        // The amount is read in expirationTimeUnit and truncated to whole seconds: 90000 with
        // MILLISECONDS gives 90 seconds, while 999 gives 0, so the entry expires at the current
        // instant.
        final Time2 expirationTimeCarbonite = Time2.now()
                .plusSeconds(
                        (int) expirationTimeUnit.toSeconds(expirationFromNowInMilliseconds));

        // Same conversion for the timestamp; an amount of zero makes the timestamp the current
        // time.
        final Time2 timestampTimeCarbonite = Time2.now()
                .plusSeconds(
                        (int) timestampTimeUnit.toSeconds(timestampFromNowInMilliseconds));

        // Serializing before any write means that if toJsonString throws, neither layer is
        // changed.
        final String serializedValue = valueSerializer.toJsonString(value);

        put(key, value, serializedValue, expirationTimeCarbonite, timestampTimeCarbonite);
    }

    /**
     * Puts a value into the cache.
     */
    public void put(
            final String key,
            final Object value,
            final String serializedValue,
            final long expirationFromNowInMilliseconds,
            final TimeUnit expirationTimeUnit,
            final long timestampFromNowInMilliseconds,
            final TimeUnit timestampTimeUnit) {
        Validator.validateNotNullOrEmpty(key);
        Validator.validateNotNull(serializedValue);
        Validator.validateNotNull(expirationFromNowInMilliseconds);
        Validator.validateNotNull(timestampFromNowInMilliseconds);
        Validator.validateNotNull(value);

        // Nothing checks that value and serializedValue describe the same entity; memory reads
        // return value and shared preferences reads return serializedValue.
        final Time2 expirationTimeCarbonite = Time2.now()
                .plusSeconds(
                        (int) expirationTimeUnit.toSeconds(expirationFromNowInMilliseconds));

        final Time2 timestampTimeCarbonite = Time2.now()
                .plusSeconds(
                        (int) timestampTimeUnit.toSeconds(timestampFromNowInMilliseconds));

        put(key, value, serializedValue, expirationTimeCarbonite, timestampTimeCarbonite);
    }

    /**
     * Puts a value into the cache.
     */
    public void put(
            final String key,
            final Object value,
            final String serializedValue,
            final long expirationFromNowInMilliseconds,
            final TimeUnit expirationTimeUnit,
            final Time2 timestampCarbonite) {
        Validator.validateNotNullOrEmpty(key);
        Validator.validateNotNull(serializedValue);
        Validator.validateNotNull(expirationFromNowInMilliseconds);
        Validator.validateNotNull(timestampCarbonite);
        Validator.validateNotNull(value);

        final Time2 expirationTimeCarbonite = Time2.now()
                .plusSeconds(
                        (int) expirationTimeUnit.toSeconds(expirationFromNowInMilliseconds));

        // Only the expiration is relative here; the timestamp is stored exactly as given.
        put(key, value, serializedValue, expirationTimeCarbonite, timestampCarbonite);
    }

    /**
     * Puts a value into the cache.
     */
    public void put(
            final String key,
            final Object value,
            final String serializedValue,
            final Time2 expirationTimeCarbonite,
            final Time2 timestampTimeCarbonite) {

        Validator.validateNotNullOrEmpty(key);
        Validator.validateNotNull(serializedValue);
        Validator.validateNotNull(expirationTimeCarbonite);
        Validator.validateNotNull(timestampTimeCarbonite);
        Validator.validateNotNull(value);
        try {
            // Memory is written first, and both layers get the same expiration instant, so they
            // expire together.
            timeBasedCache.put(key, value, expirationTimeCarbonite);
            // The shared preferences copy keeps the same expiration time and the given timestamp.
            appSharedPreferencesCache.put(
                    key,
                    serializedValue,
                    expirationTimeCarbonite,
                    timestampTimeCarbonite);
        } catch (final IoException e) {
            // An IoException is caught and not rethrown, so the caller sees a normal return and an
            // entry already written to memory stays there.
            e.getMessage();
        }
    }
}
