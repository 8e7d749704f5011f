package com.ixmevex.animatedwidgets.activities.common.errorfragments.genericerror;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.common.errorfragments.util.BaseErrorPresenter;
import com.ixmevex.animatedwidgets.common.view.BaseView;

/**
 * This class defines the contract between the GenericErrorFragment (view) and
 * GenericErrorPresenter and viceversa
 */
interface GenericErrorContract {

    interface View extends BaseView {

        void showLocationErrorView();
    }

    /**
     * Abstract class rather than interface so presenters inherit the parent fragment and the
     * weather reload from BaseErrorPresenter.
     */
    abstract class Presenter extends BaseErrorPresenter {

        public Presenter(Fragment parentFragment) {
            super(parentFragment);
        }
    }
}
