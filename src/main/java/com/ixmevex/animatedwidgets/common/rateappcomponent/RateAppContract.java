/*
 * Declares the presenter and view roles of the rating dialog: the presenter only records that the
 * user rated, and the view adds nothing to BaseView.
 */
package com.ixmevex.animatedwidgets.common.rateappcomponent;

import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.common.view.BaseView;

interface RateAppContract {
    interface Presenter extends BasePresenter {
        void markAppRated();
    }

    interface View extends BaseView {

    }
}
