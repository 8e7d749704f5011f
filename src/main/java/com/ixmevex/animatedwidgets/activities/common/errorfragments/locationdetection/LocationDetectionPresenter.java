/*
 * Drives the location detection error screen, holding its view and an optional location settings
 * Status. The constructor registers the presenter with the view, and start then colors the GPS
 * image. Enabling detection either runs the Status resolution or opens the system location
 * settings, and the fragment's onActivityResult later calls loadWeatherData. That call shows
 * progress and runs the base reload after a delay.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationdetection;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ShowSearchLocationCommand;
import com.ixmevex.animatedwidgets.activities.common.ActivityRequestCode;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This class implements LocationDetectionContract.Presenter interface. It has to manage,
 * and decide which action wants to happen.
 */
class LocationDetectionPresenter extends LocationDetectionContract.Presenter {

    private static final String TAG = "LocationPermissionPrese";
    private final LocationDetectionContract.View view;
    /**
     * May be null. When it is null or has no resolution, enableLocationDetection falls back to the
     * system settings screen.
     */
    private final Status status;

    /**
     * Creates a new instance of LocationDetectionPresenter.
     * @param view The LocationDetectionContract.View to be used.
     * @param parentFragment The parentFragment reference.
     * @param status The status
     */
    LocationDetectionPresenter(final LocationDetectionContract.View view,
                                    final Fragment parentFragment, final Status status) {

        super(parentFragment);
        Log.v(TAG, "LocationPermissionPresenter: ");
        Validator.validateNotNull(view, "view");
        Validator.validateNotNull(parentFragment, "parentFragment");

        this.view = view;
        this.status = status;
        // Runs last so the view's button listeners only ever reach a presenter whose fields are
        // already set.
        this.view.setPresenter(this);
    }

    /**
     * Starts the presenter.
     */
    @Override
    public void start() {
        Log.v(TAG, "start: ");
        this.view.showLocationDetectionView();
    }

    /**
     * Shows the search location dialog where the user can choose the location manualy.
     */
    @Override
    public void showSearchLocation() {
        Log.v(TAG, "showSearchLocation: ");
        // get() may return null, and a detached fragment has no usable activity, so both cases
        // make this a no-op.
        Fragment parentFragment = this.parentFragment.get();
        // The hosting activity must implement ShowSearchLocationCommand, or the cast below throws
        // ClassCastException.
        if (parentFragment != null && parentFragment.isAdded()) {
            ((ShowSearchLocationCommand)parentFragment.getActivity()).showSearchLocation();
        }
    }

    /**
     * Resolves the location settings status if possible, otherwise opens the
     * system location settings.
     */
    @Override
    public void enableLocationDetection() {
        Log.v(TAG, "onNoLocationFooundAction: ");
        Fragment parentFragment = this.parentFragment.get();
        if (parentFragment != null && parentFragment.isAdded()) {
            // The resolution result comes back under ENABLE_LOCATION_ACCESS_PLAY_SERVICES_CODE,
            // and the fragment reloads only on RESULT_OK.
            if(this.status !=null && this.status.hasResolution()) {
                try {
                    this.status.startResolutionForResult(
                            parentFragment.getActivity(),
                            ActivityRequestCode.ENABLE_LOCATION_ACCESS_PLAY_SERVICES_CODE.toValue());
                } catch (IntentSender.SendIntentException e) {
                    // A failed resolution is only logged, so the screen stays unchanged.
                    Log.e(TAG, "enableLocationDetection: ", e);
                }
            } else {
                Intent locationAccessSettingIntent = new Intent(
                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Started through the fragment so that its onActivityResult receives
                // ENABLE_LOCATION_ACCESS_CODE, which reloads on both RESULT_OK and
                // RESULT_CANCELED.
                parentFragment.startActivityForResult(
                        locationAccessSettingIntent,
                        ActivityRequestCode.ENABLE_LOCATION_ACCESS_CODE.toValue());
            }
        }
    }

    @Override
    public void loadWeatherData() {
        // Cast to LocationDetectionFragment for getRootView, so the parent must be that fragment
        // type.
        LocationDetectionFragment parentFragment =
                (LocationDetectionFragment)this.parentFragment.get();
        if (parentFragment != null && parentFragment.isAdded()) {
            this.view.showProgress();
            // The progress bar replaces the GPS image, and the reload runs 7000 ms later on the
            // root view's handler.
            parentFragment.getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base loadWeatherData, not this
                    // override, so it doesn't schedule yet another delay.
                    LocationDetectionPresenter.super.loadWeatherData();
                }
            }, 7000);
        }
    }
}
