/*
 * Binds a TomorrowWeatherData snapshot to the tomorrow tab's layout and decides when its two
 * animations run. The constructor looks up the child views from rootView and registers a scroll
 * listener and a pull-to-refresh listener. setPresenter must be called before any scroll, refresh,
 * tab or showWeatherData call, because those paths use the presenter. showWeatherData stores the
 * data in a field that the private update helpers read, then fills the condition icon,
 * temperatures, details, sunrise/sunset arc, hourly list, precipitation and wind sections.
 * Scrolling, tab changes and parent resume recheck the animations: the weather condition animation
 * runs only while this tab is current and its icon frame is visible, and the sunrise/sunset
 * animation starts once.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.tomorrowweather;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.adapters.HourlyForecastsAdapter;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.WeatherConditionViewManager;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.partialviews.PrecipitationView;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TomorrowWeatherData;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionIconUri;
import com.ixmevex.animatedwidgets.activities.common.ui.SunriseSunsetView;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.drawable.LinearGradientDrawable;
import com.ixmevex.animatedwidgets.util.ui.ObservableNestedScrollView;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * View implementation for the tomorrow weather tab.
 */
class TomorrowWeatherView implements TomorrowWeatherContract.View {
    private static final String TAG = "TomorrowWeatherView";

    private final Context applicationContext;
    private final WeatherConditionViewManager weatherConditionViewManager;
    private final ObservableNestedScrollView containerScrollView;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final TextView weatherDescriptionDay;
    private final TextView weatherDescriptionNight;
    private final TextView currentWeatherDescription;
    private final TextView minMaxTemperature;
    private final TextView pressureValue;
    private final TextView humidityValue;
    private final TextView uvIndexValue;
    private final View sunriseSunsetLayout;
    private final SunriseSunsetView sunriseSunsetView;
    private final WeatherConditionIconUri weatherConditionIconUri;
    private final RecyclerView hourlyForecastsRecycler;
    private final FrameLayout tomorrowBasicWeatherIconFrame;
    private final UiValues uiValues;
    private final ViewUtils viewUtils;
    private final ImageLoader imageLoader;
    private final View weatherDescriptionSeparator;
    private final TomorrowWindView tomorrowWindView;
    private final PrecipitationView precipitationView;
    private final View bannerAdPlaceholder;

    /**
     * Latch for the sunrise/sunset animation. It is set true only in the constructor and cleared
     * the first time the animation starts, so each instance plays it at most once.
     */
    private boolean startSunsetSunriseAnimation;

    /**
     * Assigned by setPresenter, not the constructor, so it stays null until that call.
     */
    private TomorrowWeatherContract.Presenter presenter;
    /**
     * Last data passed to showWeatherData. The update helpers read this field instead of taking a
     * parameter, so they must only run after it has been set.
     */
    private TomorrowWeatherData tomorrowWeatherData;

    /**
     * Rejects null arguments through Validator before assigning anything, then resolves every
     * child view by id from rootView.
     */
    TomorrowWeatherView(View rootView,
                        LinearGradientDrawable linearGradientDrawable,
                        Context applicationContext,
                        WeatherConditionDrawable weatherConditionDrawable,
                        final UiValues uiValues,
                        final ViewUtils viewUtils,
                        final ImageLoader imageLoader,
                        final TomorrowWindView tomorrowWindView,
                        final PrecipitationView precipitationView) {
        Log.v(TAG, "TomorrowWeatherView: ");
        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(linearGradientDrawable, "linearGradientDrawable");
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(weatherConditionDrawable, "weatherConditionDrawable");
        Validator.validateNotNull(viewUtils, "viewUtils");
        Validator.validateNotNull(uiValues, "uiValues");
        Validator.validateNotNull(imageLoader, "imageLoader");
        Validator.validateNotNull(tomorrowWindView, "tomorrowWindView");
        Validator.validateNotNull(precipitationView, "precipitationView");

        this.precipitationView = precipitationView;
        this.tomorrowWindView = tomorrowWindView;
        this.imageLoader = imageLoader;
        this.weatherConditionIconUri = new WeatherConditionIconUri();
        this.viewUtils = viewUtils;
        this.uiValues = uiValues;
        this.startSunsetSunriseAnimation = true;
        this.applicationContext = applicationContext;
        this.containerScrollView = rootView.findViewById(R.id.tomorrow_container_scroll_view);
        this.sunriseSunsetLayout = rootView.findViewById(R.id.sunrise_sunset_weather_layout);
        this.sunriseSunsetView = rootView.findViewById(R.id.sunrise_sunset_view);
        FrameLayout weatherConditionFrame = rootView.findViewById(R.id.weather_icon_container);
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipe);
        this.weatherDescriptionDay = rootView.findViewById(R.id.weather_description_day);
        this.weatherDescriptionNight = rootView.findViewById(R.id.weather_description_night);
        // The manager draws and animates the weather condition inside weather_icon_container.
        // destroyView releases it.
        this.weatherConditionViewManager = new WeatherConditionViewManager(weatherConditionFrame, this.applicationContext);

        this.currentWeatherDescription = rootView.findViewById(R.id.current_weather_description);
        this.minMaxTemperature = rootView.findViewById(R.id.current_min_max_temperature);
        this.tomorrowBasicWeatherIconFrame = rootView.findViewById(R.id.tomorrow_basic_current_weather_info);
        this.pressureValue = rootView.findViewById(R.id.pressure_value);
        this.humidityValue = rootView.findViewById(R.id.humidity_value);
        this.uvIndexValue = rootView.findViewById(R.id.uv_index_value);
        this.hourlyForecastsRecycler = rootView.findViewById(R.id.tomorrow_hourly_forecasts);
        this.bannerAdPlaceholder = rootView.findViewById(R.id.banner_ad_placeholder);
        this.weatherDescriptionSeparator = rootView.findViewById(R.id.weather_app_text_details_separator);

        // Listeners are registered last, after every field they touch has been assigned.
        setupEvents();
    }

    @Override
    public void onActivityCreated() {
    }


    /**
     * The check is deferred with post so it runs after pending layout, when the icon frame's
     * position in the scroll view reflects the latest data or scroll. The animation starts only if
     * the presenter reports this tab as current and the frame is visible. Every other case stops
     * it, which is why onOtherTabSelected can reuse this method to turn the animation off.
     */
    private void updateWeatherConditionAnimationState() {
        Log.d(TAG, "updateWeatherConditionAnimationState: ");
        tomorrowBasicWeatherIconFrame.post(() -> {
            if (presenter.isCurrentTab() &&
                    viewUtils.isViewVisibleInsideScrollView(tomorrowBasicWeatherIconFrame, containerScrollView)) {
                Log.d(TAG, " startWeatherConditionAnimation: start weather condition animation ");
                weatherConditionViewManager.startAnimation();
            } else {
                stopWeatherConditionAnimation();
            }
        });
    }

    private void stopWeatherConditionAnimation() {
        Log.d(TAG, "stopWeatherConditionAnimation: ");
        weatherConditionViewManager.stopAnimation();
    }

    /**
     * The flag true is passed both to the manager and to the presenter's theme update. This needs
     * the presenter to be set already.
     */
    private void setWeatherCondition(final WeatherCondition weatherCondition) {
        Log.v(TAG, "setWeatherCondition: ");

        weatherConditionViewManager.setWeatherCondition(weatherCondition, true);
        presenter.setTheme(weatherCondition, true);
    }

    /**
     * Start animation in the sunset sunrise layout.
     */
    @Override
    public void startSunriseSunsetAnimation() {
        Log.v(TAG, "startSunriseSunsetanimation: ");
        // Starts only while the latch is still set and the sunrise/sunset layout passes the
        // visibility check with the extra argument 40. The latch is cleared before starting, so
        // later scroll events do not restart the animation.
        if (startSunsetSunriseAnimation && viewUtils.isViewVisibleInsideScrollView(sunriseSunsetLayout, containerScrollView, 40)) {
            startSunsetSunriseAnimation = false;
            sunriseSunsetView.startSunriseSunsetAnimation();
        }
    }

    private void setupEvents() {
        Log.v(TAG, "setupEvents: ");
        //ScrollListener
        containerScrollView.setScrollViewListener((scrollX, scrollY, oldX, oldY) -> {
            startSunriseSunsetAnimation();
            updateWeatherConditionAnimationState();
        });

        // Pull-to-refresh asks the presenter to reload. The spinner stays until hideRefresh is
        // called.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.reloadWeatherData());
    }

    private void updateCurrentWeatherViews() {
        Log.v(TAG, "updateCurrentWeatherData: ");
        currentWeatherDescription.setText(uiValues.getString(this.tomorrowWeatherData.getCurrentWeatherDescription()));
        // The minimum and maximum are formatted separately, the maximum without a degree
        // character. They are then combined through the min_max_temperature string resource.
        String minimumTemperature = uiValues.convertToTemperatureString(tomorrowWeatherData.getMinimumDailyTemperature());
        String maximumTemperature = uiValues.convertToTemperatureStringNoDegreeChar(tomorrowWeatherData.getMaximumDailyTemperature());
        minMaxTemperature.setText(applicationContext.getResources().getString(
                R.string.min_max_temperature,
                minimumTemperature,
                maximumTemperature));
    }

    @Override
    public void setPresenter(final BasePresenter presenter) {
        Log.v(TAG, "setPresenter: ");
        // Throws ClassCastException if given a BasePresenter that is not a
        // TomorrowWeatherContract.Presenter.
        this.presenter = (TomorrowWeatherContract.Presenter) presenter;
    }

    @Override
    public void setSunsetSunriseTime(Time2 currentDateTime, final Time2 sunRise, final Time2 sunSet) {
        Log.v(TAG, "setSunsetSunriseTime: ");
        sunriseSunsetView.setSunriseSunsetTime(currentDateTime, sunRise, sunSet, false);
    }

    @Override
    public void onResume() {
        Log.v(TAG, "onResume: ");
    }

    @Override
    public void onPause() {
        Log.v(TAG, "onPause: ");
    }

    private boolean hasWeatherDescriptionForDayOrNight(final String generalWeatherDescriptionDay,
                                                       final String generalWeatherDescriptionNight) {
        // True when at least one of the two strings has non-whitespace content. Null and blank
        // strings both count as missing.
        return (generalWeatherDescriptionNight != null && !generalWeatherDescriptionNight.trim().isEmpty()) ||
                (generalWeatherDescriptionDay != null && !generalWeatherDescriptionDay.trim().isEmpty());
    }

    private void showHideWeatherDescriptionSeparator(final String generalWeatherDescriptionDay,
                                                     final String generalWeatherDescriptionNight,
                                                     final String generalWeatherDescription) {

        boolean hasGeneralWeatherDescription = generalWeatherDescription != null && !generalWeatherDescription.trim().isEmpty();
        // The separator is hidden only when all three descriptions are null or blank. For example,
        // a blank day, a null night and a non-empty general description leave it visible.
        if (!hasWeatherDescriptionForDayOrNight(generalWeatherDescriptionDay, generalWeatherDescriptionNight) && !hasGeneralWeatherDescription) {
            weatherDescriptionSeparator.setVisibility(View.GONE);
        } else {
            weatherDescriptionSeparator.setVisibility(View.VISIBLE);
        }
    }

    private void setWeatherDescriptionForDay(final String weatherDescription) {
        // Null or blank input hides the day text view. Otherwise the view shows the tomorrow label
        // joined to the description through value_dash_value.
        if (weatherDescription == null || weatherDescription.trim().isEmpty()) {
            weatherDescriptionDay.setVisibility(View.GONE);
        } else {
            weatherDescriptionDay.setVisibility(View.VISIBLE);
            String tomorrow = applicationContext.getString(R.string.tomorrow);
            String description = applicationContext.getString(R.string.value_dash_value,
                    tomorrow,
                    weatherDescription);
            weatherDescriptionDay.setText(description);
        }
    }

    private void setWeatherDescriptionForNight(final String weatherDescription) {
        if (weatherDescription == null || weatherDescription.trim().isEmpty()) {
            weatherDescriptionNight.setVisibility(View.GONE);
        } else {
            weatherDescriptionNight.setVisibility(View.VISIBLE);
            // The night text is formatted through the tomorrow_night resource, with the
            // description as its only argument.
            String description = applicationContext.getString(R.string.tomorrow_night,
                    weatherDescription);
            weatherDescriptionNight.setText(description);
        }
    }

    /**
     * Writes into the same day text view as setWeatherDescriptionForDay. On null or blank input it
     * leaves the view untouched rather than hiding it.
     */
    private void setGeneralWeatherDescription(final String weatherDescription) {
        if (weatherDescription != null && !weatherDescription.trim().isEmpty()) {
            weatherDescriptionDay.setVisibility(View.VISIBLE);
            weatherDescriptionDay.setText(weatherDescription);
        }
    }

    private void updateWeatherDescriptionForDay() {
        this.tomorrowWeatherData.getWeatherForDayDescription();

        //NOTE: When we set to null those fields the views will be invisible.
        setWeatherDescriptionForDay(null);
        setWeatherDescriptionForNight(null);

        showHideWeatherDescriptionSeparator(null, null, null);
    }

    private void updateWeatherDetailsViews() {
        Log.v(TAG, "updateWeatherDetailsViews: ");

        // Pressure and humidity show min–max ranges for tomorrow, while the UV value shows only
        // the daily maximum.
        pressureValue.setText(uiValues.convertToMinMaxPressureString(tomorrowWeatherData.getMinPressure(), tomorrowWeatherData.getMaxPressure()));
        humidityValue.setText(uiValues.convertToMinPercentText(tomorrowWeatherData.getMinHumidity(), tomorrowWeatherData.getMaxHumidity()));
        uvIndexValue.setText(uiValues.convertToUvIndex(tomorrowWeatherData.getMaxUltraVioletIndex()));

        updateWeatherDescriptionForDay();
    }

    private void updateSunriseSunsetView() {
        Log.v(TAG, "updateSunriseSunsetView: ");
        SunsetSunriseData sunsetSunriseData = tomorrowWeatherData.getSunsetSunriseData();
        // The arc is updated only when the sunset/sunrise data and both of its times are present.
        // Otherwise it keeps whatever it showed before.
        if (sunsetSunriseData != null) {
            Time2 sunRise = sunsetSunriseData.getSunRise();
            Time2 sunSet = sunsetSunriseData.getSunset();
            if (sunRise != null && sunSet != null) {
                // The current time is taken in the sunrise time's zone, so all three times passed
                // to the arc use the same zone.
                Time2 currentTime = Time2.now(sunRise.getTimeZone());
                setSunsetSunriseTime(currentTime, sunRise, sunSet);
                // Tries the one-shot animation at once, in case the arc is already on screen.
                startSunriseSunsetAnimation();
            }
        }
    }

    private void updateHourlyWeatherViews() {
        Log.v(TAG, "updateHourlyWeatherViews: ");
        // A new adapter and layout manager are built on every call, replacing the previous list
        // contents. The adapter also receives the sunset/sunrise data.
        HourlyForecastsAdapter hourlyForecastsAdapter = new HourlyForecastsAdapter(
                this.tomorrowWeatherData.getHourlyWeatherData(),
                uiValues, this.tomorrowWeatherData.getSunsetSunriseData(),
                weatherConditionIconUri,
                imageLoader);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false);
        this.hourlyForecastsRecycler.setLayoutManager(linearLayoutManager);
        this.hourlyForecastsRecycler.setAdapter(hourlyForecastsAdapter);
    }

    @Override
    public void showWeatherData(final TomorrowWeatherData tomorrowWeatherData) {
        Log.v(TAG, "showWeatherData: ");
        // Stored first, because every update helper below reads this field.
        this.tomorrowWeatherData = tomorrowWeatherData;

        // The running condition animation is stopped before the condition changes.
        // updateWeatherConditionAnimationState below restarts it only if the tab is current and
        // the icon frame is visible.
        stopWeatherConditionAnimation();

        setWeatherCondition(tomorrowWeatherData.getWeatherCondition());
        updateCurrentWeatherViews();
        updateWeatherDetailsViews();
        updateWeatherConditionAnimationState();
        updateSunriseSunsetView();
        updateHourlyWeatherViews();
        // Tomorrow's start is today's start of day in the data's time zone plus one day. For
        // example, a call at 15:00 yields 00:00 of the next day in that zone. The precipitation
        // section receives this together with the hourly data.
        Time2 tomorrowStartOfDayDate = Time2.nowStartOfDay(tomorrowWeatherData.getTimeZone()).plusDays(1);
        precipitationView.update(tomorrowWeatherData.getHourlyWeatherData(), tomorrowStartOfDayDate);
        tomorrowWindView.update(tomorrowWeatherData.getMinWindSpeed(),
                tomorrowWeatherData.getMaxWindSpeed(),
                tomorrowWeatherData.getWindDirection(),
                tomorrowWeatherData.getWindDirectionDegree(),
                tomorrowWeatherData.getHourlyWeatherData());
    }

    @Override
    public void hideRefresh() {
        Log.v(TAG, "hideRefresh: ");
        // Ends the spinner started by pull-to-refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void destroyView() {
        this.weatherConditionViewManager.destroy();
    }

    @Override
    public void hideBannerAdPlaceholder() {
        Log.v(TAG, "hideBannerAdPlaceholder: ");
        bannerAdPlaceholder.setVisibility(View.GONE);
        // Removes the bottom padding that showBannerAdPlaceholder reserves.
        containerScrollView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void showBannerAdPlaceholder() {
        Log.v(TAG, "showBannerAdPlaceholder: ");
        bannerAdPlaceholder.setVisibility(View.GONE);
        // The bottom padding equals the banner_ad_height_padding dimension, truncated by the int
        // cast to whole pixels.
        int padding = (int) applicationContext.getResources().getDimension(R.dimen.banner_ad_height_padding);
        containerScrollView.setPadding(0, 0, 0, padding);
    }

    @Override
    public void onTomorrowWeatherTabSelected() {
        Log.v(TAG, "onTomorrowWeatherTabSelected: ");
        // The theme is reapplied through the presenter before the condition animation is
        // rechecked. That recheck depends on presenter.isCurrentTab.
        presenter.setTheme();
        updateWeatherConditionAnimationState();
    }

    @Override
    public void onOtherTabSelected() {
        Log.d(TAG, "onOtherTabSelected: ");
        // The same recheck stops the animation once the presenter no longer reports this tab as
        // current.
        updateWeatherConditionAnimationState();
    }

    @Override
    public void onParentPause() {
        Log.i(TAG, "onParentPause: ");
        // Stops the condition animation directly, without a visibility check, because the parent
        // is pausing.
        stopWeatherConditionAnimation();
    }

    @Override
    public void onParentResume() {
        Log.i(TAG, "onParentResume: ");
        // Posted so that both animation checks run after the scroll view has laid out again on
        // resume.
        containerScrollView.post(() -> {
            startSunriseSunsetAnimation();
            updateWeatherConditionAnimationState();
        });
    }
}
