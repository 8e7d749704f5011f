/*
 * Reports whether the device has an active network that is connected, asking the platform's
 * ConnectivityManager through the Context given at construction, which must not be null.
 */
package com.ixmevex.animatedwidgets.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Tells whether the device is connected to a network.
 */
public class NetworkUtil {
    private final Context context;

    public NetworkUtil(Context context) {
        Validator.validateNotNull(context, "context");
        this.context = context;
    }

    public boolean hasNetworkConnection() {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no connection instead of failing later with a
        // NullPointerException.
        if (connectivityManager == null) {
            return false;
        }
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which is also reported as false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
