package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationdetection;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.CommonInjection;
import com.ixmevex.animatedwidgets.util.validator.Assertion;

/**
 * Class to make the injections for the LocationDetection.
 */
class LocationDetectionInjection {

    private static final String TAG = "LocationPermissionInjection";

    /**
     * Creates a LocationDetectionContract.Presenter instance.
     * @param view The view.
     * @param parentFragment The view parent fragment.
     * @return The presenter intance.
     */
    static LocationDetectionContract.Presenter providePresenter(
            final LocationDetectionContract.View view,
            final Fragment parentFragment, final Status status) {

        Log.v(TAG, "providePresenter: ");
        // view and parentFragment are required. status is not checked, since null is a valid
        // value.
        Assertion.assertNotNull(view, "view");
        Assertion.assertNotNull(parentFragment, "parentFragment");
        // status may be null, and the presenter then falls back to the system location settings
        // screen.
        return new LocationDetectionPresenter(view, parentFragment, status);
    }

    /**
     * Creates a LocationDetectionContract.View instance.
     * @param rootView The location detection error root view.
     * @param applicationContext The application context.
     * @param fragment The LocationDetection fragment.
     * @param weatherAppBackgroundColorTheme The action bar color theme.
     * @return The view intance.
     */
    static LocationDetectionContract.View provideView(
            final View rootView,
            final Context applicationContext,
            final Fragment fragment,
            final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme) {

        Log.v(TAG, "provideView: ");

        // All four arguments must be non-null. The view constructor checks its own arguments
        // again.
        Assertion.assertNotNull(rootView, "rootView");
        Assertion.assertNotNull(applicationContext, "applicationContext");
        Assertion.assertNotNull(fragment, "fragment");
        Assertion.assertNotNull(weatherAppBackgroundColorTheme,
                "weatherAppBackgroundColorTheme");

        // The view receives the application context and a card drawable helper from
        // CommonInjection to paint its background with the theme.
        return new LocationDetectionView(
                rootView,
                applicationContext,
                CommonInjection.provideWeatherConditionDrawable(applicationContext),
                weatherAppBackgroundColorTheme);
    }
}
