/*
 * Base for fragments that show an error screen and carry a background colour theme in their
 * arguments. newInstance stores the theme's integer value in the caller's Bundle and attaches that
 * Bundle to a subclass instance. onCreate reads the value back, falling back to ClearSkyDay when
 * the key is absent. onCreateView inflates the subclass's layout, lets the subclass build its
 * views and presenter, then starts that presenter, so the subclass must assign presenter inside
 * setupLocationPermissionViewAndPresenter.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * The base for the error fragments.
 */

public abstract class BaseErrorFragment<Presenter extends BaseErrorPresenter>
        extends Fragment {
    /**
     * Bundle key that carries the theme's integer value from newInstance to onCreate.
     */
    private static final String APP_BACKGROUND_COLOR_THEME =
            "appBackgroundColorTheme";

    private static final String TAG = "GenericErrorFragment";

    protected Presenter presenter;
    protected View rootView;
    protected WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme;

    /**
     * Takes an already constructed subclass instance and the caller's Bundle, so subclass-specific
     * arguments can be put into args first. The theme key is added to that same Bundle, which
     * becomes the fragment's arguments, and the same fragment object is returned.
     */
    public static BaseErrorFragment newInstance(
            @NonNull final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme,
            @NonNull final BaseErrorFragment fragment,
            @NonNull final Bundle args) {
        Log.v(TAG, "newInstance: ");
        Validator.validateNotNull(
                weatherAppBackgroundColorTheme, "weatherAppBackgroundColorTheme");
        Validator.validateNotNull(fragment, "fragment");
        Validator.validateNotNull(args, "args");

        // The theme travels as an int written by toValue and read back by
        // toWeatherAppBackgroundColor, so the two conversions must stay inverse for the theme to
        // survive the round trip.
        final int appBackgroundColorTheme =
                weatherAppBackgroundColorTheme.toValue();
        args.putInt(APP_BACKGROUND_COLOR_THEME, appBackgroundColorTheme);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment built by newInstance always has this key; the else branch covers arguments
        // supplied some other way.
        if (this.getArguments().containsKey(APP_BACKGROUND_COLOR_THEME)) {
            this.weatherAppBackgroundColorTheme =
                    WeatherAppBackgroundColorTheme.toWeatherAppBackgroundColor(
                            this.getArguments().getInt(APP_BACKGROUND_COLOR_THEME));
        } else {
            this.weatherAppBackgroundColorTheme =
                    WeatherAppBackgroundColorTheme.ClearSkyDay;
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView: ");
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        this.rootView = inflater.inflate(
                this.getLayoutResource(),
                container,
                false);
        // Subclass hook that must wire up the views in rootView and assign presenter, since start
        // is called on it right after.
        this.setupLocationPermissionViewAndPresenter(this.rootView);

        // Runs on every onCreateView, so the presenter is started again each time the fragment's
        // view is recreated.
        this.presenter.start();

        return this.rootView;
    }

    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Layout resource id that onCreateView inflates.
     */
    protected abstract int getLayoutResource();

    protected abstract void setupLocationPermissionViewAndPresenter(
            @NonNull final View rootView);

    /**
     * Returns null until onCreateView has run.
     */
    public View getRootView() {
        return this.rootView;
    }
}
