package com.ixmevex.animatedwidgets.util.cache;

import android.content.Context;

import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Class responsible of creating instances of {@link MemoryAndSharedPreferencesCache}.
 */
public class AppCacheProvider {

    private static final String FILE_NAME_FOR_SHARED_PREFERENCES_CACHE = "appSharedPreferencesCache";
    private static SharedPreferencesCache sharedPreferencesCache;
    private static MemoryAndSharedPreferencesCache memoryAndSharedPreferencesCache;
    /**
     * Created eagerly, so getTimeBasedCache only builds a new one if this field has been set to
     * null.
     */
    private static TimeBasedCache<Object> timeBasedCache = new TimeBasedCacheImpl<>();
    private static final String TAG = "AppCacheProvider";

    /**
     * Destroys the cache. After calling this method, this cache cannot be used anymore.
     */
    public static void destroySharedPreferencesCache() {
        // Must follow getSharedPreferencesCache; with the field null, as on a second call, this
        // throws NullPointerException.
        sharedPreferencesCache.destroy();
        // Clearing the field lets the next getSharedPreferencesCache call build a fresh instance
        // on the same file name.
        sharedPreferencesCache = null;
        memoryAndSharedPreferencesCache = null;
    }

    /**
     * Returns the provided {@link SharedPreferencesCache}, creates the instance if needed.
     */
    public static SharedPreferencesCache getSharedPreferencesCache(Context applicationContext) {
        if (sharedPreferencesCache == null) {
            sharedPreferencesCache = new SharedPreferencesCache(FILE_NAME_FOR_SHARED_PREFERENCES_CACHE, applicationContext);
        }
        return sharedPreferencesCache;
    }

    /**
     * Returns the provided {@link TimeBasedCache}, creates the instance if needed.
     */
    public static TimeBasedCache<Object> getTimeBasedCache() {
        if (timeBasedCache == null) {
            timeBasedCache = new TimeBasedCacheImpl<>();
        }
        return timeBasedCache;
    }

    /**
     * Returns the provided {@link MemoryAndSharedPreferencesCache}, creates the instance if needed.
     */
    public static MemoryAndSharedPreferencesCache provideMemoryAndSharedPreferencesAppCache(Context applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");
        // Built once from the shared instances; later calls ignore their context and get this same
        // object.
        if (memoryAndSharedPreferencesCache == null) {
            memoryAndSharedPreferencesCache = new MemoryAndSharedPreferencesCache(getSharedPreferencesCache(applicationContext), getTimeBasedCache());
        }
        return memoryAndSharedPreferencesCache;
    }
}
