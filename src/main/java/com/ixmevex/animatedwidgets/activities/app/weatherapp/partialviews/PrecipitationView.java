/*
 * Drives the precipitation section of a day view. It looks up its child views once from the parent
 * and wires an expand/collapse button that toggles the hourly list. On each update it computes the
 * minimum and maximum precipitation for the chosen day from the hourly data. The maximum selects
 * the summary icon through PrecipitationIcon, and UiValues formats both values into the summary
 * text. The hourly list is filled a second later with a new adapter over the whole hourly data
 * set.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.partialviews;

import android.app.Application;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.adapters.HourlyPrecipitationForecastsAdapter;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.iconutil.PrecipitationIcon;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.HourlyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherForHour;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * Shows information about the precipitation <Br>
 * - besides the basic weather info for a day,
 * the precipitation minimum and maximum to be covered during the day, and
 * - besides that, it can also expand
 * to show all precipitation values for each hour of the day
 */

public class PrecipitationView {

    private final UiValues uiValues;
    private final PrecipitationIcon precipitationIcon;
    private final Application application;
    private final ImageLoader imageLoader;

    /**
     * These four views are looked up once in the constructor, so the layout passed as parent must
     * contain all of their ids.
     */
    private final ImageButton expandMoreLess;
    private final ImageView maxPrecipitationIcon;
    private final TextView minMaxPrecipitationValue;
    private final RecyclerView todayHourlyPrecipitation;

    PrecipitationView(
            final View parent,
            final UiValues uiValues,
            final PrecipitationIcon precipitationIcon,
            final Application application,
            final ImageLoader imageLoader) {

        Validator.validateNotNull(parent, "parent");
        Validator.validateNotNull(uiValues, "uiValues");
        Validator.validateNotNull(precipitationIcon, "precipitationIcon");
        Validator.validateNotNull(application, "application");
        Validator.validateNotNull(imageLoader, "imageLoader");

        this.imageLoader = imageLoader;
        this.application = application;
        this.uiValues = uiValues;
        this.precipitationIcon = precipitationIcon;

        todayHourlyPrecipitation = parent.findViewById(R.id.today_hourly_precipitation_forecasts);

        maxPrecipitationIcon = parent.findViewById(R.id.max_precipitation_icon);

        expandMoreLess = parent.findViewById(R.id.precipitation_expand_more_less);

        minMaxPrecipitationValue = parent.findViewById(R.id.min_max_precipitation_value);

        // Runs after the views are found, because it reads the list's visibility and sets a
        // listener on the button.
        this.initViews();
    }

    private void initViews() {
        // The button starts with the icon that matches the list's visibility in the layout:
        // collapse when the list is shown, expand otherwise.
        if(todayHourlyPrecipitation.getVisibility() == View.VISIBLE) {
            imageLoader
                    .load(R.drawable.ic_expand_less)
                    .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                    .into(expandMoreLess);
        } else {
            imageLoader
                    .load(R.drawable.ic_expand_more)
                    .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                    .into(expandMoreLess);
        }

        expandMoreLess.setOnClickListener(view -> {
            if(todayHourlyPrecipitation.getVisibility() == View.VISIBLE) {
                // GONE removes the list's space so the section shrinks, and the icon then switches
                // to expand.
                todayHourlyPrecipitation.setVisibility(View.GONE);
                imageLoader
                        .load(R.drawable.ic_expand_more)
                        .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                        .into(expandMoreLess);
            } else {
                todayHourlyPrecipitation.setVisibility(View.VISIBLE);
                imageLoader
                        .load(R.drawable.ic_expand_less)
                        .resizeWithValuesFromDimen(R.dimen.less_more_width, R.dimen.less_more_height)
                        .into(expandMoreLess);
            }
        });
    }

    private Double getMinQuantityOfPrecipitationValueMm(HourlyWeatherData hourlyWeatherData, Time2 forDay) {
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");
        Validator.validateNotNull(forDay, "forDay");
        // Returns null for an empty data set, and also when no matching hour has a precipitation
        // value. A null maximum hides the summary icon in update.
        if (hourlyWeatherData.getItemCount() == 0) return null;

        Double min = null;
        // Start of the following day, so an entry stamped exactly at the midnight after forDay is
        // also counted. Example: for forDay on the 14th, entries at 14th 23:00 and 15th 00:00
        // count, but 15th 01:00 does not.
        Time2 endOfTheDay = forDay.plusDays(1).startOfDay();
        for (WeatherForHour weatherForHour: hourlyWeatherData) {
            Time2 weatherForHourTime = weatherForHour.getTime();
            if(forDay.isInTheSameDayWith(weatherForHourTime) || endOfTheDay.isEqual(weatherForHourTime)) {
                Double precipitation = weatherForHour.getQuantityOfPrecipitation();
                // Hours without a value are skipped rather than treated as zero.
                if(precipitation == null) continue;


                if(min == null || min > precipitation){
                    min = precipitation;
                }
            }
        }
        return min;
    }

    /**
     * Uses the same day filter and null handling as the minimum but keeps the largest value.
     */
    private Double getMaxQuantityOfPrecipitationValueMm(HourlyWeatherData hourlyWeatherData, Time2 forDay) {
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");
        Validator.validateNotNull(forDay, "forDay");
        if (hourlyWeatherData.getItemCount() == 0) return null;

        Double max = null;
        Time2 endOfTheDay = forDay.plusDays(1).startOfDay();
        for (WeatherForHour weatherForHour: hourlyWeatherData) {
            Time2 weatherForHourTime = weatherForHour.getTime();
            if(forDay.isInTheSameDayWith(weatherForHourTime) || endOfTheDay.isEqual(weatherForHourTime)) {
                Double precipitation = weatherForHour.getQuantityOfPrecipitation();
                if(precipitation == null) continue;


                if(max == null || max < precipitation){
                    max = precipitation;
                }
            }
        }
        return max;
    }


    private void updateHourlyWeatherViews(final HourlyWeatherData hourlyWeatherData) {
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");

        // Each call builds a new adapter and layout manager, replacing whatever the list showed
        // before.
        HourlyPrecipitationForecastsAdapter hourlyForecastsAdapter =
                new HourlyPrecipitationForecastsAdapter(hourlyWeatherData, uiValues, precipitationIcon);

        LinearLayoutManager hourlyForecastsLayoutManager =
                new LinearLayoutManager(application, LinearLayoutManager.HORIZONTAL, false);
        todayHourlyPrecipitation.setLayoutManager(hourlyForecastsLayoutManager);
        todayHourlyPrecipitation.setAdapter(hourlyForecastsAdapter);
    }

    public void update(
            final HourlyWeatherData hourlyWeatherData,
            final Time2 forDay) {
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");
        Validator.validateNotNull(forDay, "forDay");

        // Either value may be null, and both go to UiValues as they are.
        final Double minPrecipitationQuantityMm = getMinQuantityOfPrecipitationValueMm(hourlyWeatherData, forDay);

        final Double maxPrecipitationQuantityMm = getMaxQuantityOfPrecipitationValueMm(hourlyWeatherData, forDay);

        precipitationIcon.loadPrecipitationIcon(maxPrecipitationQuantityMm,
                maxPrecipitationIcon,
                R.dimen.min_max_precipitation_icon_width,
                R.dimen.min_max_precipitation_icon_height);

        minMaxPrecipitationValue.setText(uiValues.convertToMinMaxPrecipitation(minPrecipitationQuantityMm, maxPrecipitationQuantityMm));

        // The hourly list is set up 1000 ms later through postDelayed on the list, after the
        // summary icon and text are set. Two updates within a second queue two rebuilds, and the
        // later one's adapter stays.
        todayHourlyPrecipitation.postDelayed(() -> updateHourlyWeatherViews(hourlyWeatherData), 1000);
    }
}
