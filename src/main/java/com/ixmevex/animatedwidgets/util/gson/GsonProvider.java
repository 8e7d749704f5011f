package com.ixmevex.animatedwidgets.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson provider.
 */
public class GsonProvider {
    /**
     * @return A Gson instance correctly configured.
     */
    public static Gson provideGson() {
        // The Calendar factory is the only one registered.
        return new GsonBuilder()
                .registerTypeAdapterFactory(new CalendarTypeAdapterFactory())
                .create();
    }
}
