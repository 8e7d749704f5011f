/*
 * Drives the wind section of the tomorrow tab: a min–max speed label, a direction text, a rotated
 * arrow icon, and a horizontal hourly wind list that an expand/collapse button shows or hides. The
 * constructor finds these views under parent, then sets the toggle icon and click handler to match
 * the list's current visibility. Each update call fills the labels at once and fills the hourly
 * list after a one-second delay posted on the arrow icon.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.tomorrowweather;

import android.app.Application;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.adapters.HourlyWindForecastsAdapter;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.iconutil.WindIcon;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.HourlyWeatherData;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.wind.WindDirection;
import com.ixmevex.weatherapp.R;

public class TomorrowWindView {
    private final ImageLoader imageLoader;
    private final TextView windMinMaxValue;
    private final RecyclerView hourlyWind;
    private final Application application;
    private final WindIcon windIcon;
    private final UiValues uiValues;
    private final ImageView windDirectionIcon;
    private final ImageButton expandMoreLess;
    private final TextView windDirectionText;

    /**
     * All arguments are validated as non-null before any view lookup. The hourly list is the view
     * with id today_hourly_wind_forecasts.
     */
    TomorrowWindView(final View parent,
                     final WindIcon windIcon,
                     final UiValues uiValues,
                     final Application application,
                     final ImageLoader imageLoader) {
        Validator.validateNotNull(parent, "parent");
        Validator.validateNotNull(windIcon, "windIcon");
        Validator.validateNotNull(uiValues, "uiValues");
        Validator.validateNotNull(application, "application");
        Validator.validateNotNull(imageLoader, "imageLoader");

        this.imageLoader = imageLoader;
        this.application = application;
        this.windIcon = windIcon;
        this.uiValues = uiValues;

        this.windMinMaxValue = parent.findViewById(R.id.wind_value);
        this.windDirectionIcon = parent.findViewById(R.id.current_wind_icon);
        this.hourlyWind = parent.findViewById(R.id.today_hourly_wind_forecasts);
        this.expandMoreLess = parent.findViewById(R.id.wind_expand_more_less);
        this.windDirectionText = parent.findViewById(R.id.wind_direction_text);
        initViews();
    }

    private void initViews() {
        // The button icon mirrors the list state: expand_less while the list is visible,
        // expand_more otherwise. Both are sized from the less_more dimensions.
        if (this.hourlyWind.getVisibility() == View.VISIBLE) {
            this.imageLoader.load(R.drawable.ic_expand_less)
                    .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                    .into(this.expandMoreLess);
        } else {
            this.imageLoader.load(R.drawable.ic_expand_more)
                    .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                    .into(this.expandMoreLess);
        }
        // Each click flips the list between VISIBLE and GONE and swaps the icon to match.
        // INVISIBLE counts as not visible, so a click from that state shows the list.
        this.expandMoreLess.setOnClickListener(v -> {
            if (this.hourlyWind.getVisibility() == View.VISIBLE) {
                this.hourlyWind.setVisibility(View.GONE);
                this.imageLoader.load(R.drawable.ic_expand_more)
                        .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                        .into(this.expandMoreLess);
            } else {
                this.hourlyWind.setVisibility(View.VISIBLE);
                this.imageLoader.load(R.drawable.ic_expand_less)
                        .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                        .into(this.expandMoreLess);
            }
        });
    }

    private void updateHourlyWeatherViews(final HourlyWeatherData hourlyWeatherData) {
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");
        // A new adapter and horizontal layout manager are built on every call, replacing the
        // list's previous contents.
        HourlyWindForecastsAdapter hourlyForecastsAdapter = new HourlyWindForecastsAdapter(
                hourlyWeatherData,
                this.uiValues,
                windIcon,
                this.application);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(application, LinearLayoutManager.HORIZONTAL, false);
        this.hourlyWind.setLayoutManager(linearLayoutManager);
        this.hourlyWind.setAdapter(hourlyForecastsAdapter);
    }

    public void update(final Double minimumWindSpeed,
                       final Double maximumWindSpeed,
                       final String windDirectionAsText,
                       final Integer windDirectionDegree,
                       final HourlyWeatherData hourlyWeatherData) {
        // Checked here as well as in the delayed task, so a null argument fails immediately
        // instead of one second later.
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");
        windMinMaxValue.setText(this.uiValues.convertToMinMaxWindSpeedString(minimumWindSpeed, maximumWindSpeed));
        windDirectionText.setText(this.uiValues.convertToWindDirectionText(windDirectionDegree));
        // If the degrees convert to a null direction, the arrow is hidden with INVISIBLE, which
        // keeps its space in the layout. Otherwise the arrow is rotated by that direction's
        // degrees and its icon is loaded at the current_wind_icon size.
        WindDirection windDirection = WindDirection.convertToWindDirectionFromDegrees(windDirectionDegree);
        if (windDirection != null) {
            windDirectionIcon.setVisibility(View.VISIBLE);
            windDirectionIcon.setRotation(windDirection.getDegrees());
            windIcon.loadWindIcon(windDirectionIcon, R.dimen.current_wind_icon_width, R.dimen.current_wind_icon_height);
        } else {
            windDirectionIcon.setVisibility(View.INVISIBLE);
        }
        // Load the hourly wind one second later.
        windDirectionIcon.postDelayed(() -> {
            updateHourlyWeatherViews(hourlyWeatherData);
        }, 1000);
    }
}
