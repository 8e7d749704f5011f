package com.ixmevex.animatedwidgets.activities.common.errorfragments.genericerror;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.util.BaseErrorFragment;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * Fragment to show a generic error.
 */
public class GenericErrorFragment extends BaseErrorFragment<GenericErrorContract.Presenter>  {

    //region Constants
    private static final String TAG = "LocationErrorFragment";
    /**
     * Argument key for the message. newInstance writes it and onCreate reads it, so both must use
     * this constant.
     */
    private static final String GENERIC_ERROR_MESSAGE = "genericErrorMessage";
    //endregion Constants

    //region Fields
    private String genericErrorMessage;
    //endregion Fields

    //region Overriden Methods

    /**
     * Reads the generic error message from the fragment arguments.
     * @param savedInstanceState The previously saved state, or null.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment came from newInstance. A missing key gives an
        // empty string, which breaks the not-empty rule that provideView checks.
        genericErrorMessage =
                getArguments().getString(GENERIC_ERROR_MESSAGE, "");
    }

    /**
     * Get fragment layout resource id.
     * @return The layout id.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_generic_error;
    }

    /**
     * Creates the view and the presenter of this fragment.
     */
    @Override
    protected void setupLocationPermissionViewAndPresenter(final View fragmentView) {
        Log.v(TAG, "setupLocationPermissionViewAndPresenter: ");
        // Needs genericErrorMessage from onCreate, so this must run after onCreate. The view is
        // built before the presenter because the presenter registers itself on the view.
        GenericErrorContract.View view = GenericErrorInjection.provideView(
                fragmentView,
                getActivity().getApplicationContext(),
                this.weatherAppBackgroundColorTheme,
                this.genericErrorMessage);
        this.presenter = GenericErrorInjection.providePresenter(view, this);
    }
    //endregion Overriden Methods

    //region Public Methods

    /**
     * Creates a new instance of the GenericErrorFragment.
     * @param weatherAppBackgroundColorTheme The generic color theme.
     * @param genericErrorMessage The generic error message.
     * @return The GenericErrorFragment instance.
     */
    public static GenericErrorFragment newInstance(
            final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme,
            final String genericErrorMessage) {

        Log.v(TAG, "newInstance: ");

        Validator.validateNotNull(weatherAppBackgroundColorTheme,
                "weatherAppBackgroundColorTheme");
        // Must be non-null and non-empty. The injection and the view check the same rule again.
        Validator.validateNotNullOrEmpty(genericErrorMessage,
                "errorMessage");

        GenericErrorFragment newFragment = new GenericErrorFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(GENERIC_ERROR_MESSAGE, genericErrorMessage);
        return (GenericErrorFragment) BaseErrorFragment.newInstance(
                weatherAppBackgroundColorTheme, newFragment, bundle);
    }
    //endregion Public Methods
}
