/*
 * Owns the swipe-to-refresh container and the forecast RecyclerView inside the fragment's root
 * view. Construction looks up both widgets, adds a divider decoration and routes swipe gestures to
 * the presenter, which is set afterwards through setPresenter. Each showWeatherData call builds a
 * fresh DailyForecastsAdapter and layout manager over the new data, replacing the previous list.
 * The banner placeholder methods add or remove space under the list through its bottom padding,
 * and hideRefresh stops the refresh indicator.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.dailyweather;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.DailyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionIconUri;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.ui.MarginDividerItemDecoration;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * The daily weather view.
 */
class DailyWeatherView implements DailyWeatherContract.View {

    private static final String TAG = "DailyWeatherView";

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView dailyForecastsRecycler;
    private final UiValues uiValues;
    private final WeatherConditionIconUri weatherConditionIconUri;
    private final ImageLoader imageLoader;

    /**
     * Application context used for the divider drawable, the layout manager and dimension lookups.
     */
    private final Context applicationContext;

    /**
     * Not final because it is set after construction by setPresenter, so it is null until the
     * presenter registers itself.
     */
    private DailyWeatherContract.Presenter presenter;

    /**
     * Constructor
     *
     * @param rootView                : the root view of the forecasts.
     * @param applicationContext      : the application context.
     * @param uiValues                : a helper to convert values to ui values.
     * @param weatherConditionIconUri : a helper to get the weather condition uris.
     * @param imageLoader             : an object capable of loading images.
     */
    DailyWeatherView(
            final View rootView,
            final Context applicationContext,
            final UiValues uiValues,
            final WeatherConditionIconUri weatherConditionIconUri,
            final ImageLoader imageLoader
    ) {
        Log.v(TAG, "DailyWeatherView: ");
        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(uiValues, "uiValues");
        Validator.validateNotNull(weatherConditionIconUri, "weatherConditionIconUri");
        Validator.validateNotNull(imageLoader, "imageLoader");

        this.imageLoader = imageLoader;
        this.uiValues = uiValues;
        this.applicationContext = applicationContext;
        // Both widgets must exist in the inflated root layout.
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
        dailyForecastsRecycler = (RecyclerView) rootView.findViewById(R.id.daily_forecasts);

        // The decoration is added once here, so building a new adapter later does not stack extra
        // dividers.
        RecyclerView.ItemDecoration itemDecoration =
                new MarginDividerItemDecoration(applicationContext,
                        DividerItemDecoration.VERTICAL, 16);
        ((MarginDividerItemDecoration) itemDecoration).
                setDrawable(
                        ContextCompat.getDrawable(this.applicationContext, R.drawable.divider_white)
                );
        dailyForecastsRecycler.addItemDecoration(itemDecoration);

        this.weatherConditionIconUri = weatherConditionIconUri;
        swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    // The null check covers a swipe that happens before setPresenter has run.
                    if (presenter != null) {
                        presenter.reloadWeatherData();
                    }
                }
        );
    }

    @Override
    public void setPresenter(final BasePresenter presenter) {
        Log.v(TAG, "setPresenter: ");
        // The cast expects a DailyWeatherContract.Presenter; any other BasePresenter throws
        // ClassCastException.
        this.presenter = (DailyWeatherContract.Presenter) presenter;
    }

    private void updateDailyWeatherViews(
            final DailyWeatherData dailyWeatherData,
            final SunsetSunriseData sunsetSunriseData
    ) {
        Log.v(TAG, "updateDailyWeatherViews: ");
        Validator.validateNotNull(dailyWeatherData);

        // Each update gets a new adapter, so every row is bound again from the new data and the
        // old adapter is dropped.
        DailyForecastsAdapter dailyForecastsAdapter = new DailyForecastsAdapter(
                dailyWeatherData, uiValues,
                this.weatherConditionIconUri, sunsetSunriseData, imageLoader);

        // A vertical, non-reversed layout manager is also set again on each update.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(applicationContext,
                        LinearLayoutManager.VERTICAL, false);
        this.dailyForecastsRecycler.setLayoutManager(layoutManager);
        this.dailyForecastsRecycler.setAdapter(dailyForecastsAdapter);
    }

    @Override
    public void showWeatherData(
            final DailyWeatherData dailyWeatherData,
            final SunsetSunriseData sunsetSunriseData
    ) {
        Log.v(TAG, "showWeatherData: ");
        // Checked here and again in updateDailyWeatherViews, so null fails before any view work
        // starts.
        Validator.validateNotNull(dailyWeatherData, "dailyWeatherData");
        updateDailyWeatherViews(dailyWeatherData, sunsetSunriseData);
    }

    @Override
    public void hideRefresh() {
        Log.v(TAG, "hideRefresh: ");
        // Setting refreshing to false ends the indicator that a swipe started.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideBannerAdPlaceholder() {
        Log.v(TAG, "hideBannerAdPlaceholder: ");
        // Clearing all four sides also removes any left, top or right padding the layout may have
        // set.
        this.dailyForecastsRecycler.setPadding(0, 0, 0, 0);
    }

    @Override
    public void showBannerAdPlaceholder() {
        Log.v(TAG, "showBannerAdPlaceholder: ");
        // getDimension returns pixels as a float and the cast drops the fraction, so 50.75 px
        // becomes 50.
        int paddingBottomPixels = (int) this.applicationContext.getResources().getDimension(
                R.dimen.banner_ad_height_padding_daily_forecast);
        // Only the bottom padding is set, reserving space under the list for the banner
        // placeholder.
        this.dailyForecastsRecycler.setPadding(0, 0, 0, paddingBottomPixels);
    }
}
