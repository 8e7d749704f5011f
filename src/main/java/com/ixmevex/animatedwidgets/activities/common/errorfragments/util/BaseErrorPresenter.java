/*
 * Shared presenter logic for error screens. It holds its fragment weakly and, when asked to
 * reload, casts the fragment's hosting activity to ReloadAppCommand and calls reloadApp on it.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.util;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ReloadAppCommand;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.lang.ref.WeakReference;

/**
 * The common presenter for the error fragments.
 */

public abstract class BaseErrorPresenter implements BasePresenter {

    private static final String TAG = "BaseErrorPresenter";

    /**
     * Weak so the presenter does not keep the fragment alive; get() returns null once the fragment
     * is collected.
     */
    protected final WeakReference<Fragment> parentFragment;

    public BaseErrorPresenter(final Fragment parentFragment) {
        Log.v(TAG, "BaseErrorPresenter: ");
        Validator.validateNotNull(parentFragment, "parentFragment");
        this.parentFragment = new WeakReference<>(parentFragment);
    }

    public void loadWeatherData() {
        Log.v(TAG, "loadWeatherData: ");
        final Fragment parentFragment = this.parentFragment.get();
        // The reload is skipped when the fragment is gone or not attached, because getActivity has
        // no activity to give in that state.
        if (parentFragment != null && parentFragment.isAdded()) {
            // The host activity has to implement ReloadAppCommand, or this cast throws
            // ClassCastException.
            final ReloadAppCommand errorFragmentsCommands =
                    (ReloadAppCommand) parentFragment.getActivity();
            errorFragmentsCommands.reloadApp();
        }
    }
}
