package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationdetection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.ActivityRequestCode;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.util.BaseErrorFragment;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * Fragment to show location detection errors.
 */
public class LocationDetectionFragment extends BaseErrorFragment<LocationDetectionContract.Presenter> {

    //region Constants
    private static final String TAG = "LocationDetectionFragment";
    /**
     * Optional argument. newInstance stores it only when the status is non-null.
     */
    private static final String EXTRA_STATUS = "status";
    //endregion Constants

    //region Fields
    private Status status;
    //endregion Fields

    //region Overriden Methods

    /**
     * Reads the optional location settings status from the fragment arguments.
     *
     * @param savedInstanceState The previously saved state, or null.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key the field stays null, and the presenter then opens the system location
        // settings instead of a resolution.
        if (getArguments().containsKey(EXTRA_STATUS)) {
            this.status = getArguments().getParcelable(EXTRA_STATUS);
        }
    }

    /**
     * Receives the result of an activity started for a result.
     *
     * @param requestCode The request code.
     * @param resultCode  The result code.
     * @param data        The intent received.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive after the fragment has been removed. It is ignored then, so the
        // presenter does not act on a detached fragment.
        if (!isAdded()) {
            return;
        }

        ActivityRequestCode activityRequestCode =
                ActivityRequestCode.convertToActivityRequestCode(requestCode);
        switch (activityRequestCode) {
            case ENABLE_LOCATION_ACCESS_CODE:
                // Both outcomes reload, since the user may have changed the location setting
                // before leaving the settings screen either way.
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    presenter.loadWeatherData();
                }
                break;
            case ENABLE_LOCATION_ACCESS_PLAY_SERVICES_CODE:
                // For the Play Services resolution only RESULT_OK means the user accepted the
                // change. A cancel leaves the error shown.
                if (resultCode == Activity.RESULT_OK) {
                    presenter.loadWeatherData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Get fragment layout resource id.
     * @return The layout id.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_location_detection;
    }

    /**
     * Creates the view and the presenter of this fragment.
     */
    @Override
    protected void setupLocationPermissionViewAndPresenter(final View fragmentView) {
        Log.v(TAG, "setupLocationDetectionViewAndPresenter: ");
        // The view gets the application context, not the activity. The presenter comes after the
        // view because its constructor registers itself there.
        LocationDetectionContract.View view =
                LocationDetectionInjection.provideView(
                        fragmentView,
                        getActivity().getApplicationContext(),
                        this,
                        weatherAppBackgroundColorTheme);
        presenter =
                LocationDetectionInjection.providePresenter(view, this, this.status);
    }
    //endregion Overriden Methods

    //region Public Methods

    /**
     * Creates a new instance of the LocationDetectionFragment.
     * @param weatherAppBackgroundColorTheme The generic color theme.
     * @param status The location settings status, may be null.
     * @return The LocationDetectionFragment instance.
     */
    public static LocationDetectionFragment newInstance(
            final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme,
            final Status status) {

        Log.v(TAG, "newInstance: ");

        Validator.validateNotNull(weatherAppBackgroundColorTheme,
                "weatherAppBackgroundColorTheme");

        LocationDetectionFragment newFragment = new LocationDetectionFragment();

        final Bundle bundle = new Bundle();
        if (status != null) {
            bundle.putParcelable(EXTRA_STATUS, status);
        }
        return (LocationDetectionFragment) BaseErrorFragment.newInstance(
                weatherAppBackgroundColorTheme, newFragment, bundle);
    }
    //endregion Public Methods
}
