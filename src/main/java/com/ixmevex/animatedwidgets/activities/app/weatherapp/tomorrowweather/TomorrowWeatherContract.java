/*
 * Defines the two sides of the tomorrow-weather tab. The fragment forwards lifecycle,
 * tab-selection and ad-placeholder events to the View. The Presenter receives or fetches
 * TomorrowWeatherData, pushes it to the View and asks the hosting activity to change the theme.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.tomorrowweather;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TomorrowWeatherData;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.common.view.BaseView;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.Time2;

interface TomorrowWeatherContract {
    interface View extends BaseView {
        void setSunsetSunriseTime(final Time2 sunRiseTime, final Time2 sunSetTime,
                                  final Time2 retrievedAt);

        void startSunriseSunsetAnimation();

        void hideBannerAdPlaceholder();

        void showBannerAdPlaceholder();

        void hideRefresh();

        /**
         * Receives only the tomorrow part of the weather data; the presenter calls it right after
         * hideRefresh.
         */
        void showWeatherData(final TomorrowWeatherData
                                                        tomorrowWeatherData);

        void destroyView();

        void onOtherTabSelected();

        void onActivityCreated();

        void onParentResume();

        void onResume();

        void onTomorrowWeatherTabSelected();

        void onPause();

        void onParentPause();
    }

    interface Presenter extends BasePresenter {
        void showWeatherData(final TomorrowWeatherData tomorrowWeatherData);

        void onLoadWeatherDataError(final Exception exception);

        /**
         * Answers for tab position 1, the same index that the fragment treats as this tab.
         */
        boolean isCurrentTab();

        void setTheme();

        void getWeatherData();

        void reloadWeatherData();

        /**
         * Theme overload that takes an explicit condition; the no-argument setTheme calls it with
         * the cached condition and true.
         */
        void setTheme(final WeatherCondition
                         weatherCondition,
                         final boolean shouldStartAnimation);
    }
}
