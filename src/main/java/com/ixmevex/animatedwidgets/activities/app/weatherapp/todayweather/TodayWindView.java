/*
 * Shows the current wind speed, direction text and a rotated direction arrow, plus an hourly wind
 * list that a toggle button collapses or expands. The button's icon always mirrors whether the
 * list is visible. update sets the current values at once and builds the hourly list's adapter one
 * second later on the arrow view's message queue.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.todayweather;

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

public class TodayWindView {
    private final ImageView currentWindDirectionIcon;
    private final RecyclerView todayHourlyWind;
    private final UiValues uiValues;
    private final TextView windValue;
    private final TextView windDirectionText;
    private final Application application;
    private final ImageButton expandMoreLess;
    private final ImageLoader imageLoader;
    private final WindIcon windIcon;

    TodayWindView(View parent,
                  WindIcon windIcon,
                  UiValues uiValues,
                  Application application,
                  ImageLoader imageLoader) {
        Validator.validateNotNull(parent, "parent");
        Validator.validateNotNull(windIcon, "windIcon");
        Validator.validateNotNull(uiValues, "uiValues");
        Validator.validateNotNull(application, "application");
        Validator.validateNotNull(imageLoader, "imageLoader");

        this.imageLoader = imageLoader;
        this.application = application;
        this.windIcon = windIcon;
        this.uiValues = uiValues;
        this.windValue = parent.findViewById(R.id.wind_value);
        this.currentWindDirectionIcon = parent.findViewById(R.id.current_wind_icon);
        this.todayHourlyWind = parent.findViewById(R.id.today_hourly_wind_forecasts);
        this.windDirectionText = parent.findViewById(R.id.wind_direction_text);
        this.expandMoreLess = parent.findViewById(R.id.wind_expand_more_less);
        this.initViews();
    }

    /**
     * The button icon is chosen from the list's visibility as set in the layout: expand_less while
     * shown, expand_more while hidden. Each click flips the visibility and swaps to the matching
     * icon.
     */
    private void initViews() {
        if (this.todayHourlyWind.getVisibility() == View.VISIBLE) {
            imageLoader.load(R.drawable.ic_expand_less)
                    .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                    .into(this.expandMoreLess);
        } else {
            imageLoader.load(R.drawable.ic_expand_more)
                    .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                    .into(this.expandMoreLess);
        }
        this.expandMoreLess.setOnClickListener(v -> {
            if (this.todayHourlyWind.getVisibility() == View.VISIBLE) {
                this.todayHourlyWind.setVisibility(View.GONE);
                imageLoader.load(R.drawable.ic_expand_more)
                        .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                        .into(this.expandMoreLess);
            } else {
                this.todayHourlyWind.setVisibility(View.VISIBLE);
                imageLoader.load(R.drawable.ic_expand_less)
                        .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                        .into(this.expandMoreLess);
            }
        });
    }

    /**
     * Each call builds a new adapter and a horizontal layout manager, replacing the previous list
     * contents.
     */
    private void updateHourlyWeatherViews(HourlyWeatherData hourlyWeatherData) {
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");

        HourlyWindForecastsAdapter adapter =
                new HourlyWindForecastsAdapter(hourlyWeatherData,
                        this.uiValues, this.windIcon, this.application);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.application, LinearLayoutManager.HORIZONTAL, false);
        this.todayHourlyWind.setLayoutManager(layoutManager);
        this.todayHourlyWind.setAdapter(adapter);
    }

    public void update(Double windSpeed,
                       String windDirectionName,
                       Integer windDirectionDegree,
                       HourlyWeatherData hourlyWeatherData) {
        // Validated here as well as in the delayed call, so a null fails at the caller instead of
        // later on the message queue.
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");

        this.windValue.setText(uiValues.convertToWindSpeed(windSpeed));
        this.windDirectionText.setText(uiValues.convertToWindDirectionText(windDirectionDegree));

        // When the degree maps to no direction, the arrow is made INVISIBLE rather than GONE, so
        // it keeps its space in the layout.
        WindDirection windDirection = WindDirection.convertToWindDirectionFromDegrees(windDirectionDegree);
        if (windDirection != null) {
            this.currentWindDirectionIcon.setVisibility(View.VISIBLE);
            // The rotation comes from the resolved direction's degrees, not from the raw
            // windDirectionDegree.
            this.currentWindDirectionIcon.setRotation(windDirection.getDegrees());
            this.windIcon.loadWindIcon(this.currentWindDirectionIcon,
                    R.dimen.current_wind_icon_width, R.dimen.current_wind_icon_height);
        } else {
            this.currentWindDirectionIcon.setVisibility(View.INVISIBLE);
        }

        //fills the hourly wind list after a short delay
        this.currentWindDirectionIcon.postDelayed(() -> this.updateHourlyWeatherViews(hourlyWeatherData), 1000);
    }
}
