package com.ixmevex.animatedwidgets.activities.common.errorfragments.playserviceslocationerror;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ShowSearchLocationCommand;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This class represents the presenter for when the location could not be obtained because of
 * a play services error.
 */
class PlayServicesLocationErrorPresenter extends PlayServicesLocationErrorContract.Presenter {
  private static final String TAG = "LocationPermissionPrese";
  private final PlayServicesLocationErrorContract.View view;

  /**
   * Instantiates a new instance of this class.
   *
   * @param view the view linked to this presenter.
   * @param parentFragment the parent fragment.
   */
  PlayServicesLocationErrorPresenter(final PlayServicesLocationErrorContract.View view,
                                     final Fragment parentFragment) {
    super(parentFragment);
    Log.v(TAG, "PlayServicesLocationErrorPresenter: ");

    Validator.validateNotNull(view, "view");
    this.view = view;
    // Until this runs the view has no presenter, and its choose-location button has nothing to
    // call.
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
    // If the fragment has been released or is no longer added, the request is dropped silently.
    // Otherwise the host activity must implement ShowSearchLocationCommand, or the cast throws.
    Fragment fragment = this.parentFragment.get();
    if (fragment != null) {
      if (fragment.isAdded()) {
        ((ShowSearchLocationCommand) fragment.getActivity()).showSearchLocation();
      }
    }
  }
}
