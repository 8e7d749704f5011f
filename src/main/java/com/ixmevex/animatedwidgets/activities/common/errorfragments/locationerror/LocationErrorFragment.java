/*
 * Fragment for the location-error screen. It supplies the location-error layout, builds its view
 * and presenter through the injection helper, and is created only through newInstance, which takes
 * the background color theme.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationerror;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.util.BaseErrorFragment;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

public class LocationErrorFragment extends BaseErrorFragment<LocationErrorContract.Presenter> {
    private static final String TAG = "LocationErrorFragment";

    /**
     * Builds the view over the given root view, using the application context and the inherited
     * theme, and then builds the presenter, which registers itself with that view. The fragment
     * must be attached here, because getActivity() is dereferenced.
     */
    @Override
    protected void setupLocationPermissionViewAndPresenter(View view) {
        Log.v(TAG, "setupLocationPermissionViewAndPresenter: ");

        this.presenter = LocationErrorInjection.providePresenter(LocationErrorInjection
                        .provideView(view, getActivity().getApplicationContext(), this.weatherAppBackgroundColorTheme),
                this);
    }

    public static LocationErrorFragment newInstance(WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme) {
        Log.v(TAG, "newInstance: ");
        Validator.validateNotNull(weatherAppBackgroundColorTheme, "weatherAppBackgroundColorTheme");

        // Passes a fresh fragment and an empty bundle to the inherited factory. The cast assumes
        // that factory returns the same fragment it was given.
        return (LocationErrorFragment) newInstance(weatherAppBackgroundColorTheme,
                new LocationErrorFragment(), new Bundle());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_location_error;
    }


}
