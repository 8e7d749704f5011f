/*
 * Factory methods that null-check every argument and then build the location-error view and
 * presenter. The view must be built first, because the presenter's constructor binds itself to the
 * view as its presenter.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationerror;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.CommonInjection;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class LocationErrorInjection {
    private static final String TAG = "LocationErrorInjection";

    static LocationErrorContract.Presenter providePresenter(
            LocationErrorContract.View view,
            Fragment parentFragment) {
        Log.v(TAG, "providePresenter: ");
        Validator.validateNotNull(view, "view");
        Validator.validateNotNull(parentFragment, "parentFragment");

        // The fragment goes to the base presenter, and showSearchLocation later reaches the host
        // activity through it.
        return new LocationErrorPresenter(view, parentFragment);
    }

    static LocationErrorContract.View provideView(
            View rootView, Context applicationContext,
            WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme) {
        Log.v(TAG, "provideView: ");
        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(weatherAppBackgroundColorTheme, "weatherAppBackgroundColorTheme");

        // The source of the card background drawable comes from the shared injection and is built
        // from the same application context.
        return new LocationErrorView(rootView, applicationContext, CommonInjection.provideWeatherConditionDrawable(applicationContext),
                weatherAppBackgroundColorTheme);
    }
}
