package com.ixmevex.animatedwidgets.activities.common.errorfragments.genericerror;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This class implements GenericErrorContract.Presenter interface. It has to manage,
 * and decide which action wants to happen.
 */
class GenericErrorPresenter extends GenericErrorContract.Presenter {

    private static final String TAG = "LocationPermissionPrese";

    private final GenericErrorContract.View view;

    /**
     * Creates a new instance of GenericErrorPresenter.
     * @param view The GenericErrorContract.View to be used.
     * @param parentFragment The parentFragment reference.
     */
    GenericErrorPresenter(final GenericErrorContract.View view, final Fragment parentFragment) {

        super(parentFragment);
        Log.v(TAG, "GenericErrorPresenter: ");
        Validator.validateNotNull(view, "view");

        this.view = view;
        // Registered last so the view's retry button can reach this presenter. A click before this
        // point would find no presenter.
        this.view.setPresenter(this);
    }

    /**
     * Starts the presenter.
     */
    @Override
    public void start() {
        Log.v(TAG, "start: ");
        // Only tints the error icon, because the message text is already set when the view is
        // built.
        this.view.showLocationErrorView();
    }
}
