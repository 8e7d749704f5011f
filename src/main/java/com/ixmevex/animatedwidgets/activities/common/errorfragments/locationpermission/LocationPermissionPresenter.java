/*
 * Presenter for the location-permission screen. Start styles the view, choose-location forwards to
 * the host's search-location command, and grant-permission chooses between reloading the app,
 * opening app settings, or requesting the permission. Each action first reads the parent fragment
 * and does nothing when that fragment is gone or detached. The host activity must implement both
 * ShowSearchLocationCommand and ReloadAppCommand.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationpermission;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ReloadAppCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ShowSearchLocationCommand;
import com.ixmevex.animatedwidgets.util.async.SimpleCommand;
import com.ixmevex.animatedwidgets.util.permisions.LocationPermissionChecker;
import com.ixmevex.animatedwidgets.util.permisions.PermissionUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class LocationPermissionPresenter extends LocationPermissionContract.Presenter {
    private static final String TAG = "LocationPermissionPrese";
    private final LocationPermissionContract.View view;
    private final LocationPermissionChecker locationPermissionChecker;
    private final PermissionUtil permissionUtil;

    LocationPermissionPresenter(LocationPermissionContract.View view, PermissionUtil permissionUtil,
                                Fragment parentFragment,
                                LocationPermissionChecker locationPermissionChecker) {
        super(parentFragment);
        Log.v(TAG, "LocationPermissionPresenter: ");

        Validator.validateNotNull(view, "view");
        Validator.validateNotNull(locationPermissionChecker, "locationPermissionChecker");

        this.view = view;
        this.permissionUtil = permissionUtil;
        this.locationPermissionChecker = locationPermissionChecker;
        // Registering with the view here is what lets the view's click listeners reach this
        // presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        Log.v(TAG, "start: ");
        this.view.showLocationPermissionView();

    }

    @Override
    public void showSearchLocation() {
        Log.v(TAG, "showSearchLocation: ");
        final Fragment parentFragment = this.parentFragment.get();

        // A cleared reference or a detached fragment turns the click into a no-op.
        if (parentFragment != null && parentFragment.isAdded()) {
            ShowSearchLocationCommand showSearchLocationCommand = (ShowSearchLocationCommand) parentFragment.getActivity();
            showSearchLocationCommand.showSearchLocation();
        }
    }

    @Override
    public void grantPermission() {
        Log.v(TAG, "grantPermission: ");
        Fragment parentFragment = this.parentFragment.get();
        if (parentFragment != null && parentFragment.isAdded()) {
            final Activity activity = parentFragment.getActivity();
            // If the permission is already granted, control goes straight to reloadApp in the else
            // branch. Otherwise, when the user chose never-ask-again, a permission request would
            // show no prompt, so the settings screen is opened instead.
            if (!this.permissionUtil.isLocationPermissionGranted()) {
                if (this.permissionUtil.isLocationPermissionDeniedWithNeverAskAgain(activity)) {
                    // Starting settings through the fragment lets the result come back to the
                    // fragment's onActivityResult, which handles APP_DETAILS_SETTINGS by reloading
                    // weather data.
                    this.permissionUtil.startAppDetailsActivity(parentFragment);
                } else {
                    // The reload is registered as a callback before requestPermission is called on
                    // the returned checker. It runs only when the permission is granted, and it
                    // uses the activity captured above.
                    this.locationPermissionChecker
                            .executeOnPermissionGranted(new SimpleCommand() {
                                @Override
                                public void execute() {
                                    ReloadAppCommand reloadAppCommand = (ReloadAppCommand) activity;
                                    reloadAppCommand.reloadApp();
                                }
                            }).requestPermission();
                }
            } else {
                ReloadAppCommand reloadAppCommand = (ReloadAppCommand) activity;
                reloadAppCommand.reloadApp();
            }
        }
    }

}
