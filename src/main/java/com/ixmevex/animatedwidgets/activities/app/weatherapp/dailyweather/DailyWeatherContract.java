package com.ixmevex.animatedwidgets.activities.app.weatherapp.dailyweather;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.DailyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.common.view.BaseView;

/**
 * The daily weather contract.
 */
interface DailyWeatherContract {

    /**
     * The view of the daily weather.
     */
    interface View extends BaseView {

        /**
         * Shows the weather data.
         *
         * @param dailyWeatherData    : the weather data
         * @param sunsetSunriseData : the sunset and sunrise data
         */
        void showWeatherData(
                final DailyWeatherData dailyWeatherData,
                final SunsetSunriseData sunsetSunriseData
        );

        /**
         * Hides the refresh.
         */
        void hideRefresh();

        /**
         * Hides the banner ad placeholder.
         */
        void hideBannerAdPlaceholder();

        /**
         * Shows the banner ad placeholder.
         */
        void showBannerAdPlaceholder();
    }

    /**
     * The presenter of the daily weather.
     */
    interface Presenter extends BasePresenter {

        /**
         * Shows the weather data.
         *
         * @param dailyWeatherData    : the daily weather data.
         * @param sunsetSunriseData : the sunset and sunrise data.
         */
        void showWeatherData(
                final DailyWeatherData dailyWeatherData,
                final SunsetSunriseData sunsetSunriseData
        );

        /**
         * Reloads the weather data.
         */
        void reloadWeatherData();

        /**
         * Notifies an error retrieving weather data.
         *
         * @param exception : the exception
         */
        void onLoadWeatherDataError(final Exception exception);

        /**
         * Gets the weather data for the app.
         */
        void getWeatherData();

        /**
         * Show the app bar.
         */
        void showAppBar();

        /**
         * Hides the banner ad placeholder.
         */
        void hideBannerAdPlaceholder();

        /**
         * Shows the banner ad placeholder.
         */
        void showBannerAdPlaceholder();
    }
}
