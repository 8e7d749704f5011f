/*
 * Coordinates the weather screen: it loads weather data through the data manager, pushes the
 * result into the view and its child views, and decides whether to show a banner ad from the
 * stored and app-store purchase state. On start it shows progress and, when opened from a widget,
 * first copies the widget's settings into the application settings. It then checks location
 * permission only if current location is in use, and loads cached data. After any successful load
 * it rechecks the ad banner, and after a failed load it shows the error and hides the banner. Most
 * other methods forward UI requests to the view, passing the widget flag and id where the target
 * screen needs them.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.datamanagers.WeatherDataManager;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.UpdateApplicationSettingsWithTheWidgetSettingsUseCase;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.common.appstore.HasUserBoughtRemoveAdsFromAppStoreUseCase;
import com.ixmevex.animatedwidgets.common.appstore.HasUserBoughtRemoveAdsFromSettingsUseCase;
import com.ixmevex.animatedwidgets.common.appstore.SetUserBoughtRemoveAdsInSettingsUseCase;
import com.ixmevex.animatedwidgets.common.usecase.UseCaseCallback;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.async.AsyncCommand;
import com.ixmevex.animatedwidgets.util.async.SimpleCommand;
import com.ixmevex.animatedwidgets.util.permisions.LocationPermissionChecker;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Presenter of the weather app that drives the view holding the Ui elements.
 */
class WeatherAppPresenter implements WeatherAppContract.Presenter {

    /**
     * Log tag shared by every log call in this presenter.
     */
    private static final String TAG = "WeatherAppPresenter";
    /**
     * The view is kept for the presenter's lifetime and used from async callbacks, so those
     * callbacks update the same view the constructor registered with.
     */
    final WeatherAppContract.View view;
    private final ApplicationSettingsAggregate applicationSettingsAggregate;
    private final LocationPermissionChecker locationPermissionChecker;
    private final UpdateApplicationSettingsWithTheWidgetSettingsUseCase
            updateApplicationSettingsWithTheWidgetSettingsUseCase;
    private final WeatherDataManager weatherDataManager;
    private final HasUserBoughtRemoveAdsFromSettingsUseCase
            hasUserBoughtRemoveAdsFromSettingsUseCase;
    private final HasUserBoughtRemoveAdsFromAppStoreUseCase
            hasUserBoughtRemoveAdsFromAppStoreUseCase;
    private final SetUserBoughtRemoveAdsInSettingsUseCase
            setUserBoughtRemoveAdsInSettingsUseCase;
    /**
     * Selects the start path, and is passed with the widget id to the search and configuration
     * screens so they know whether they were opened for a widget.
     */
    private final boolean startedFromWidget;
    private final int widgetId;

    /**
     * Null-checks the view and the location, settings, weather-data and three ad-purchase
     * collaborators before storing them, so a missing dependency fails here and not later inside a
     * callback.
     */
    WeatherAppPresenter(
            final @NonNull WeatherAppContract.View view,
            final boolean startedFromWidget,
            final int widgetId,
            final @NonNull UpdateApplicationSettingsWithTheWidgetSettingsUseCase
                    updateApplicationSettingsWithTheWidgetSettingsUseCase,
            final @NonNull LocationPermissionChecker locationPermissionChecker,
            final @NonNull ApplicationSettingsAggregate applicationSettingsAggregate,
            final @NonNull WeatherDataManager weatherDataManager,
            final @NonNull HasUserBoughtRemoveAdsFromSettingsUseCase
                    hasUserBoughtRemoveAdsFromSettingsUseCase,
            final @NonNull HasUserBoughtRemoveAdsFromAppStoreUseCase
                    hasUserBoughtRemoveAdsFromAppStoreUseCase,
            final @NonNull SetUserBoughtRemoveAdsInSettingsUseCase
                    setUserBoughtRemoveAdsInSettingsUseCase){
        Log.v(TAG, "WeatherAppPresenter: ");
        Validator.validateNotNull(view);
        Validator.validateNotNull(locationPermissionChecker, "locationPermissionChecker");
        Validator.validateNotNull(applicationSettingsAggregate, "applicationSettingsAggregate");
        Validator.validateNotNull(weatherDataManager, "weatherDataManager");
        Validator.validateNotNull(hasUserBoughtRemoveAdsFromSettingsUseCase,
                "hasUserBoughtRemoveAdsFromSettingsUseCase");
        Validator.validateNotNull(hasUserBoughtRemoveAdsFromAppStoreUseCase,
                "hasUserBoughtRemoveAdsFromAppStoreUseCase");
        Validator.validateNotNull(setUserBoughtRemoveAdsInSettingsUseCase,
                "setUserBoughtRemoveAdsInSettingsUseCase");

        this.hasUserBoughtRemoveAdsFromAppStoreUseCase =
                hasUserBoughtRemoveAdsFromAppStoreUseCase;
        this.hasUserBoughtRemoveAdsFromSettingsUseCase =
                hasUserBoughtRemoveAdsFromSettingsUseCase;
        this.setUserBoughtRemoveAdsInSettingsUseCase = setUserBoughtRemoveAdsInSettingsUseCase;
        this.weatherDataManager = weatherDataManager;
        this.view = view;
        this.locationPermissionChecker = locationPermissionChecker;
        this.applicationSettingsAggregate = applicationSettingsAggregate;
        this.startedFromWidget = startedFromWidget;
        this.widgetId = widgetId;
        this.updateApplicationSettingsWithTheWidgetSettingsUseCase =
                updateApplicationSettingsWithTheWidgetSettingsUseCase;
        // Registering with the view is the last step, so any call the view makes back into the
        // presenter finds every field already assigned.
        this.view.setPresenter(this);
    }

    /**
     * Second ad check, run only after an ad has been loaded. A true result removes the banner and
     * writes the purchase into settings, so the next loadBannerAd takes the quick settings path
     * without asking the store. A failure is only logged and leaves the loaded banner in place.
     */
    private void checkAtAppStoreIfTheBannerShouldBeDisplayed() {
        hasUserBoughtRemoveAdsFromAppStoreUseCase.executeAsync()
                .addOnSuccessListener(this.view.getActivity(), (hasBoughtRemoveAds) -> {
                    if (hasBoughtRemoveAds){
                        WeatherAppPresenter.this.view.destroyBannerAd();
                        setUserBoughtRemoveAdsInSettingsUseCase.executeAsync();
                    }
                })
                .addOnFailureListener((exception) ->
                        Log.e(TAG, "checkAtAppStoreIfTheBannerShouldBeDisplayed: ", exception));
    }

    /**
     * Ad decision in two stages. A stored "not bought" flag loads the ad at once and then confirms
     * with the app store. A stored "bought" flag or a failed settings read destroys the banner.
     * For example, settings say false and the store says true: the ad loads, is then destroyed,
     * and true is saved, so the next call destroys it straight from settings.
     */
    final void loadBannerAd() {
        Log.d(TAG, "loadBannerAd: ");
        this.hasUserBoughtRemoveAdsFromSettingsUseCase.executeAsync()
                .addOnSuccessListener(this.view.getActivity(), (hasBoughtRemoveAds) -> {
                    boolean loadAds = !hasBoughtRemoveAds;
                    if (loadAds){
                        Log.i(TAG, "loadBannerAd: Loading ads.");
                        WeatherAppPresenter.this.view.loadBannerAd();
                        checkAtAppStoreIfTheBannerShouldBeDisplayed();
                    } else {
                        Log.i(TAG, "loadBannerAd:  Destroy ad view...");
                        WeatherAppPresenter.this.view.destroyBannerAd();
                    }
                })
                .addOnFailureListener((exception) -> {
                    Log.i(TAG, "loadBannerAd:  Failure: Destroy ad view.", exception);
                    WeatherAppPresenter.this.view.destroyBannerAd();
                });
    }

    /**
     * Runs onSuccess synchronously when the app does not use the current location. Otherwise it
     * registers three outcomes on the checker and starts it with execute(), which must come last
     * so all handlers are in place. Both the denied and the explanation outcomes show the
     * permission-required UI and end the progress indicator without running onSuccess, so no
     * weather load starts until permission is granted.
     */
    private void checkLocationPermission(@NonNull final SimpleCommand onSuccess){

        Log.i(TAG, "checkLocationPermission: ");
        Validator.validateNotNull(onSuccess, "onSuccess");

        if (!this.applicationSettingsAggregate.isUseCurrentLocation()) {
            onSuccess.execute();
            return;
        }

        this.locationPermissionChecker
                .executeOnPermissionGranted(() -> {
                    Log.i(TAG, "this.locationPermissionChecker" +
                            ".executeOnPermissionGranted:executeOnPermissionGranted");
                    onSuccess.execute();
                })
                .executeOnPermissionDenied(() -> {
                    Log.i(TAG, "this.locationPermissionChecker" +
                            ".executeOnPermissionGranted:executeOnPermissionDenied");
                    WeatherAppPresenter.this.view.showLocationPermissionRequiredUi();
                    WeatherAppPresenter.this.view.hideProgress();
                })
                .executeOnShowExplanation(() -> {
                    Log.i(TAG, "this.locationPermissionChecker" +
                            ".executeOnPermissionGranted:executeOnShowExplanation");
                    WeatherAppPresenter.this.view.showLocationPermissionRequiredUi();
                    WeatherAppPresenter.this.view.hideProgress();
                })
                .execute();
    }

    /**
     * Only the loading path that clears the progress indicator on both outcomes. Success also
     * triggers the ad check, while an error hides the banner instead of deciding about ads.
     */
    private void checkLocationPermissionAndLoadWeatherDataWithCaching() {
        Log.i(TAG, "checkLocationPermissionAndLoadWeatherDataWithCaching: ");
        checkLocationPermission(() -> this.weatherDataManager.getWeatherDataWithCaching(
                new AsyncCommand<WeatherData>() {

                    @Override
                    public void onSuccess(WeatherData weatherData) {
                        WeatherAppPresenter.this.view.hideProgress();
                        WeatherAppPresenter.this.view.updateViews(weatherData);
                        loadBannerAd();
                    }

                    @Override
                    public void onError(Exception exception) {
                        WeatherAppPresenter.this.view.showLoadWeatherDataError(exception);
                        WeatherAppPresenter.this.view.hideProgress();
                        WeatherAppPresenter.this.view.hideBannerAd();
                    }
        }));
    }

    @Override
    public void start() {
        Log.i(TAG, "start: ");
        this.view.showProgress();
        // A normal launch uses the application settings as they are.
        if (!this.startedFromWidget){
            checkLocationPermissionAndLoadWeatherDataWithCaching();
        } else {
            // A widget launch first copies the widget's settings into the application settings, so
            // the location choice checked next matches the widget. If the copy fails, the error is
            // logged and loading still goes ahead with the existing settings.
            updateApplicationSettingsWithTheWidgetSettingsUseCase
                    .executeAsync(new UseCaseCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            checkLocationPermissionAndLoadWeatherDataWithCaching();
                        }

                        @Override
                        public void onError(Exception exception) {
                            Log.e(TAG, "onError: ", exception);
                            checkLocationPermissionAndLoadWeatherDataWithCaching();
                        }
                    }, null);
       }
    }

    /**
     * The returned task always ends with a result and never fails. An error state on screen yields
     * false. Expired data yields true at once. Otherwise the answer waits on whether the location
     * has changed, and false is used if that check fails. For example, fresh data with a moved
     * location resolves true.
     */
    @Override
    public Task<Boolean> isWeatherDataExpired(){

        TaskCompletionSource<Boolean> taskCompletionSource =
                new TaskCompletionSource<>();

        if(this.view.isErrorState()){
            taskCompletionSource.setResult(false);
        } else if(this.weatherDataManager.isCurrentWeatherDataExpired()){
            Log.i(TAG, "Current weather data is expired.");
            taskCompletionSource.setResult(true);
        } else {
            this.weatherDataManager.hasLocationChanged()
                    .addOnCompleteListener((task) -> {
                        if (task.isSuccessful()){
                            taskCompletionSource.setResult(task.getResult());
                        } else {
                            taskCompletionSource.setResult(false);
                        }
                    });
        }

        return  taskCompletionSource.getTask();
    }


    /**
     * Loads through the caching path without the permission check used by start. The caller is
     * told of the outcome, and on error the caller hears first, after which the view shows the
     * error and hides the banner. On success the view itself is not updated here.
     */
    @Override
    public void getWeatherDataWithCaching(
            final @NonNull AsyncCommand<WeatherData> asyncSuccessCommand) {
        Log.i(TAG, "getWeatherDataWithCaching: ");
        Validator.validateNotNull(asyncSuccessCommand, "asyncSuccessCommand");
        Log.i(TAG, "checking location permission: ");
        this.weatherDataManager.getWeatherDataWithCaching(
                new AsyncCommand<WeatherData>() {
                    @Override
                    public void onSuccess(WeatherData weatherData) {
                        asyncSuccessCommand.onSuccess(weatherData);
                    }
                    @Override
                    public void onError(Exception exception) {
                        asyncSuccessCommand.onError(exception);
                        WeatherAppPresenter.this.view.showLoadWeatherDataError(exception);
                        WeatherAppPresenter.this.view.hideBannerAd();
                    }
                });
    }

    /**
     * Uses getUpToDateWeatherData rather than the caching call. On success it updates the main and
     * child views and rechecks ads. On error it reports the exception to both and hides the
     * banner. Progress is neither shown nor hidden.
     */
    @Override public void reloadWeatherData(){

        Log.i(TAG, "reloadWeatherData: ");
        weatherDataManager.getUpToDateWeatherData(new AsyncCommand<WeatherData>() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                WeatherAppPresenter.this.view.updateViews(weatherData);
                WeatherAppPresenter.this.view.updateChildsViewsWithNewWeatherData(weatherData);
                loadBannerAd();
            }

            @Override
            public void onError(Exception exception) {
                WeatherAppPresenter.this.view.showLoadWeatherDataError(exception);
                WeatherAppPresenter.this.view.updateChildViewsOnLoadWeatherDataException(exception);
                WeatherAppPresenter.this.view.hideBannerAd();
            }
        });
    }

    /**
     * Delegates to the view, which owns the tab state.
     */
    @Override
    public boolean isTabCurrent(int tabIndex) {
        return this.view.isTabCurrent(tabIndex);
    }

    /**
     * Same load-and-distribute flow as reloadWeatherData, but first shows progress and resets the
     * toolbar to its default values so the old location's content is not left visible while
     * loading.
     */
    @Override
    public void reloadApp(){

        Log.v(TAG, "reloadApp: ");
        this.view.showProgress();
        this.view.showDefaultValueForToolbar();
        this.weatherDataManager.getUpToDateWeatherData(new AsyncCommand<WeatherData>() {

            @Override
            public void onSuccess(WeatherData weatherData) {
                WeatherAppPresenter.this.view.updateViews(weatherData);
                WeatherAppPresenter.this.view.updateChildsViewsWithNewWeatherData(weatherData);
                loadBannerAd();
            }

            @Override
            public void onError(Exception exception){
                WeatherAppPresenter.this.view.showLoadWeatherDataError(exception);
                WeatherAppPresenter.this.view.updateChildViewsOnLoadWeatherDataException(exception);
                WeatherAppPresenter.this.view.hideBannerAd();
            }
        });
    }

    /**
     * Caching-path version of reloadApp: it shows progress, then refreshes the main and child
     * views from cached or newly fetched data. Like getWeatherDataWithCaching, it skips the
     * location permission check.
     */
    @Override
    public void refreshViewsWithCachedData() {

        Log.v(TAG, "refreshViewsWithCachedData: ");
        this.view.showProgress();
        this.weatherDataManager.getWeatherDataWithCaching(new AsyncCommand<WeatherData>() {

            @Override
            public void onSuccess(WeatherData weatherData) {
                WeatherAppPresenter.this.view.updateViews(weatherData);
                WeatherAppPresenter.this.view.updateChildsViewsWithNewWeatherData(weatherData);
                loadBannerAd();
            }
            @Override
            public void onError(Exception exception){
                WeatherAppPresenter.this.view.showLoadWeatherDataError(exception);
                WeatherAppPresenter.this.view.updateChildViewsOnLoadWeatherDataException(exception);
                WeatherAppPresenter.this.view.hideBannerAd();
            }
        });
    }

    /**
     * The widget context is passed on so the search screen can apply its choice to that widget.
     */
    @Override
    public void showSearchLocation() {

        Log.v(TAG, "showSearchLocation: ");
        this.view.showSearchLocation(this.startedFromWidget, this.widgetId);
    }

    @Override
    public void openDrawer() {

        Log.v(TAG, "opeDrawer: ");
        this.view.openDrawer();
    }

    @Override
    public void showConfiguration() {

        Log.v(TAG, "showConfiguration: ");
        // Same widget context as showSearchLocation, for the configuration screen.
        this.view.showConfigurationUi(this.startedFromWidget, this.widgetId);
    }

    @Override
    public void likeFacebookPage() {

        Log.v(TAG, "likeFacebookPage: ");
        this.view.likeFacebookPageUi();
    }

    @Override
    public void shareAppToFacebook() {

        Log.v(TAG, "shareAppToFacebook: ");
        this.view.shareAppToFacebookUi();
    }

    @Override
    public void inviteFriends() {

        Log.v(TAG, "inviteFriends: ");
       this.view.inviteFriendsUi();
    }

    @Override
    public void contactUs() {

        Log.v(TAG, "contactUs: ");
        this.view.contactUsUi();
    }

    @Override
    public void onPostResume() {
        Log.v(TAG, "onPostResume: ");
        this.view.onPostResume();
    }

    /**
     * Forwards the location-settings status after null-checking it, so the view can show the
     * enable-location prompt.
     */
    @Override
    public void showEnableLocationDetection(@NonNull final Status status) {

        Log.v(TAG, "showEnableShowLocationDetection: ");

        Validator.validateNotNull(status);
        this.view.showEnableLocationDetectionUi(status);
    }


    /**
     * Null-checks the condition before the view picks a theme for it and for day or night.
     */
    @Override
    public void setTheme(final @NonNull WeatherCondition weatherCondition,
                         final boolean isDay) {
        Log.v(TAG, "setTheme: ");
        Validator.validateNotNull(weatherCondition, "weatherCondition");
        this.view.setTheme(weatherCondition, isDay);
    }

    @Override
    public void showAppBar() {
        Log.d(TAG, "showAppBar: ");
        this.view.showAppBar();
    }

    /**
     * Lifecycle calls are passed straight to the view, which holds the UI resources.
     */
    @Override
    public void resume() {
        this.view.resume();
    }

    @Override
    public void destroy() {
        this.view.destroy();
    }

    @Override
    public void pause() {
        this.view.pause();
    }

    /**
     * Pure delegation, like the other menu actions, with no state kept here.
     */
    @Override
    public void showAbout() {
        this.view.showAbout();
    }
}
