/*
 * Keeps values and their expiry times in two maps under the same key, and changes both together
 * under the instance lock. Expired entries stay in memory until a get for their key finds them in
 * the past and removes them.
 */
package com.ixmevex.animatedwidgets.util.cache;

import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A {@link TimeBasedCache} that keeps its values in memory.
 */
public class TimeBasedCacheImpl<V> implements TimeBasedCache<V> {

    private final Map<String, V> values = new HashMap<>();
    private final Map<String, Time2> expirationTimes = new HashMap<>();

    @Override
    public synchronized void destroy() {
        values.clear();
        expirationTimes.clear();
    }

    @Override
    public synchronized V get(String key) {
        Validator.validateNotNull(key);
        Time2 expirationTime = expirationTimes.get(key);
        if (expirationTime == null) {
            return null;
        }
        if (expirationTime.isInThePast()) {
            // remove is synchronized as well; Java monitors are reentrant, so calling it here
            // while get holds the lock does not block.
            remove(key);
            return null;
        }
        return values.get(key);
    }

    @Override
    public void put(String key, V value, long timeInFutureToExpire, TimeUnit timeUnit) {
        // toSeconds drops fractions, so 1500 milliseconds gives one second, and anything under a
        // second gives an expiry of now.
        put(key, value, Time2.now().plusSeconds((int) timeUnit.toSeconds(timeInFutureToExpire)));
    }

    @Override
    public synchronized void put(String key, V value, Time2 expirationTime) {
        Validator.validateNotNullOrEmpty(key);
        Validator.validateNotNull(value);
        Validator.validateNotNull(expirationTime);
        values.put(key, value);
        expirationTimes.put(key, expirationTime);
    }

    @Override
    public synchronized void remove(String key) {
        values.remove(key);
        expirationTimes.remove(key);
    }
}
