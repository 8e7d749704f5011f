/*
 * Fragment for the location-permission screen. It supplies the permission layout and builds its
 * view and presenter through the injection helper. When the user comes back from the app-details
 * settings screen, it asks the presenter to load weather data again.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationpermission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.ActivityRequestCode;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.util.BaseErrorFragment;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

public class LocationPermissionFragment extends BaseErrorFragment<LocationPermissionContract.Presenter> {
    private static final String TAG = "LocationPermissionFragment";

    @Override
    protected void setupLocationPermissionViewAndPresenter(View view) {
        Log.v(TAG, "setupLocationPermissionViewAndPresenter: ");

        this.presenter = LocationPermissionInjection.providePresenter(LocationPermissionInjection
                        .provideView(view, getActivity().getApplicationContext(), this.weatherAppBackgroundColorTheme),
                this);
    }


    public static LocationPermissionFragment newInstance(WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme) {
        Log.v(TAG, "newInstance: ");
        Validator.validateNotNull(weatherAppBackgroundColorTheme, "weatherAppBackgroundColorTheme");

        return (LocationPermissionFragment) newInstance(weatherAppBackgroundColorTheme,
                new LocationPermissionFragment(), new Bundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive after the fragment has been detached, so the method stops here
        // before it touches the presenter.
        if (!isAdded()) {
            return;
        }

        ActivityRequestCode requestCodeValue = ActivityRequestCode
                .convertToActivityRequestCode(requestCode);
        switch (requestCodeValue) {
            case APP_DETAILS_SETTINGS:
                // Both outcomes reload the data. For example, a RESULT_CANCELED coming back from
                // settings still triggers loadWeatherData, so the screen re-checks its state
                // either way. Any other result code is ignored.
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    presenter.loadWeatherData();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_location_permission;
    }
}
