package com.ixmevex.animatedwidgets.activities.common.errorfragments.playserviceslocationerror;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.common.errorfragments.util.BaseErrorPresenter;
import com.ixmevex.animatedwidgets.common.view.BaseView;

/**
 * This class represents the MVP contract for when the location could not be obtained because of
 * a play services error.
 */
interface PlayServicesLocationErrorContract {

  /**
   * This interface represents the view required from this MVP design.
   */
  interface View extends BaseView {

    /**
     * Shows the location error view.
     */
    void showLocationErrorView();
  }

  /**
   * This class represents the presenter required from this MVP design.
   */
  abstract class Presenter extends BaseErrorPresenter {
    /**
     * Instantiates a new instance of this class.
     *
     * @param parentFragment the parent fragment.
     */
    public Presenter(Fragment parentFragment) {
      // The fragment is handed to the base presenter, which keeps it; subclasses read it back with
      // get() and must handle a null result.
      super(parentFragment);
    }

    /**
     * Show the search location activity.
     */
    abstract void showSearchLocation();
  }
}
