/*
 * Builds the weather screen's view and presenter along with their collaborators.
 * provideWeatherAppView assembles the view from the fragment's root view, a weather-condition
 * drawable provider, a network utility and an app-invite helper. provideWeatherAppPresenter takes
 * that view and creates settings aggregates, a settings-sync use case, a location permission
 * checker, a weather data manager and three remove-ads use cases, then hands them all to the
 * presenter. Because the presenter needs the view, the view factory must be called first.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.datamanagers.WeatherDataManager;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.CacheExpirationUseCaseParam;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.UpdateApplicationSettingsWithTheWidgetSettingsUseCase;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.UseCaseInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.activities.common.CommonInjection;
import com.ixmevex.animatedwidgets.common.appstore.AppStoreInjection;
import com.ixmevex.animatedwidgets.common.appstore.HasUserBoughtRemoveAdsFromAppStoreUseCase;
import com.ixmevex.animatedwidgets.common.appstore.HasUserBoughtRemoveAdsFromSettingsUseCase;
import com.ixmevex.animatedwidgets.common.appstore.SetUserBoughtRemoveAdsInSettingsUseCase;
import com.ixmevex.animatedwidgets.common.usecase.UseCase;
import com.ixmevex.animatedwidgets.common.usecase.UseCaseWithTask;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.WidgetSettingsAggregate;
import com.ixmevex.animatedwidgets.util.cache.AppCacheProvider;
import com.ixmevex.animatedwidgets.util.facebook.FacebookAppInvites;
import com.ixmevex.animatedwidgets.util.network.NetworkInjection;
import com.ixmevex.animatedwidgets.util.network.NetworkUtil;
import com.ixmevex.animatedwidgets.util.permisions.LocationPermissionChecker;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Static factories only: each call to a provide method constructs a new view or presenter.
 */
class WeatherAppInjection {

    /**
     * Log tag for the verbose trace written at the start of each public factory.
     */
    private static final String TAG = "WeatherAppInjection";
    /**
     * Invite link and image location handed to FacebookAppInvites in provideWeatherAppView.
     */
    private static final String FACEBOOK_APP_INVITES_URL = "https://fb.me/APP_LINK_ID";
    private static final String FACEBOOK_APP_INVITES_IMAGE_ULR = "https://weatherapp.example/images/InviteFacebookFriends.png";

    static WeatherAppContract.View provideWeatherAppView(View weatherAppFragmentView,
                                                         Context context,
                                                         FragmentManager fragmentManager,
                                                         Activity activity){
        Log.v(TAG, "provideWeatherWeatherAppView: ");
        // The invite helper is bound to the passed activity, separately from the fragment view and
        // context.
        FacebookAppInvites facebookAppInvites = new FacebookAppInvites(FACEBOOK_APP_INVITES_URL,
                FACEBOOK_APP_INVITES_IMAGE_ULR, activity);
        NetworkUtil networkUtil = NetworkInjection.provideNetworkUtil(context);
        return new WeatherAppView(
                weatherAppFragmentView,
                CommonInjection.provideWeatherConditionDrawable(context),
                fragmentManager,
                activity,
                facebookAppInvites,
                networkUtil);
    }

    /**
     * When weatherWidgetConfigurationUiEnabled is true, widgetId is used here to load that
     * widget's settings, and in every case it is also forwarded unchanged to the presenter.
     */
    static WeatherAppContract.Presenter provideWeatherAppPresenter(WeatherAppContract.View weatherAppView,
                                                                   boolean weatherWidgetConfigurationUiEnabled,
                                                                   int widgetId,
                                                                   Application application,
                                                                   AppCompatActivity activity) {
        Log.v(TAG, "provideWeatherAppPresenter: ");
        ApplicationSettingsAggregate applicationSettingsAggregate = AggregatesInjection
                .provideApplicationSettingsAggregate(application);
        // Stays null when the configuration UI is off, so the settings-sync use case receives a
        // null widget aggregate in that case.
        WidgetSettingsAggregate widgetSettingsAggregate = null;
        if(weatherWidgetConfigurationUiEnabled){
            widgetSettingsAggregate = AggregatesInjection.provideWidgetSettingsAggregate(application, widgetId);
        }
        UpdateApplicationSettingsWithTheWidgetSettingsUseCase updateApplicationSettingsUseCase = new
                UpdateApplicationSettingsWithTheWidgetSettingsUseCase(
                applicationSettingsAggregate,
                widgetSettingsAggregate);

        // Permission checks use the AppCompatActivity passed in, not the application.
        LocationPermissionChecker locationPermissionChecker = new LocationPermissionChecker(activity);
        // The null check on application happens inside this helper.
        WeatherDataManager weatherDataManager = provideWeatherDataManager(application);

        // The three remove-ads use cases all come from AppStoreInjection, built from the
        // application and passed through unchanged.
        HasUserBoughtRemoveAdsFromAppStoreUseCase hasUserBoughtRemoveAdsFromAppStoreUseCase =
                AppStoreInjection.provideHasUserBoughtRemoveAdsFromAppStoreUseCase(application);

        HasUserBoughtRemoveAdsFromSettingsUseCase hasUserBoughtRemoveAdsFromSettingsUseCase =
                AppStoreInjection.provideHasUserBoughtRemoveAdsFromSettingsUseCase(application);

        SetUserBoughtRemoveAdsInSettingsUseCase setUserBoughtRemoveAdsInSettingsUseCase =
                AppStoreInjection.provideSetUserBoughtRemoveAdsInSettingsUseCase(application);

        // Argument order must match the WeatherAppPresenter constructor: the settings-reading
        // remove-ads use case comes before the app-store one, the reverse of the order in which
        // they are created above.
        return new WeatherAppPresenter(
                weatherAppView,
                weatherWidgetConfigurationUiEnabled,
                widgetId,
                updateApplicationSettingsUseCase,
                locationPermissionChecker,
                applicationSettingsAggregate,
                weatherDataManager,
                hasUserBoughtRemoveAdsFromSettingsUseCase,
                hasUserBoughtRemoveAdsFromAppStoreUseCase,
                setUserBoughtRemoveAdsInSettingsUseCase);
    }

    /**
     * Combines the time-based cache from AppCacheProvider with a use case that fetches weather
     * data given a cache-expiration parameter and a Boolean use case for whether the location has
     * changed.
     */
    private static WeatherDataManager provideWeatherDataManager(Application application) {
        // Checks application before either use case is built from it.
        Validator.validateNotNull(application, "application");
        UseCase<WeatherData, CacheExpirationUseCaseParam> getWeatherDataUseCase = UseCaseInjection
                .provideGetWeatherDataUseCase(application);

        UseCaseWithTask<Boolean> hasLocationChangedUseCase = UseCaseInjection
                .provideHasLocationChangedUseCase(application);

        return new WeatherDataManager(
                AppCacheProvider.getTimeBasedCache(),
                getWeatherDataUseCase,
                hasLocationChangedUseCase);
    }
}
