package com.ixmevex.animatedwidgets.util.network;

import android.content.Context;

import com.ixmevex.animatedwidgets.util.json.JsonInjection;

import okhttp3.OkHttpClient;

/**
 * Provides the objects of the network package.
 */
public class NetworkInjection {

    public static NetworkUtil provideNetworkUtil(Context context) {
        return new NetworkUtil(context);
    }

    /**
     * The client sends the given header with every request.
     */
    public static AsyncHttpClient provideAsyncHttpClient(String header, String value) {
        return new AsyncHttpClient(new OkHttpClient(), JsonInjection.provideAppJson(), header, value);
    }
}
