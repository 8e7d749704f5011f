package com.ixmevex.animatedwidgets.todayweatherwidget.removeads;

import android.app.Activity;

import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.common.view.BaseView;

/**
 * Defines the view and the presenter for remove ads from app.
 */
interface RemoveAdsContract {

    /**
     * Defines the View to remove the ads.
     */
    interface View extends BaseView {

        /**
         * Show to the user the remove ads options.
         */
        void showRemoveAdsPriceOptions();

        /**
         * Show the view to the user with the state after the user bought the remove ads.
         */
        void showAfterPurchaseState();

        /**
         * Notify the user that the ads are removed.
         */
        void notifyUserThatTheAdsAreRemoved();

        /**
         * Shows progress message.
         */
        void showProgress();

        /**
         * Hides progress message.
         */
        void hideProgress();

        /**
         * Gets parent activity.
         *
         * @return the parent activity. It could return null if it is not attached to any activity.
         */
        Activity getParentActivity();

        /**
         * Shows the error message.
         *
         * @param errorMessage the error message.
         */
        void showErrorMessage(String errorMessage);
    }

    /**
     * Defines the presenter to remove ads flow.
     */
    interface Presenter extends BasePresenter {

        /**
         * Removes the ads using the One time payment.
         */
        void removeAdsOneTimePayment();

        /**
         * Ends the connection with the app store.
         */
        void endAppStoreConnection();
    }
}
