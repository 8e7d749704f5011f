package com.ixmevex.animatedwidgets.activities.common.errorfragments.genericerror;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.CommonInjection;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Class to make the injections for the GenericError.
 */
class GenericErrorInjection {

    private static final String TAG = "GenericErrorInjection";

    /**
     * Creates a GenericErrorContract.Presenter instance.
     * @param view The view.
     * @param parentFragment The view parent fragment.
     * @return The presenter intance.
     */
    static GenericErrorContract.Presenter providePresenter(
            final GenericErrorContract.View view,
            final Fragment parentFragment) {

        Log.v(TAG, "providePresenter: ");
        // Only nulls are rejected. The fragment is handed to the base presenter as its parent.
        Validator.validateNotNull(view, "view");
        Validator.validateNotNull(parentFragment, "parentFragment");
        // Building the presenter also attaches it to the view, so the view must already exist.
        return new GenericErrorPresenter(view, parentFragment);
    }

    /**
     * Creates a GenericErrorContract.View instance.
     * @param rootView The generic error root view.
     * @param applicationContext The application context.
     * @param weatherAppBackgroundColorTheme The generic color theme.
     * @param genericErrorMessage The generic error message.
     * @return The view intance.
     */
    static GenericErrorContract.View provideView(
            final View rootView,
            final Context applicationContext,
            final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme,
            final String genericErrorMessage) {

        Log.v(TAG, "provideView: ");

        // All four arguments are checked here before the view constructor checks them again. The
        // message must also be non-empty.
        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(weatherAppBackgroundColorTheme,
                "weatherAppBackgroundColorTheme");
        Validator.validateNotNullOrEmpty(genericErrorMessage,
                "errorMessage");

        // The card drawable helper is made from the application context. The view uses it to paint
        // its background with the given theme.
        return new GenericErrorView(
                rootView,
                applicationContext,
                CommonInjection.provideWeatherConditionDrawable(applicationContext),
                weatherAppBackgroundColorTheme,
                genericErrorMessage);
    }
}
