package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import a.q.r;
import a.q.s;
import a.q.t;
import a.q.u;
import a.q.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import weatherapp.core.app.ui.activities.weather.DrawerNavigator;
import weatherapp.core.app.ui.activities.weather.WeatherAppPresenter;
import weatherapp.core.app.ui.activities.weather.WeatherAppViewModel;
import weatherapp.core.app.ui.activities.weather.contracts.IsTabCurrentCallback;
import weatherapp.core.app.ui.activities.weather.contracts.ReloadAppCallback;
import weatherapp.core.app.ui.activities.weather.contracts.SelectTodayTabCallback;
import weatherapp.core.app.ui.activities.weather.contracts.SelectTomorrowTabCallback;
import weatherapp.core.app.ui.activities.weather.contracts.SetThemeCallback;
import weatherapp.core.app.ui.activities.weather.contracts.ShowAppBarCallback;
import weatherapp.core.app.ui.activities.weather.contracts.ShowInterstitialAdCallback;
import weatherapp.core.app.ui.activities.weather.contracts.ShowSearchLocationCallback;
import weatherapp.core.app.ui.common.ActivityRequestCode;
import weatherapp.core.app.ui.common.ads.commands.Command;
import weatherapp.injection.util.providers.InjectorUtil;

import com.ixmevex.animatedwidgets.activities.common.ActivityBase;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.permisions.OnRequestPermissionResultCallback;
import com.ixmevex.animatedwidgets.util.permisions.OnRequestPermissionResultListener;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

import java.util.Objects;

/**
 * Hosts the weather screens and passes every callback and lifecycle event to weatherAppPresenter.
 * That field is set only in onCreate and onNewIntent, so none of these methods can work before
 * onCreate.
 */
public class WeatherAppActivity
        extends ActivityBase implements
        OnRequestPermissionResultCallback,
        ShowSearchLocationCallback, SetThemeCallback, ReloadAppCallback, IsTabCurrentCallback, ShowAppBarCallback, SelectTodayTabCallback,
        SelectTomorrowTabCallback, ShowInterstitialAdCallback {

    public boolean hasWidgetId;
    public int widgetId;
    /**
     * Tells the first onStart, which follows onCreate, apart from later restarts.
     */
    public boolean hasStarted = false;

    @SuppressWarnings("CanBeLocal")
    public OnRequestPermissionResultListener permissionListener;

    public WeatherAppPresenter weatherAppPresenter;
    public WeatherAppViewModel weatherAppViewModel;
    public DrawerNavigator drawerNavigator;

    @Override
    public OnRequestPermissionResultListener getOnRequestPermissionResultListener(){
        return permissionListener;
    }

    @Override
    public boolean isTabCurrent(final int tabIndex) {
        return weatherAppPresenter.isTabCurrent(tabIndex);
    }

    @Override
    public void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    @Nullable final Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Unknown request codes return early, so convertToActivityRequestCode is only called with
        // a code that matches one of the enum values.
        boolean isKnownRequestCode = false;
        for (ActivityRequestCode activityRequestCode : ActivityRequestCode.values()) {
            if (activityRequestCode.requestCode == requestCode) {
                isKnownRequestCode = true;
                break;
            }
        }
        if(!isKnownRequestCode){
            return;
        }
        final ActivityRequestCode currentRequestCode =
                ActivityRequestCode.convertToActivityRequestCode(requestCode);
        switch (currentRequestCode) {
            case ENABLE_LOCATION_SERVICES_REQUEST:
                // Only a successful enable reloads the app. A refusal leaves the current state
                // unchanged.
                if (resultCode == RESULT_OK) {
                    weatherAppPresenter.reloadApp();
                }
                break;
            case RESOLUTION_REQUEST_START_LOCATION:
            case RESOLUTION_REQUEST_TREAT_LOCATION_EXCEPTION:
                // The result is forwarded only if a fragment with this tag is currently attached.
                // Otherwise it is dropped.
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag("locationErrorFragment");
                if(fragment != null){
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case RESOLUTION_REQUEST_ADD_APPWIDGET:
                // A confirmed result and a cancelled one both refresh the views from cached data.
                // Any other result code is ignored.
                if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                    weatherAppPresenter.refreshViewsWithCachedData();
                }
                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the layout inflates with
        // it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_app);
        permissionListener = new OnRequestPermissionResultListener();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null)
            supportActionBar.setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        // hasWidgetId, not widgetId, tells whether an id was passed. A passed id of 0 and a
        // missing extra both leave widgetId at 0.
        if (intent.hasExtra("widgetId")) {
            widgetId = intent.getIntExtra("widgetId", 0);
            hasWidgetId = true;
        } else {
            hasWidgetId = false;
            widgetId = 0;
        }
        drawerNavigator = InjectorUtil.provideDrawerNavigator(
                findViewById(R.id.drawer_layout),
                getApplicationContext(),
                getSupportFragmentManager(),
                this);
        s weatherViewModelFactory =
                InjectorUtil.provideWeatherAppViewModelFactory(getApplication());
        // Reuses the view model kept under the default key, or creates one with the factory.
        v viewModelStore = getViewModelStore();
        String canonicalName = WeatherAppViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, and no key could be built
        // without it.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Both onCreate and onNewIntent build this same key, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:" followed by the canonical name of
        // WeatherAppViewModel, so both look up one shared instance. Changing the prefix in only
        // one place would create a second, separate view model.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        r viewModel = viewModelStore.a.get(key);
        if (WeatherAppViewModel.class.isInstance(viewModel)) {
            if (weatherViewModelFactory instanceof u) {
                Objects.requireNonNull((u) weatherViewModelFactory);
            }
        } else {
            // This branch runs only when the key holds nothing or holds an object that is not a
            // WeatherAppViewModel, so a matching instance is never replaced.
            viewModel = weatherViewModelFactory instanceof t
                    ? ((t) weatherViewModelFactory).create(key, WeatherAppViewModel.class)
                    : weatherViewModelFactory.create(WeatherAppViewModel.class);
            r previousViewModel = viewModelStore.a.put(key, viewModel);
            // An entry displaced under the same key gets onCleared before it is dropped.
            if (previousViewModel != null) {
                previousViewModel.onCleared();
            }
        }
        weatherAppViewModel = (WeatherAppViewModel) viewModel;
        weatherAppPresenter = InjectorUtil.provideWeatherAppPresenter(
                drawerNavigator,
                hasWidgetId,
                widgetId,
                getApplication(),
                weatherAppViewModel);
        // The presenter starts only after the navigator and the view model it receives have been
        // built.
        weatherAppPresenter.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar
        // if it is present.
        getMenuInflater().inflate(R.menu.app, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the base class has finished its own destroy work.
        weatherAppPresenter.destroy();
    }

    @Override
    public void onNewIntent(final Intent intent){
        super.onNewIntent(intent);
        boolean hasWidgetId;
        int widgetId;
        if (intent.hasExtra("widgetId")) {
            widgetId = intent.getIntExtra("widgetId", 0);
            hasWidgetId = true;
        } else {
            hasWidgetId = false;
            widgetId = 0;
        }
        // The app is rebuilt only when the widget selection changes. An intent carrying the same
        // widget state, or no widgetId both times, leaves the running presenter as it is.
        if(hasWidgetId != this.hasWidgetId || widgetId != this.widgetId) {
            this.widgetId = widgetId;
            this.hasWidgetId = hasWidgetId;
            // After this, getIntent returns the new intent and not the one that first launched the
            // activity.
            setIntent(intent);
            drawerNavigator = InjectorUtil.provideDrawerNavigator(
                    findViewById(R.id.drawer_layout),
                    getApplicationContext(),
                    getSupportFragmentManager(),
                    this);
            s weatherViewModelFactory =
                    InjectorUtil.provideWeatherAppViewModelFactory(getApplication());
            // Reuses the view model kept under the default key, or creates one with the factory.
            v viewModelStore = getViewModelStore();
            String canonicalName = WeatherAppViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            r viewModel = viewModelStore.a.get(key);
            if (WeatherAppViewModel.class.isInstance(viewModel)) {
                if (weatherViewModelFactory instanceof u) {
                    Objects.requireNonNull((u) weatherViewModelFactory);
                }
            } else {
                viewModel = weatherViewModelFactory instanceof t
                        ? ((t) weatherViewModelFactory).create(key, WeatherAppViewModel.class)
                        : weatherViewModelFactory.create(WeatherAppViewModel.class);
                r previousViewModel = viewModelStore.a.put(key, viewModel);
                if (previousViewModel != null) {
                    previousViewModel.onCleared();
                }
            }
            weatherAppViewModel = (WeatherAppViewModel) viewModel;
            weatherAppPresenter = InjectorUtil.provideWeatherAppPresenter(
                    drawerNavigator,
                    this.hasWidgetId,
                    this.widgetId,
                    getApplication(),
                    weatherAppViewModel);
            weatherAppPresenter.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_search_location:
                // The arguments are useBackAnimation and addToBackstack, both on when search is
                // opened from the menu.
                weatherAppPresenter.showSearchLocation(true, true);
                return true;
            case android.R.id.home:
                weatherAppPresenter.openDrawer();
                return true;
        }

        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        weatherAppPresenter.pause();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        weatherAppPresenter.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // Permission results go only to permissionListener. It is created in onCreate, so they
        // need the activity to have been created first.
        permissionListener.notifyListener(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        weatherAppPresenter.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first onStart is skipped because onCreate has already started the presenter. Later
        // starts only reload data that is cached but no longer valid.
        if(hasStarted) {
            weatherAppPresenter.reloadWeatherDataIfWeatherDataIsCachedAndNotValid();
        }else{
            hasStarted = true;
        }
    }

    @Override
    public void reloadApp() {
        weatherAppPresenter.reloadApp();
    }

    @Override
    public void selectTodayTab() {
        weatherAppPresenter.selectTodayTab();
    }

    @Override
    public void selectTomorrowTab() {
        weatherAppPresenter.selectTomorrowTab();
    }

    @Override
    public void setTheme(final WeatherCondition weatherCondition,
                         final boolean animate){
        weatherAppPresenter.setTheme(weatherCondition, animate);
    }

    @Override
    public void showAppBar() {
        weatherAppPresenter.showAppBar();
    }

    @Override
    public void showInterstitialAd(
            @NonNull final Command
                    executeAfterInterstitialAdIsDoneCommand) {
        // Rejects a null command before it reaches the presenter.
        Validator.validateNotNull(executeAfterInterstitialAdIsDoneCommand,
                "executeAfterInterstitialAdIsDoneCommand");
        weatherAppPresenter.showInterstitialAd(executeAfterInterstitialAdIsDoneCommand);
    }

    @Override
    public void showSearchLocation(
            final boolean useBackAnimation,
            final boolean addToBackstack) {
        weatherAppPresenter.showSearchLocation(useBackAnimation, addToBackstack);
    }
}
