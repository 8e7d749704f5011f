/*
 * Robolectric test of a two-level cache that writes values to memory and to a SharedPreferences
 * file named "cache". A fresh MemoryAndSharedPreferencesCache with a new TimeBasedCacheImpl plays
 * a restarted process whose memory level is empty. It must still read a value from the shared
 * preferences copy while that copy is valid, and nothing once the value has been replaced with
 * zero lifetimes.
 */
package com.ixmevex.animatedwidgets.util.cache;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixmevex.animatedwidgets.model.entities.EntitySerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MemoryAndSharedPreferencesCacheTest {

    /**
     * Identity serializer: the cached entity is already a String, so it is stored and read back
     * unchanged.
     */
    private static final EntitySerializer<String> SERIALIZER = new EntitySerializer<String>() {
        @Override
        public String toEntity(String json) {
            return json;
        }

        @Override
        public String toJsonString(String entity) {
            return entity;
        }
    };

    @Test
    public void storedValueOutlivesTheMemoryCopyUntilItExpires() {
        Context context = RuntimeEnvironment.getApplication();
        // put takes two lifetimes, here 1 hour and 0 seconds; with these the value must still be
        // readable from a new instance over the same file.
        new MemoryAndSharedPreferencesCache(new SharedPreferencesCache("cache", context),
                new TimeBasedCacheImpl<>())
                .put("weather", "sunny", SERIALIZER, 1, TimeUnit.HOURS, 0, TimeUnit.SECONDS);

        // A new process: the memory copy is gone, the shared preferences copy is still valid.
        MemoryAndSharedPreferencesCache afterRestart = new MemoryAndSharedPreferencesCache(
                new SharedPreferencesCache("cache", context), new TimeBasedCacheImpl<>());
        assertEquals("sunny", afterRestart.getMemoryOrSharedPreferencesValue("weather", SERIALIZER));

        // Putting again with both lifetimes at 0 seconds replaces "sunny" and leaves nothing
        // valid. A third fresh instance therefore reads null, not the older value.
        afterRestart.put("weather", "rain", SERIALIZER, 0, TimeUnit.SECONDS, 0, TimeUnit.SECONDS);
        assertEquals(null, new MemoryAndSharedPreferencesCache(
                new SharedPreferencesCache("cache", context), new TimeBasedCacheImpl<>())
                .getMemoryOrSharedPreferencesValue("weather", SERIALIZER));
    }
}
