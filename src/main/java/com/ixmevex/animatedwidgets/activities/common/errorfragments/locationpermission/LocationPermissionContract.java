/*
 * Declares the pair of types for the location-permission screen: a view that shows its state, and
 * a presenter, tied to a parent fragment, that can open location search or go after the location
 * permission.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationpermission;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.common.errorfragments.util.BaseErrorPresenter;
import com.ixmevex.animatedwidgets.common.view.BaseView;

interface LocationPermissionContract {
    interface View extends BaseView {

        void showLocationPermissionView();
    }

    abstract class Presenter extends BaseErrorPresenter {

        public Presenter(Fragment parentFragment) {
            super(parentFragment);
        }

        abstract void showSearchLocation();

        abstract void grantPermission();
    }
}
