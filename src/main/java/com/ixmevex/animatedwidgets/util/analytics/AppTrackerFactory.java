package com.ixmevex.animatedwidgets.util.analytics;

import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Gives the screens a tracker of what the user sees and does. The tracker only logs what it is
 * told; nothing is sent anywhere.
 */
public class AppTrackerFactory {

    /**
     * Never null, so callers can use it without checks.
     */
    public static AppTracker getSafeAppTracker(Fragment fragment) {
        return new AppTracker(fragment == null ? "AppTracker" : fragment.getClass().getSimpleName());
    }

    /**
     * Logs the screen views and user actions it is given.
     */
    public static class AppTracker {
        private final String tag;

        private AppTracker(String tag) {
            this.tag = tag;
        }

        public void sendScreenView(String screenName) {
            Log.i(tag, "Screen view: " + screenName);
        }

        public void sendActionUi(String category, String action) {
            Log.i(tag, "UI action: " + category + ": " + action);
        }
    }
}
