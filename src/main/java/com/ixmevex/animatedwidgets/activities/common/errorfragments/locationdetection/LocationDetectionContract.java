/*
 * Pairs a view that can show the location detection screen or a progress state with an abstract
 * presenter, built on the base error presenter, that adds the two actions the view's buttons
 * trigger: enabling location detection and opening manual location search.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationdetection;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.common.errorfragments.util.BaseErrorPresenter;
import com.ixmevex.animatedwidgets.common.view.BaseView;

/**
 * This class defines the contract between the LocationDetectionFragment (view) and
 * LocationDetectionPresenter and viceversa
 */
interface LocationDetectionContract {

    interface View extends BaseView {

        void showLocationDetectionView();

        void showProgress();
    }

    abstract class Presenter extends BaseErrorPresenter {

        public Presenter(Fragment parentFragment) {
            super(parentFragment);
        }

        abstract void enableLocationDetection();

        abstract void showSearchLocation();
    }
}
