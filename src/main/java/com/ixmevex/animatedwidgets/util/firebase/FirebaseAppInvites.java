/*
 * Keeps the Activity given at construction in a final field; it is the only per-instance state.
 */
package com.ixmevex.animatedwidgets.util.firebase;

import android.app.Activity;

public class FirebaseAppInvites {

    private static final String TAG = FirebaseAppInvites.class.getSimpleName();
    private static final int REQUEST_INVITE = 923;

    private final Activity activity;

    public FirebaseAppInvites(Activity activity) {
        this.activity = activity;
    }
}
