/*
 * Dialog fragment that hosts the rating prompt, coloured to match the weather theme. newInstance
 * turns a weather condition and a day flag into a theme and stores it as an int argument.
 * onCreateDialog reads that argument back before the content view is inflated, and onCreateView
 * then builds the RateAppView and its presenter with that theme. Keeping the theme in the
 * arguments lets the system recreate the fragment with the same colours.
 */
package com.ixmevex.animatedwidgets.common.rateappcomponent;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.CommonInjection;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

public class RateAppDialogFragment extends DialogFragment {
    /**
     * Bundle key for the theme's int value; it is written in newInstance and read in
     * onCreateDialog.
     */
    private static final String APP_BACKGROUND_THEME_PARAMETER = "appBackgroundThemeParameter";
    /**
     * Default theme, used until onCreateDialog reads the argument.
     */
    private WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme = WeatherAppBackgroundColorTheme.ClearSkyDay;
    /**
     * Built in createViewAndPresenter; the presenter's constructor also registers it with the
     * view.
     */
    private RateAppContract.Presenter presenter;

    public static RateAppDialogFragment newInstance(@NonNull final WeatherCondition weatherCondition,
                                                    final boolean isDayTime) {
        Validator.validateNotNull(weatherCondition, "weatherCondition");

        final RateAppDialogFragment rateAppDialogFragment = new RateAppDialogFragment();
        final Bundle args = new Bundle();

        final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme =
                WeatherAppBackgroundColorTheme.toWeatherAppBackgroundColor(weatherCondition, isDayTime);
        // The theme is stored in its int form and turned back into the enum with
        // toWeatherAppBackgroundColor(int).
        args.putInt(APP_BACKGROUND_THEME_PARAMETER, weatherAppBackgroundColorTheme.toValue());
        rateAppDialogFragment.setArguments(args);
        return rateAppDialogFragment;
    }


    /**
     * Uses the application context, not the activity, for the drawable provider and the use cases.
     * It reads weatherAppBackgroundColorTheme, so it relies on onCreateDialog having already run.
     */
    protected void createViewAndPresenter(@NonNull final View rootView) {
        final Context applicationContext = getContext().getApplicationContext();

        final WeatherConditionDrawable weatherConditionDrawable =
                CommonInjection.provideWeatherConditionDrawable(applicationContext);

        presenter = RateAppInjector.provideRateAppPresenter(new RateAppView(rootView, this, weatherAppBackgroundColorTheme,
                weatherConditionDrawable), applicationContext);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // Passing false lets the dialog fragment attach the view itself.
        @SuppressLint("InflateParams") final View rootView = inflater.inflate(R.layout.fragment_rate_dialog, container, false);
        createViewAndPresenter(rootView);
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // DialogFragment creates the dialog before the content view is inflated, which is why the
        // theme is assigned here rather than in onCreateView.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar so the inflated layout fills the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // If the arguments lack the key, the default theme is used.
        if (getArguments().containsKey(APP_BACKGROUND_THEME_PARAMETER)) {
            weatherAppBackgroundColorTheme =
                    WeatherAppBackgroundColorTheme.toWeatherAppBackgroundColor(getArguments()
                            .getInt(APP_BACKGROUND_THEME_PARAMETER));
        } else {
            weatherAppBackgroundColorTheme = WeatherAppBackgroundColorTheme.ClearSkyDay;
        }
        return dialog;
    }


}
