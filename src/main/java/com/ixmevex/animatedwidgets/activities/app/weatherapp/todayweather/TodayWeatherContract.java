/*
 * Declares the two halves of the today-weather screen. The fragment builds one of each through the
 * injection class and forwards lifecycle, tab and ad events to the View. The Presenter gets data
 * through the hosting activity, pushes it to the View, and sets the activity theme.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.todayweather;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TodayWeatherData;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.common.view.BaseView;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.Time2;

/**
 * This class specifies the contract between the view and the presenter.
 */
@SuppressWarnings("WeakerAccess")
interface TodayWeatherContract {
    /**
     * Screen-side half, driven both by the presenter and directly by the fragment's lifecycle
     * callbacks. It receives its presenter through setPresenter.
     */
    interface View extends BaseView {
        void showWeatherData(TodayWeatherData weatherData);

        void startSunriseSunsetAnimation();

        void setSunsetSunriseTime(Time2 sunrise, Time2 sunset, Time2 now);

        void hideRefresh();

        /**
         * Called when tab position 0 is selected; any other position goes to onOtherTabSelected.
         */
        void onTodayWeatherTabSelected();

        void onOtherTabSelected();

        void destroyView();

        void onActivityCreated();

        void onResume();

        void onPause();

        void hideBannerAdPlaceholder();

        void showBannerAdPlaceholder();

        void onParentPause();

        void onParentResume();

        void onDestroy();
    }

    /**
     * Logic half, which reaches the hosting activity only through its parent fragment.
     */
    interface Presenter extends BasePresenter {

        void markAppOpened();

        void getWeatherData();

        void reloadWeatherData();

        void onLoadWeatherDataError(Exception exception);

        void showWeatherData(TodayWeatherData todayWeatherData);

        void setTheme(WeatherCondition weatherCondition, boolean isDay);

        boolean isCurrentTab();

        /**
         * Applies the theme from the last data passed to showWeatherData; it does nothing if no
         * data has been shown.
         */
        void setTheme();
    }
}
