/*
 * Factory methods that assert their arguments and then build the location-permission view, and the
 * presenter together with its permission helpers. The view is built first and passed into
 * providePresenter, where the presenter binds itself to it.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationpermission;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.CommonInjection;
import com.ixmevex.animatedwidgets.util.permisions.LocationPermissionChecker;
import com.ixmevex.animatedwidgets.util.permisions.PermissionUtil;
import com.ixmevex.animatedwidgets.util.validator.Assertion;

class LocationPermissionInjection {
    private static final String TAG = "LocationPermissionInjection";

    static LocationPermissionContract.Presenter providePresenter(LocationPermissionContract.View view,
                                                                 Fragment parentFragment) {
        Log.v(TAG, "providePresenter: ");
        Assertion.assertNotNull(view, "view");
        Assertion.assertNotNull(parentFragment, "parentFragment");

        // Both helpers dereference getActivity(), so the fragment must be attached when this runs.
        // The permission utility gets the application context, while the checker gets the activity
        // itself.
        PermissionUtil permissionUtil = new PermissionUtil(parentFragment.getActivity()
                .getApplicationContext());
        LocationPermissionChecker locationPermissionChecker = new LocationPermissionChecker(parentFragment.getActivity());

        // The fragment is passed on so the presenter can look up the host activity later, when a
        // button is clicked.
        return new LocationPermissionPresenter(view, permissionUtil, parentFragment, locationPermissionChecker);
    }

    static LocationPermissionContract.View provideView(
            View rootView, Context applicationContext,
            WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme) {
        Log.v(TAG, "provideView: ");
        Assertion.assertNotNull(rootView, "rootView");
        Assertion.assertNotNull(applicationContext, "applicationContext");
        Assertion.assertNotNull(weatherAppBackgroundColorTheme, "weatherAppBackgroundColorTheme");

        // The drawable source for the themed card background is taken from the shared injection
        // and built from the same application context.
        return new LocationPermissionView(rootView, applicationContext, CommonInjection.provideWeatherConditionDrawable(applicationContext),
                weatherAppBackgroundColorTheme);
    }
}
