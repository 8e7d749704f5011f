/*
 * Runs the today-weather logic between the view and the hosting activity. It keeps only a weak
 * reference to the parent fragment. Each call to the activity first checks that the fragment is
 * still alive and added, then casts the activity to the command interface it needs. getWeatherData
 * asks the activity for data. The async callback ends in showWeatherData, or in
 * onLoadWeatherDataError on failure, and both paths hide the refresh indicator. showWeatherData
 * also caches the today data so that the argument-less setTheme can reapply the theme later. A
 * theme is applied only while tab 0 is the current tab.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.todayweather;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.GetWeatherDataCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.IsTabCurrentCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ReloadWeatherDataCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.SetThemeCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ShowAppBarCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TodayWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.common.rateappcomponent.RateAppComponent;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.async.AsyncCommand;
import com.ixmevex.animatedwidgets.util.validation.Assertion;

import java.lang.ref.WeakReference;

/**
 * This class is responsible for holding the today weather logic.
 */
class TodayWeatherPresenter implements TodayWeatherContract.Presenter {
    private static final String TAG = "TodayWeatherPresenter";
    private final RateAppComponent rateAppComponent;
    /**
     * Weak, so this presenter does not keep the fragment alive; a cleared reference makes
     * activity-bound calls do nothing.
     */
    private final WeakReference<Fragment> parentFragmentWeakReference;
    /**
     * Null until showWeatherData runs, and holds whatever value was passed to it last.
     */
    private TodayWeatherData todayWeatherDataCache;
    private final TodayWeatherContract.View view;

    TodayWeatherPresenter(@NonNull TodayWeatherContract.View view, @NonNull Fragment parentFragment,
                          @NonNull RateAppComponent rateAppComponent) {
        Log.v(TAG, "TodayWeatherPresenter: ");
        Assertion.assertNotNull(view, "view");
        Assertion.assertNotNull(parentFragment, "parentFragment");
        parentFragmentWeakReference = new WeakReference<>(parentFragment);
        this.rateAppComponent = rateAppComponent;
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Only logs; loading is started separately by getWeatherData.
     */
    @Override
    public void start() {
        Log.v(TAG, "start: ");
    }

    @Override
    public boolean isCurrentTab() {
        Fragment parentFragment = parentFragmentWeakReference.get();
        boolean currentTab = false;
        // The hosting activity has to implement IsTabCurrentCommand, or this cast throws. The
        // result is false while the fragment is gone or detached.
        if (parentFragment != null && parentFragment.isAdded()) {
            IsTabCurrentCommand isTabCurrentCommand = (IsTabCurrentCommand) parentFragment.
                    getActivity();
            currentTab = isTabCurrentCommand.isTabCurrent(0);
        }
        return currentTab;
    }

    @Override
    public void markAppOpened() {
        rateAppComponent.markAppOpened();
    }

    @Override
    public void setTheme(WeatherCondition weatherCondition, boolean isDay) {
        Log.v(TAG, "setTheme: ");
        // Calls made while another tab is current are dropped, so a hidden tab cannot change the
        // theme.
        if (isCurrentTab()) {
            Log.i(TAG, "Set theme from today tab");
            Fragment parentFragment = parentFragmentWeakReference.get();
            if (parentFragment != null && parentFragment.isAdded()) {
                SetThemeCommand setThemeCommand = (SetThemeCommand) parentFragment.getActivity();
                setThemeCommand.setTheme(weatherCondition, isDay);
                // The same activity has to implement both SetThemeCommand and ShowAppBarCommand.
                ShowAppBarCommand showAppBarCommand = (ShowAppBarCommand) parentFragment.getActivity();
                showAppBarCommand.showAppBar();
            }
        }
    }

    @Override
    public void setTheme() {
        Log.d(TAG, "setTheme: ");
        // Nothing happens when no data or no weather condition has been cached.
        if (todayWeatherDataCache != null && todayWeatherDataCache.getWeatherCondition() != null) {
            // Defaults to day when sunrise/sunset data is missing. For example, a cached condition
            // without that data gives setTheme(condition, true).
            boolean isDay = true;
            if (todayWeatherDataCache.getSunsetSunriseData() != null) {
                isDay = todayWeatherDataCache.getSunsetSunriseData().isDay();
            }
            setTheme(todayWeatherDataCache.getWeatherCondition(), isDay);
        }
    }

    @Override
    public void showWeatherData(TodayWeatherData todayWeatherData) {
        Log.v(TAG, "showWeatherData: ");
        // The data is cached before the view is updated, so a later setTheme() sees the same data
        // the view shows.
        this.todayWeatherDataCache = todayWeatherData;
        view.hideRefresh();
        view.showWeatherData(todayWeatherData);
        showRateDialog(todayWeatherData);
    }

    private void showRateDialog(TodayWeatherData todayWeatherData) {
        Fragment parentFragment = parentFragmentWeakReference.get();
        if (parentFragment != null && parentFragment.isAdded()) {
            boolean isDay = true;
            SunsetSunriseData sunsetSunriseData = todayWeatherData.getSunsetSunriseData();
            if (sunsetSunriseData != null) {
                isDay = sunsetSunriseData.isDay();
            }
            // A missing condition falls back to SkyIsClearDay, so the rate dialog always gets a
            // condition to style with.
            WeatherCondition condition = todayWeatherData.getWeatherCondition();
            if (condition == null) {
                condition = WeatherCondition.SkyIsClearDay;
            }
            FragmentActivity activity = parentFragment.getActivity();
            // getActivity can still be null here, so the dialog is skipped rather than given a
            // null activity.
            if (activity != null) {
                rateAppComponent.showAppRateDialogIfUserUsedTheApplication(condition,
                        isDay, activity);
            }
        }
    }

    @Override
    public void reloadWeatherData() {
        Log.v(TAG, "reloadWeatherData: ");
        Fragment parentFragment = parentFragmentWeakReference.get();
        if (parentFragment != null && parentFragment.isAdded()) {
            ReloadWeatherDataCommand reloadWeatherDataCommand = (ReloadWeatherDataCommand) parentFragment
                    .getActivity();
            // The reload request goes to the activity; results return through the fragment's
            // loadWeatherDetails or onLoadWeatherDataError.
            reloadWeatherDataCommand.reLoadWeatherData();
        }
    }

    @Override
    public void onLoadWeatherDataError(Exception exception) {
        Log.v(TAG, "onLoadWeatherDataError: ");
        // The exception itself is not used; only the refresh indicator is hidden.
        view.hideRefresh();
    }

    @Override
    public void getWeatherData() {
        Log.v(TAG, "getWeatherData: ");
        Fragment parentFragment = parentFragmentWeakReference.get();
        if (parentFragment != null && parentFragment.isAdded()) {
            GetWeatherDataCommand getWeatherDataCommand = (GetWeatherDataCommand) parentFragment
                    .getActivity();
            // Both callbacks route back into this presenter, so success and error hide the refresh
            // exactly as direct calls would.
            getWeatherDataCommand.getWeatherData(new AsyncCommand<WeatherData>() {
                        @Override
                        public void onSuccess(WeatherData data) {
                            showWeatherData(data.getTodayWeatherData());
                        }

                        @Override
                        public void onError(Exception exception) {
                            onLoadWeatherDataError(exception);
                        }
                    }
            );
        }
    }
}
