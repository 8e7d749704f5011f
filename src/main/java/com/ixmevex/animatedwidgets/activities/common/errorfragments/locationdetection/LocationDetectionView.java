package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationdetection;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.validator.Assertion;
import com.ixmevex.weatherapp.R;

/**
 * This class implements LocationDetectionContract.View interface.
 */
class LocationDetectionView implements LocationDetectionContract.View {

    //region Fields
    private static final String TAG = "LocationPermissionView";

    /**
     * Set after construction by the presenter's constructor through setPresenter.
     */
    private LocationDetectionContract.Presenter presenter;
    private final Context applicationContext;
    private final ImageView gpsLocationImage;
    private final Button chooseLocation;
    private final Button enableLocation;
    private final View backgroundLayout;
    private final WeatherConditionDrawable weatherConditionDrawable;
    private final ProgressBar progressBar;
    //endregion Fields

    //region Constructor

    /**
     * Creates a new LocationDetectionView instance.
     * @param rootView The LocationDetectionView root view.
     * @param applicationContext The app current context.
     * @param weatherConditionDrawable The WeatherConditionDrawable which creates Drawable.
     * @param colorTheme The App generic color theme.
     */
    LocationDetectionView(final View rootView,
                          final Context applicationContext,
                          final WeatherConditionDrawable weatherConditionDrawable,
                          final WeatherAppBackgroundColorTheme colorTheme) {
        Log.v(TAG, "NoLocationViewManager()");

        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(weatherConditionDrawable, "weatherConditionDrawable");
        Validator.validateNotNull(colorTheme, "colorTheme");

        this.applicationContext = applicationContext;
        this.weatherConditionDrawable = weatherConditionDrawable;
        this.gpsLocationImage = (ImageView) rootView.findViewById(R.id.gps_location_image);
        // Visible from the start; showProgress hides it again.
        this.gpsLocationImage.setVisibility(View.VISIBLE);

        this.chooseLocation = (Button) rootView.findViewById(R.id.choose_location);

        this.enableLocation = (Button) rootView.findViewById(R.id.enable_location_button);

        this.backgroundLayout = rootView.findViewById(R.id.location_error_layout);
        this.progressBar = (ProgressBar)rootView.findViewById(R.id.progress_bar);
        // setTheme uses weatherConditionDrawable and backgroundLayout, and setupEvents uses both
        // buttons, so these are assigned first.
        setTheme(colorTheme);
        setupEvents();
    }
    //endregion Constructor

    //region Overriden Methods

    public void setTheme(WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme) {
        Log.v(TAG, "addBackgroundColor: ");
        Validator.validateNotNull(weatherAppBackgroundColorTheme);
        // Replaces the whole background with a theme card drawable, so calling it again switches
        // themes.
        backgroundLayout.setBackground(
                weatherConditionDrawable.makeCardDrawable(weatherAppBackgroundColorTheme));
    }
    /**
     * Set the presenter for this view.
     * @param presenter The presenter.
     */
    @Override
    public void setPresenter(final BasePresenter presenter) {
        Log.v(TAG, "setPresenter: ");
        Validator.validateNotNull(presenter, "presenter");
        // Rejects null, and the cast requires a LocationDetectionContract.Presenter.
        this.presenter = (LocationDetectionContract.Presenter) presenter;
    }

    /**
     * Shows the location detection view.
     */
    @Override
    public void showLocationDetectionView() {
        Log.v(TAG, "showLocationDetectionView: ");
        // Tinting happens when the presenter starts, not in the constructor.
        setGpsImageColor();
    }

    /**
     * Shows the location detection progress.
     */
    @Override
    public void showProgress() {
        Log.d(TAG, "showProgress: ");
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when the
        // progress bar appears. Nothing here switches them back.
        this.gpsLocationImage.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }
    //endregion Overriden Methods

    //region Private Methods

    /**
     * Sets the events related to this view, like when a button is clicked, etc
     * So we do not have to spread the events everywhere around the class
     */
    private void setupEvents() {
        Log.v(TAG, "setupEvents: ");

        this.chooseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The presenter is read at click time, so it only has to be set before the first
                // click.
                Assertion.assertNotNull(presenter, "presenter");
                presenter.showSearchLocation();
            }
        });

        this.enableLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Assertion.assertNotNull(presenter, "presenter");
                // Leads to the Play Services dialog or the system settings, depending on the
                // status the presenter holds.
                presenter.enableLocationDetection();
            }
        });
    }

    /**
     * Sets the Gps imaga color.
     */
    private void setGpsImageColor() {
        Log.v(TAG, "setGpsImageColor: ");
        final int imageColor = ContextCompat.getColor(applicationContext, R.color.error_icons);
        // SRC_ATOP colors only the icon's non-transparent pixels, so its shape stays and it takes
        // the error color.
        this.gpsLocationImage.setColorFilter(imageColor, PorterDuff.Mode.SRC_ATOP);
    }
    //endregion Private Methods
}
