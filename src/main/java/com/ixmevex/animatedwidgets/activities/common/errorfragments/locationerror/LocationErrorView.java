/*
 * Binds the location-error layout. It finds the GPS image, the two buttons and the background
 * container in the given root view, paints the background with a themed card drawable, and wires
 * both buttons to the presenter. The presenter is not passed to the constructor; it arrives later
 * through setPresenter, which the presenter's constructor calls. The presenter must therefore be
 * set before any click is handled.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationerror;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

class LocationErrorView implements LocationErrorContract.View {
    private static final String TAG = "LocationErrorView";
    private final Button chooseLocation;
    private final Button retry;
    private final ImageView gpsLocationImage;
    private final Context context;
    private final WeatherConditionDrawable weatherConditionDrawable;
    private final View backgroundLayout;
    /**
     * Set only through setPresenter; the click listeners read it when a click happens, not when
     * they are registered.
     */
    private LocationErrorContract.Presenter presenter;

    LocationErrorView(View rootView, Context context,
                      WeatherConditionDrawable weatherConditionDrawable,
                      WeatherAppBackgroundColorTheme colorTheme) {
        Log.v(TAG, "NoLocationViewManager()");

        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(context, "appContext");
        Validator.validateNotNull(weatherConditionDrawable, "weatherConditionDrawable");
        Validator.validateNotNull(colorTheme, "colorTheme");

        this.context = context;

        this.gpsLocationImage = rootView.findViewById(R.id.gps_location_image);
        this.chooseLocation = rootView.findViewById(R.id.choose_location);
        this.retry = rootView.findViewById(R.id.retry);
        this.weatherConditionDrawable = weatherConditionDrawable;
        this.backgroundLayout = rootView.findViewById(R.id.location_error_layout);

        // The theme is applied only after the background container has been looked up, because
        // setTheme writes to that container.
        setTheme(colorTheme);
        this.setupEvents();
    }

    public void setTheme(WeatherAppBackgroundColorTheme colorTheme) {
        Log.v(TAG, "addBackgroundColor: ");
        Validator.validateNotNull(colorTheme);

        // Each call builds a new card drawable, so calling setTheme again replaces the background
        // with the newer theme.
        this.backgroundLayout.setBackground(this.weatherConditionDrawable.makeCardDrawable(colorTheme));
    }


    private void setupEvents() {
        Log.v(TAG, "setupEvents: ");
        this.chooseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationErrorView.this.presenter.showSearchLocation();
            }
        });

        this.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry hands off to loadWeatherData, which is inherited from the base error
                // presenter.
                LocationErrorView.this.presenter.loadWeatherData();
            }
        });
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        Log.v(TAG, "setPresenter: ");
        // The cast accepts only a location-error presenter; any other BasePresenter throws
        // ClassCastException.
        this.presenter = (LocationErrorContract.Presenter) presenter;
    }

    private void setGpsImageColor() {
        Log.v(TAG, "setGpsImageColor: ");
        int color = ContextCompat.getColor(this.context, R.color.error_icons);
        // SRC_ATOP keeps the image's shape and alpha and replaces its visible pixels with the
        // error icon color.
        gpsLocationImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showLocationErrorView() {
        Log.v(TAG, "showLocationErrorView: ");
        // This only tints the GPS icon; the background was already set in the constructor.
        setGpsImageColor();
    }
}
