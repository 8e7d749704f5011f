/*
 * Declares the view and presenter interfaces for the weather screen. The View side covers
 * rendering weather data and load errors, theming, navigation screens, progress, banner ads and
 * lifecycle hooks. The Presenter side covers loading, caching and reloading weather data, theme
 * and navigation requests, and the same lifecycle hooks. Several names appear on both sides, such
 * as setTheme, openDrawer, showAppBar and resume.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import android.app.Activity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.common.view.BaseView;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.async.AsyncCommand;

/**
 * Package-private, so only classes in this package can implement or use these interfaces.
 */
interface WeatherAppContract {

    interface View extends BaseView {

        void updateViews(WeatherData weatherData);

        Activity getActivity();

        void setTheme(WeatherCondition weatherCondition, boolean isDay);

        /**
         * The presenter-side showSearchLocation and showConfiguration take no arguments, so the
         * widget flag and id passed here must come from state the presenter holds.
         */
        void showSearchLocation(boolean hasWidget, int widgetId);

        void showConfigurationUi(boolean hasWidget, int widgetId);

        boolean isTabCurrent(int tabNumber);

        void openDrawer();

        void showProgress();

        void hideProgress();

        void showDefaultValueForToolbar();

        void showLocationPermissionRequiredUi();

        void showAppBar();

        void updateChildsViewsWithNewWeatherData(WeatherData weatherData);

        void showLoadWeatherDataError(Exception e);

        void updateChildViewsOnLoadWeatherDataException(Exception e);

        boolean isErrorState();

        void showAbout();

        /**
         * Status is the Google Play services result type, the same type that
         * Presenter.showEnableLocationDetection receives.
         */
        void showEnableLocationDetectionUi(Status status);

        void inviteFriendsUi();

        void shareAppToFacebookUi();

        void contactUsUi();

        void likeFacebookPageUi();

        void destroy();

        void resume();

        void pause();

        void onPostResume();

        void loadBannerAd();

        void destroyBannerAd();

        void hideBannerAd();
    }

    interface Presenter extends BasePresenter {
        /**
         * The weather data comes back through the command rather than as a return value.
         */
        void getWeatherDataWithCaching(AsyncCommand<WeatherData> command);

        /**
         * Answers asynchronously through a Play services Task instead of blocking.
         */
        Task<Boolean> isWeatherDataExpired();

        void setTheme(WeatherCondition weatherCondition, boolean isDay);

        void showSearchLocation();

        void showConfiguration();

        void reloadApp();

        boolean isTabCurrent(int tabNumber);

        void openDrawer();

        void showEnableLocationDetection(Status status);

        void showAppBar();

        void refreshViewsWithCachedData();

        void reloadWeatherData();

        void showAbout();

        void inviteFriends();

        void shareAppToFacebook();

        void contactUs();

        void likeFacebookPage();

        void destroy();

        void resume();

        void pause();

        void onPostResume();
    }
}
