package com.ixmevex.animatedwidgets.util.cache;

import com.ixmevex.animatedwidgets.util.Time2;

import java.util.concurrent.TimeUnit;

/**
 * A cache whose values expire at a given time.
 *
 * @param <V> The type of the values.
 */
public interface TimeBasedCache<V> {

    /**
     * Removes every value; the cache cannot be used afterwards.
     */
    void destroy();

    /**
     * Returns the value for the key, or null when it is absent or expired.
     */
    V get(String key);

    void put(String key, V value, long timeInFutureToExpire, TimeUnit timeUnit);

    void put(String key, V value, Time2 expirationTime);

    void remove(String key);
}
