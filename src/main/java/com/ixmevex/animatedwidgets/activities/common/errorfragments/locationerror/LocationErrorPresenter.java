/*
 * Presenter for the location-error screen. On start it asks the view to style its error state, and
 * on a choose-location click it forwards to the host activity's search-location command.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationerror;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ShowSearchLocationCommand;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class LocationErrorPresenter extends LocationErrorContract.Presenter {
    private static final String TAG = "LocationPermissionPrese";
    private final LocationErrorContract.View view;

    LocationErrorPresenter(LocationErrorContract.View view, Fragment parentFragment) {
        super(parentFragment);
        Log.v(TAG, "LocationErrorPresenter: ");

        Validator.validateNotNull(view, "view");

        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        Log.v(TAG, "start: ");
        this.view.showLocationErrorView();

    }

    @Override
    public void showSearchLocation() {
        Log.v(TAG, "showSearchLocation: ");
        // The reference may no longer hold a fragment, so the null and isAdded checks make the
        // click do nothing when the fragment is gone or detached.
        final Fragment parentFragment = this.parentFragment.get();

        if (parentFragment != null && parentFragment.isAdded()) {
            // The host activity must implement ShowSearchLocationCommand, or this cast throws
            // ClassCastException.
            ShowSearchLocationCommand showSearchLocationCommand = (ShowSearchLocationCommand) parentFragment.getActivity();
            showSearchLocationCommand.showSearchLocation();
        }
    }
}
