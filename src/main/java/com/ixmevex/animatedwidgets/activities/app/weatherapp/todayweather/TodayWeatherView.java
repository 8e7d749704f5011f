/*
 * Binds a TodayWeatherData snapshot to the today screen: showWeatherData stores it, then fills the
 * current-conditions, details, descriptions, sunrise/sunset, hourly list, precipitation and wind
 * sections from that stored field. Scroll events, tab switches and parent resume re-check whether
 * the condition icon frame and the sunrise/sunset layout are on screen. The condition animation
 * runs only while the presenter reports this tab as current and the icon frame is visible, and the
 * sunrise/sunset animation plays once each time its flag is armed. setPresenter must be called
 * before any scroll, refresh, tab or data callback, because those paths use the presenter without
 * a null check.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.todayweather;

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
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TodayWeatherData;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionIconUri;
import com.ixmevex.animatedwidgets.activities.common.ui.SunriseSunsetView;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDayDescription;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.ui.DeviceUtils;
import com.ixmevex.animatedwidgets.util.ui.ObservableNestedScrollView;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

class TodayWeatherView
        implements TodayWeatherContract.View {
    private static final String TAG = "TodayWeatherView";
    private final View detailsLayout;
    private final Context applicationContext;
    private final WeatherConditionViewManager weatherConditionViewManager;
    private final WeatherConditionIconUri weatherConditionIconUri;
    private final RecyclerView hourlyForecastsRecycler;
    private final View weatherDetailsSeparator;
    private final View hourlyForecastSeparator;
    private final View currentBasicInfoSeparator;
    private final View bannerAdPlaceholder;
    private final SunriseSunsetView sunriseSunsetView;
    private final View sunriseSunsetLayout;
    private final ViewUtils viewUtils;
    private final FrameLayout currentWeatherIconFrame;
    private final ObservableNestedScrollView containerScrollView;
    private final TextView currentTemperature;
    private final TextView currentWeatherDescription;
    private final TextView minMaxTemperature;
    private final TextView feelsLikeTemperature;
    private final UiValues uiValues;
    private final TextView pressureValue;
    private final TextView devPointValue;
    private final TextView humidityValue;
    private final TextView visibilityValue;
    private final TextView uvIndexValue;
    private final TextView weatherDescriptionDay;
    private final TextView weatherDescriptionNight;
    private final TextView feelsLikeTemperatureLabel;
    private final ImageLoader imageLoader;
    private final TextView lastUpdate;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final TodayWindView todayWindView;
    private final PrecipitationView precipitationView;
    /**
     * Stays null until setPresenter runs; the scroll, refresh and tab handlers dereference it
     * directly.
     */
    private TodayWeatherContract.Presenter presenter;
    /**
     * One-shot flag: true means the sunrise/sunset animation has not played yet for the current
     * data. startSunriseSunsetAnimation clears it, and the constructor and updateSunriseSunsetView
     * set it again.
     */
    private boolean startSunsetSunriseAnimation;
    /**
     * Null until the first showWeatherData; updateLastUpdate and updateHourlyWeatherViews check
     * for that, while the other update helpers assume it is set.
     */
    private TodayWeatherData todayWeatherData;

    TodayWeatherView(View rootView,
                     Context applicationContext,
                     ViewUtils viewUtils,
                     UiValues uiValues,
                     DeviceUtils deviceUtils,
                     ImageLoader imageLoader,
                     TodayWindView todayWindView,
                     PrecipitationView precipitationView) {
        Log.v(TAG, "TodayWeatherView: ");
        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(viewUtils, "viewUtils");
        Validator.validateNotNull(uiValues, "uiValues");
        Validator.validateNotNull(deviceUtils, "deviceUtils");
        Validator.validateNotNull(imageLoader, "imageLoader");
        Validator.validateNotNull(todayWindView, "todayWindView");
        Validator.validateNotNull(precipitationView, "precipitationView");

        this.precipitationView = precipitationView;
        this.todayWindView = todayWindView;
        this.weatherConditionIconUri = new WeatherConditionIconUri();
        this.viewUtils = viewUtils;
        this.uiValues = uiValues;
        this.imageLoader = imageLoader;
        // Armed from the start so that the animation plays the first time the sunrise/sunset
        // layout scrolls into view.
        this.startSunsetSunriseAnimation = true;
        this.applicationContext = applicationContext;
        this.detailsLayout = rootView.findViewById(R.id.details_layout_card);
        this.containerScrollView = rootView.findViewById(R.id.today_container_scroll_view);
        this.sunriseSunsetLayout = rootView.findViewById(R.id.sunrise_sunset_weather_layout);
        this.sunriseSunsetView = rootView.findViewById(R.id.sunrise_sunset_view);
        FrameLayout weatherConditionIconFrame = rootView.findViewById(R.id.weather_icon_container);
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipe);
        // The manager takes over the icon frame and draws, starts, stops and destroys the
        // condition animation in it.
        this.weatherConditionViewManager = new WeatherConditionViewManager(weatherConditionIconFrame,
                this.applicationContext);

        this.currentTemperature = rootView.findViewById(R.id.current_temperature);
        this.currentWeatherDescription = rootView.findViewById(R.id.current_weather_description);
        this.minMaxTemperature = rootView.findViewById(R.id.current_min_max_temperature);
        this.feelsLikeTemperatureLabel =
            rootView.findViewById(R.id.current_feels_like_temperature_label);
        this.feelsLikeTemperature =
            rootView.findViewById(R.id.current_feels_like_temperature_value);
        this.currentWeatherIconFrame = rootView.findViewById(R.id.today_current_weather_basic_info);
        this.pressureValue = rootView.findViewById(R.id.pressure_value);
        this.devPointValue = rootView.findViewById(R.id.dev_point_value);
        this.humidityValue = rootView.findViewById(R.id.humidity_value);
        this.visibilityValue = rootView.findViewById(R.id.visibility_value);
        this.uvIndexValue = rootView.findViewById(R.id.uv_index_value);
        this.weatherDescriptionDay = rootView.findViewById(R.id.weather_description_day);
        this.weatherDescriptionNight = rootView.findViewById(R.id.weather_description_night);
        this.hourlyForecastsRecycler = rootView.findViewById(R.id.today_hourly_forecasts);
        this.lastUpdate = rootView.findViewById(R.id.last_update);
        this.bannerAdPlaceholder = rootView.findViewById(R.id.banner_ad_placeholder);
        this.weatherDetailsSeparator =
            rootView.findViewById(R.id.weather_app_text_details_separator);
        this.hourlyForecastSeparator = rootView.findViewById(R.id.separator_hourly_forecast);
        this.currentBasicInfoSeparator = rootView.findViewById(R.id.separator_current_basic_info);
        // Registering the listeners here means a scroll or swipe can reach the presenter, so
        // setPresenter has to follow construction before the user can interact.
        setupEvents();
    }

    /**
     * Starts the condition animation only when this tab is current and the icon frame is visible
     * inside the scroll view; in every other case it stops it. Either early return is the only way
     * to skip the stop.
     */
    private void updateWeatherConditionAnimationState() {
        Log.d(TAG, "updateWeatherConditionAnimationState: ");
        // Posted to the frame's queue so the visibility check runs after any pending layout or
        // scroll position is applied.
        currentWeatherIconFrame.post(() -> {
            if (presenter.isCurrentTab()) {
                if (viewUtils.isViewVisibleInsideScrollView(this.currentWeatherIconFrame,
                        this.containerScrollView)) {
                    Log.d(TAG, " startWeatherConditionAnimation: start weather condition animation ");
                    this.weatherConditionViewManager.startAnimation();
                    return;
                }
            }
            this.stopWeatherConditionAnimation();
        });
    }

    private void stopWeatherConditionAnimation() {
        Log.d(TAG, "stopWeatherConditionAnimation: isCurrentTab: " + presenter.isCurrentTab());
        weatherConditionViewManager.stopAnimation();
    }

    private void setWeatherCondition(WeatherCondition weatherCondition, boolean isForDay) {
        Log.v(TAG, "setWeatherCondition: ");
        // The presenter receives the condition and the day/night choice first, so the theme and
        // the icon animation stay in step.
        this.presenter.setTheme(weatherCondition, isForDay);
        this.weatherConditionViewManager.setWeatherCondition(weatherCondition, isForDay);
    }

    @Override
    public void startSunriseSunsetAnimation() {
        Log.v(TAG, "startSunriseSunsetanimation: ");
        if (this.startSunsetSunriseAnimation) {
            if (this.viewUtils.isViewVisibleInsideScrollView(this.sunriseSunsetLayout,
                    this.containerScrollView, 40)) {
                // Cleared before starting, so later scroll events do not restart an animation that
                // is already playing.
                this.startSunsetSunriseAnimation = false;
                this.sunriseSunsetView.startSunriseSunsetAnimation();
            }
        }
    }

    private void setupEvents() {
        Log.v(TAG, "setupEvents: ");
        // Each scroll event re-evaluates both animations, so scrolling the icon out of view stops
        // its animation and scrolling it back starts it again.
        this.containerScrollView.setScrollViewListener((l, t, oldl, oldt) -> {
            startSunriseSunsetAnimation();
            updateWeatherConditionAnimationState();
        });

        this.swipeRefreshLayout.setOnRefreshListener(() -> presenter.reloadWeatherData());
    }

    /**
     * Fills the current-temperature texts from the stored data. Minimum and maximum fall back to
     * the current temperature when their converted string is empty. For example, if the minimum
     * converts to "", the current temperature is shown as the minimum.
     */
    private void updateCurrentWeatherViews() {
        Log.v(TAG, "updateCurrentWeatherData: ");

        this.currentWeatherDescription
                .setText(uiValues.getString(todayWeatherData.getCurrentWeatherDescription()));
        this.currentTemperature
                .setText(uiValues.convertToTemperatureString(
                        this.todayWeatherData.getCurrentTemperature()));
        String minTemperature = uiValues.convertToTemperatureString(
                this.todayWeatherData.getMinimumDailyTemperature());
        // The maximum uses the variant without the degree character; the min_max_temperature
        // string places minimum first, then maximum.
        String maxTemperature = uiValues.convertToTemperatureStringNoDegreeChar(
                this.todayWeatherData.getMaximumDailyTemperature());

        if (minTemperature.isEmpty()) {
            minTemperature = uiValues.convertToTemperatureString(
                    this.todayWeatherData.getCurrentTemperature());
        }

        if (maxTemperature.isEmpty()) {
            maxTemperature = uiValues.convertToTemperatureStringNoDegreeChar(
                    this.todayWeatherData.getCurrentTemperature());
        }

        this.minMaxTemperature
                .setText(applicationContext.getResources()
                        .getString(R.string.min_max_temperature, minTemperature,
                                maxTemperature));
        this.feelsLikeTemperature
                .setText(uiValues.convertToTemperatureString(
                        this.todayWeatherData.getFeelsLikeTemperature()));
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        Log.v(TAG, "setPresenter: ");
        // The cast throws ClassCastException if a presenter of another contract type is passed.
        this.presenter = (TodayWeatherContract.Presenter) basePresenter;
    }

    @Override
    public void setSunsetSunriseTime(Time2 currentTime, Time2 sunriseTime, Time2 sunsetTime) {
        Log.v(TAG, "setSunsetSunriseTime: ");
        this.sunriseSunsetView.setSunriseSunsetTime(currentTime, sunriseTime, sunsetTime, false);
    }

    @Override
    public void onResume() {
        Log.v(TAG, "onResume: ");
        // Refreshes the relative "ago" text, because time has passed while the screen was paused.
        this.updateLastUpdate();
    }

    @Override
    public void onPause() {
        Log.v(TAG, "onPause: ");
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Does nothing before the first data arrives, so onResume is harmless on an empty screen.
     */
    private void updateLastUpdate() {
        if (this.todayWeatherData != null) {
            this.lastUpdate.setText(uiValues.getMinutesOrHoursAgo(this.todayWeatherData.getLastUpdate()));
        }
    }

    /**
     * Requires todayWeatherData; it ends by refreshing the day, night and general description
     * texts.
     */
    private void updateWeatherDetailsViews() {
        Log.v(TAG, "updateWeatherDetailsViews: ");
        this.pressureValue.setText(uiValues.convertToPressureString(this.todayWeatherData.getPressure()));
        this.devPointValue.setText(uiValues.convertToTemperatureString(this.todayWeatherData.getDevPointTemperature()));
        this.humidityValue.setText(uiValues.convertToPercentText(this.todayWeatherData.getHumidity()));
        this.visibilityValue.setText(uiValues.convertToDistance(this.todayWeatherData.getVisibility()));
        this.uvIndexValue.setText(uiValues.convertToUvIndex(this.todayWeatherData.getUltraVioletIndex()));
        updateWeatherDescriptionForDay();
    }

    /**
     * Null, empty and whitespace-only strings all count as absent; the result is true when either
     * one has visible text.
     */
    private boolean hasWeatherDescriptionForDayOrNight(String weatherDescriptionForDay, String weatherDescriptionForNight) {
        return (weatherDescriptionForNight != null && !weatherDescriptionForNight.trim().isEmpty())
                || (weatherDescriptionForDay != null && !weatherDescriptionForDay.trim().isEmpty());
    }

    private void showHideWeatherDescriptionSeparator(String weatherDescriptionForDay, String weatherDescriptionForNight, String todayWeatherDescription) {
        // The separator is hidden only when the day, night and general descriptions are all
        // absent.
        if (!hasWeatherDescriptionForDayOrNight(weatherDescriptionForDay, weatherDescriptionForNight)
                && (todayWeatherDescription == null || todayWeatherDescription.trim().isEmpty())) {
            weatherDetailsSeparator.setVisibility(View.GONE);
        } else {
            weatherDetailsSeparator.setVisibility(View.VISIBLE);
        }
    }

    private void setWeatherDescriptionForDay(String weatherDescriptionForDay) {
        if (weatherDescriptionForDay != null && !weatherDescriptionForDay.trim().isEmpty()) {
            weatherDescriptionDay.setVisibility(View.VISIBLE);
            weatherDescriptionDay.setText(applicationContext.getString(R.string.day, weatherDescriptionForDay));
        } else {
            weatherDescriptionDay.setVisibility(View.GONE);
        }
    }

    private void setWeatherDescriptionForNight(String weatherDescriptionForNight) {
        if (weatherDescriptionForNight != null && !weatherDescriptionForNight.trim().isEmpty()) {
            weatherDescriptionNight.setVisibility(View.VISIBLE);
            weatherDescriptionNight.setText(applicationContext.getString(R.string.night, weatherDescriptionForNight));
        } else {
            weatherDescriptionNight.setVisibility(View.GONE);
        }
    }

    /**
     * It never hides the view, so it runs after setWeatherDescriptionForDay. A non-blank general
     * text replaces a day text already set there: a day description of "Sunny" with a general
     * description of "Clear" leaves the view showing "Clear".
     */
    private void setGeneralWeatherDescription(String todayWeatherDescription) {
        //shows the general weather description in the day description view
        if (todayWeatherDescription != null && !todayWeatherDescription.trim().isEmpty()) {
            weatherDescriptionDay.setVisibility(View.VISIBLE);
            weatherDescriptionDay.setText(todayWeatherDescription);
        }
    }

    /**
     * Each of the three texts is taken in the metric or imperial variant through uiValues before
     * any view is touched.
     */
    private void updateWeatherDescriptionForDay() {
        WeatherForDayDescription weatherForDayDescription = todayWeatherData.getWeatherForDayDescription();
        String weatherDescriptionForDay = uiValues.getMetricOrImperialString(
                weatherForDayDescription.getDayDescriptionMetric(), weatherForDayDescription.getDayDescriptionImperial());
        String weatherDescriptionForNight = uiValues.getMetricOrImperialString(
                weatherForDayDescription.getNightDescriptionMetric(), weatherForDayDescription.getNightDescriptionImperial());
        String todayWeatherDescription = uiValues.getMetricOrImperialString(
                weatherForDayDescription.getWeatherDescriptionMetric(), weatherForDayDescription.getWeatherDescriptionImperial());

        // Order matters: day, then night, then the general text, which may overwrite the day view,
        // then the separator decision based on all three.
        setWeatherDescriptionForDay(weatherDescriptionForDay);
        setWeatherDescriptionForNight(weatherDescriptionForNight);
        setGeneralWeatherDescription(todayWeatherDescription);
        showHideWeatherDescriptionSeparator(weatherDescriptionForDay, weatherDescriptionForNight, todayWeatherDescription);
    }

    /**
     * The view's times are set only when both sunrise and sunset are present, with "now" taken in
     * the sunrise's time zone. The animation flag is re-armed, before the start attempt, whenever
     * sunrise/sunset data exists. Without that data the flag is left unchanged.
     */
    private void updateSunriseSunsetView() {
        Log.v(TAG, "updateSunriseSunsetView: ");
        SunsetSunriseData sunsetSunriseData = this.todayWeatherData.getSunsetSunriseData();
        if (sunsetSunriseData != null) {
            Time2 sunrise = sunsetSunriseData.getSunRise();
            Time2 sunset = sunsetSunriseData.getSunset();
            this.startSunsetSunriseAnimation = true;
            if (sunrise != null && sunset != null) {
                // Now is taken in the sunrise's time zone, so all three times passed to the view
                // share one zone.
                setSunsetSunriseTime(Time2.now(sunrise.getTimeZone()),
                        sunrise, sunset);
                startSunriseSunsetAnimation();
            }
        }
    }

    /**
     * With no data yet it asks the presenter for data instead of building the list.
     */
    private void updateHourlyWeatherViews() {
        Log.v(TAG, "updateHourlyWeatherViews: ");
        if (this.todayWeatherData == null) {
            this.presenter.getWeatherData();
            return;
        }

        // Each call builds a new adapter and a new horizontal layout manager, replacing whatever
        // the list showed before.
        HourlyForecastsAdapter adapter =
                new HourlyForecastsAdapter(this.todayWeatherData.getHourlyWeatherData(),
                        uiValues, this.todayWeatherData.getSunsetSunriseData(), this.weatherConditionIconUri, imageLoader);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.applicationContext, LinearLayoutManager.HORIZONTAL, false);
        this.hourlyForecastsRecycler.setLayoutManager(layoutManager);
        this.hourlyForecastsRecycler.setAdapter(adapter);
    }

    @Override
    public void showWeatherData(TodayWeatherData todayWeatherData) {
        Log.v(TAG, "showWeatherData: ");
        // Stored first because every update helper below reads the field rather than taking a
        // parameter.
        this.todayWeatherData = todayWeatherData;

        this.feelsLikeTemperatureLabel.setVisibility(View.VISIBLE);
        this.detailsLayout.setVisibility(View.VISIBLE);
        this.hourlyForecastSeparator.setVisibility(View.VISIBLE);
        this.currentBasicInfoSeparator.setVisibility(View.VISIBLE);

        // The running animation is stopped before the condition changes;
        // updateWeatherConditionAnimationState at the end restarts it if the icon is visible on
        // the current tab.
        stopWeatherConditionAnimation();
        // Without sunrise/sunset data the condition is treated as daytime.
        boolean isDay = true;
        if(todayWeatherData.getSunsetSunriseData() != null) {
            isDay = todayWeatherData.getSunsetSunriseData().isDay();
        }
        setWeatherCondition(todayWeatherData.getWeatherCondition(), isDay);

        updateCurrentWeatherViews();
        updateWeatherDetailsViews();
        updateSunriseSunsetView();
        updateHourlyWeatherViews();
        updateLastUpdate();

        // Precipitation is given the start of today in the data's own time zone.
        Time2 nowStartOfDay = Time2.nowStartOfDay(todayWeatherData.getTimeZone());
        this.precipitationView.update(todayWeatherData.getHourlyWeatherData(), nowStartOfDay);

        this.todayWindView.update(todayWeatherData.getWindSpeed(),
                todayWeatherData.getWindDirection(),
                todayWeatherData.getWindDirectionDegree(),
                todayWeatherData.getHourlyWeatherData());
        // Runs last, after all sections are filled and the layout may have shifted.
        updateWeatherConditionAnimationState();
    }

    @Override
    public void hideRefresh() {
        Log.v(TAG, "hideRefresh: ");
        this.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void destroyView() {
        Log.v(TAG, "destroyView: ");
        this.weatherConditionViewManager.destroy();
    }

    @Override
    public void hideBannerAdPlaceholder() {
        Log.v(TAG, "hideBannerAdPlaceholder: ");
        this.bannerAdPlaceholder.setVisibility(View.GONE);
        // Removing the bottom padding lets the content use the space the banner would take.
        this.containerScrollView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void showBannerAdPlaceholder() {
        Log.v(TAG, "showBannerAdPlaceholder: ");
        this.bannerAdPlaceholder.setVisibility(View.GONE);
        // The dimension is read in pixels as a float, and the int cast truncates it to whole
        // pixels before it becomes the bottom padding.
        int paddingVertical = (int) this.applicationContext.getResources()
                .getDimension(R.dimen.banner_ad_height_padding);
        this.containerScrollView.setPadding(0, 0, 0, paddingVertical);
    }

    @Override
    public void onActivityCreated() {
        this.presenter.markAppOpened();
    }

    @Override
    public void onTodayWeatherTabSelected() {
        Log.v(TAG, "onTodayWeatherTabSelected: ");
        // The theme is reapplied without arguments when the tab returns, and then the condition
        // animation is re-checked.
        this.presenter.setTheme();
        updateWeatherConditionAnimationState();
    }

    @Override
    public void onOtherTabSelected() {
        Log.d(TAG, "onOtherTabSelected: ");
        // The same re-check stops the animation when the presenter no longer reports this tab as
        // current.
        updateWeatherConditionAnimationState();
    }

    @Override
    public void onParentPause() {
        Log.i(TAG, "onParentPause: ");
        stopWeatherConditionAnimation();
    }

    @Override
    public void onParentResume() {
        Log.i(TAG, "onParentResume: ");
        // Posted so that both visibility checks run after the scroll view has laid out again on
        // resume.
        containerScrollView.post(() -> {
            startSunriseSunsetAnimation();
            updateWeatherConditionAnimationState();
        });
    }
}
