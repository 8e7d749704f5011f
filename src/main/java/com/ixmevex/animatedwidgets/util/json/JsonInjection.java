package com.ixmevex.animatedwidgets.util.json;

import com.google.gson.Gson;

import com.ixmevex.animatedwidgets.util.JsonUtil;
import com.ixmevex.animatedwidgets.util.gson.GsonProvider;

/**
 * Handles the objects instantiation of the json package.
 */
public class JsonInjection {

    /**
     * Provide the application json.
     */
    public static AppJson provideAppJson(){
        // Each call builds a new AppJson around the Gson that GsonProvider supplies. Nothing is
        // cached here.
        final Gson gson = GsonProvider.provideGson();
        return new AppJson(gson);
    }

    /**
     * Provides the JsonUtil.
     */
    public static JsonUtil provideJsonUtil(){
        return new JsonUtil();
    }
}
