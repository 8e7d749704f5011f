/*
 * Builds a new SimpleEntitySerializer on each call, backed by the Gson instance that GsonProvider
 * returns.
 */
package com.ixmevex.animatedwidgets.model.entities.serializers;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import com.ixmevex.animatedwidgets.util.gson.GsonProvider;

/**
 * Injection class for {@link SimpleEntitySerializer}
 */
public class SerializersInjection {
    @NonNull
    public static SimpleEntitySerializer provideSerializersInjection(){
        final Gson gson = GsonProvider.provideGson();
        return new SimpleEntitySerializer(gson);
    }
}
