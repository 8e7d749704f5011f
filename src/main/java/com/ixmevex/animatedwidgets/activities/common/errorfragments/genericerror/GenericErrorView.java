package com.ixmevex.animatedwidgets.activities.common.errorfragments.genericerror;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * This class implements GenericErrorContract.View interface and shows the generic
 * error view.
 */
class GenericErrorView implements GenericErrorContract.View {

    //region Fields

    private static final String TAG = "GenericErrorView";

    /**
     * Not final because it is set after construction, through setPresenter, by the presenter's
     * constructor.
     */
    private GenericErrorContract.Presenter presenter;
    private final Context context;
    private final ImageView gpsLocationImage;
    private final Button retry;
    private final View backgroundLayout;
    private final WeatherConditionDrawable weatherConditionDrawable;
    //endregion Fields

    //region Constructor

    /**
     * Creates a new GenericErrorView instance.
     * @param rootView The GenericErrorView root view.
     * @param appContext The app current context.
     * @param weatherConditionDrawable The App drawable factory, which creates Drawable.
     * @param colorTheme THe App generic color theme.
     * @param errorMessage The generic error message.
     */
    GenericErrorView(
            final View rootView,
            final Context appContext,
            final WeatherConditionDrawable weatherConditionDrawable,
            final WeatherAppBackgroundColorTheme colorTheme,
            final String errorMessage) {

        Log.v(TAG, "NoLocationViewManager()");

        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(appContext, "appContext");
        Validator.validateNotNull(weatherConditionDrawable, "weatherConditionDrawable");
        Validator.validateNotNull(colorTheme, "colorTheme");
        Validator.validateNotNullOrEmpty(errorMessage, "errorMessage");

        this.context = appContext;
        this.gpsLocationImage = (ImageView) rootView.findViewById(R.id.error_image);
        this.retry = (Button) rootView.findViewById(R.id.retry);
        TextView errorMessageTextView =
                (TextView) rootView.findViewById(R.id.generic_error_message);
        // The message is set once here. Showing a different message needs a new view.
        errorMessageTextView.setText(errorMessage);
        this.weatherConditionDrawable = weatherConditionDrawable;

        this.backgroundLayout = rootView.findViewById(R.id.generic_error_layout);

        // Order matters: setTheme reads weatherConditionDrawable and backgroundLayout, and
        // setupEvents reads retry, so all three are assigned first.
        setTheme(colorTheme);
        setupEvents();
    }
    //endregion Constructor

    //region Overriden Methods

    /**
     * Set the weather app background theme.
     *
     * @param weatherAppBackgroundColorTheme the new weather app background theme.
     */
    public void setTheme(final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme) {
        Log.v(TAG, "addBackgroundColor: ");
        Validator.validateNotNull(weatherAppBackgroundColorTheme,
                "weatherAppBackgroundColorTheme");
        // Replaces the whole background with a card drawable built for the theme, so calling it
        // again switches themes.
        this.backgroundLayout.setBackground(
                this.weatherConditionDrawable.makeCardDrawable(weatherAppBackgroundColorTheme));
    }

    /**
     * Set the presenter for this view.
     * @param presenter The presenter.
     */
    @Override
    public void setPresenter(final BasePresenter presenter) {
        Log.v(TAG, "setPresenter: ");
        // The cast requires a GenericErrorContract.Presenter. Any other BasePresenter throws
        // ClassCastException here.
        this.presenter = (GenericErrorContract.Presenter) presenter;
    }

    /**
     * Shows the generic error view.
     */
    @Override
    public void showLocationErrorView() {
        Log.v(TAG, "showLocationErrorView: ");
        // Called from the presenter's start, so the tint is applied then and not in the
        // constructor.
        setGpsImageColor();
    }
    //endregion Overriden Methods

    //region Private Methods

    /**
     * Sets the events related to this view, like when a button is clicked, etc
     * So we do not have to spread the events everywhere around the class
     */
    private void setupEvents() {
        Log.v(TAG, "setupEvents: ");

        this.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Reads the field at click time, so the presenter only needs to be set before the
                // first click, not before setupEvents runs.
                presenter.loadWeatherData();
            }
        });
    }

    /**
     * Sets the Gps imaga color.
     */
    private void setGpsImageColor() {
        Log.v(TAG, "setGpsImageColor: ");
        final int imageColor = ContextCompat.getColor(context, R.color.error_icons);
        // SRC_ATOP paints the color only over the image's non-transparent pixels, so the icon
        // keeps its shape and takes the error color.
        this.gpsLocationImage.setColorFilter(imageColor, PorterDuff.Mode.SRC_ATOP);
    }
    //endregion Private Methods
}
