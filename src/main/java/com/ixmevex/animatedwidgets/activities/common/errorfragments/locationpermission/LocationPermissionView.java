/*
 * Binds the location-permission layout. It finds the GPS image, the choose-location and
 * grant-permission buttons and the background container, paints the background with a themed card
 * drawable, and routes each button click to the matching presenter method. The presenter arrives
 * afterwards through setPresenter, which the presenter's constructor calls, and it must be set
 * before any click is handled.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.locationpermission;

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

class LocationPermissionView implements LocationPermissionContract.View {
    private static final String TAG = "LocationPermissionView";
    private final Button chooseLocation;
    private final Button grantPermission;
    private final ImageView gpsLocationImage;
    private final Context context;
    private final WeatherConditionDrawable weatherConditionDrawable;
    private final View backgroundLayout;
    /**
     * Assigned only in setPresenter; the listeners read it when a click happens, not when they are
     * registered.
     */
    private LocationPermissionContract.Presenter presenter;

    LocationPermissionView(View rootView, Context context,
                           WeatherConditionDrawable weatherConditionDrawable,
                           WeatherAppBackgroundColorTheme colorTheme) {
        Log.v(TAG, "NoLocationViewManager()");

        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(context, "context");
        Validator.validateNotNull(weatherConditionDrawable, "weatherConditionDrawable");
        Validator.validateNotNull(colorTheme, "colorTheme");

        this.context = context;
        this.weatherConditionDrawable = weatherConditionDrawable;

        this.gpsLocationImage = rootView.findViewById(R.id.gps_location_image);
        this.chooseLocation = rootView.findViewById(R.id.choose_location);
        this.grantPermission = rootView.findViewById(R.id.grant_permission);
        this.backgroundLayout = rootView.findViewById(R.id.location_permission_layout);

        // All fields must be assigned before these calls: setTheme uses the background container
        // and the drawable source, and setupEvents uses the buttons.
        setTheme(colorTheme);
        setupEvents();
    }

    public void setTheme(WeatherAppBackgroundColorTheme colorTheme) {
        Log.v(TAG, "addBackgroundColor: ");
        Validator.validateNotNull(colorTheme, "colorTheme");

        // Each call builds a fresh card drawable from the theme, so setTheme can be called again
        // to switch themes.
        this.backgroundLayout.setBackground(this.weatherConditionDrawable.makeCardDrawable(colorTheme));
    }

    private void setupEvents() {
        Log.v(TAG, "setupEvents: ");
        this.chooseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationPermissionView.this.presenter.showSearchLocation();
            }
        });


        this.grantPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter decides whether to reload, open settings or request the
                // permission.
                LocationPermissionView.this.presenter.grantPermission();
            }
        });
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        Log.v(TAG, "setPresenter: ");
        // The cast accepts only a location-permission presenter; any other BasePresenter throws
        // ClassCastException.
        this.presenter = (LocationPermissionContract.Presenter) presenter;
    }

    private void setGpsImageColor() {
        Log.v(TAG, "setGpsImageColor: ");
        int color = ContextCompat.getColor(this.context, R.color.error_icons);
        // SRC_ATOP keeps the icon's shape and transparency and fills its visible pixels with the
        // error icon color from resources.
        gpsLocationImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showLocationPermissionView() {
        Log.v(TAG, "showLocationErrorView: ");
        // This tint is the only styling done here; the background was already set in the
        // constructor.
        setGpsImageColor();
    }
}
