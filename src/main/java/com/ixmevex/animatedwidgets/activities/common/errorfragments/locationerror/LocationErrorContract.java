/*
 * Declares the pair of types for the location-error screen: a view that can show its error state,
 * and a presenter, tied to a parent fragment, that can open location search.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationerror;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.common.errorfragments.util.BaseErrorPresenter;
import com.ixmevex.animatedwidgets.common.view.BaseView;

interface LocationErrorContract {
    interface View extends BaseView {

        void showLocationErrorView();
    }

    abstract class Presenter extends BaseErrorPresenter {

        public Presenter(Fragment parentFragment) {
            super(parentFragment);
        }

        abstract void showSearchLocation();

    }
}
