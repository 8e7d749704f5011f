/*
 * An Android activity that hosts the weather screen. It reads an optional widget id from its
 * launching intent and builds a view and a presenter through WeatherAppInjection. It then forwards
 * lifecycle events, menu choices, activity results and permission results to them. It also
 * implements several small command interfaces whose methods hand the call to the current
 * presenter, so other components can reach the presenter through this activity. The view is built
 * once per activity instance, while onNewIntent replaces the presenter whenever the widget target
 * changes. onCreate must run first, since most methods dereference weatherAppPresenter.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.GetWeatherDataCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.IsTabCurrentCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ReloadAppCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ReloadWeatherDataCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.SetThemeCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ShowAppBarCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ShowEnableLocationDetectionCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ShowSearchLocationCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.activities.common.ActivityBase;
import com.ixmevex.animatedwidgets.activities.common.ActivityRequestCode;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.async.AsyncCommand;
import com.ixmevex.animatedwidgets.util.permisions.OnRequestPermissionResultCallback;
import com.ixmevex.animatedwidgets.util.permisions.OnRequestPermissionResultListener;
import com.ixmevex.weatherapp.R;

public class WeatherAppActivity
        extends ActivityBase implements
        OnRequestPermissionResultCallback, GetWeatherDataCommand, ReloadWeatherDataCommand,
        ShowSearchLocationCommand, SetThemeCommand, ReloadAppCommand, IsTabCurrentCommand, ShowAppBarCommand,
        ShowEnableLocationDetectionCommand {

    /**
     * Mirror the "widgetId" extra of the intent now driving the presenter. When the extra is
     * absent, widgetId is 0, so only hasWidgetId tells "no widget" apart from a widget whose id is
     * 0.
     */
    public boolean hasWidgetId;
    public int widgetId;
    /**
     * Stays false until the first onStart, so that first start skips the expiry check while the
     * presenter that onCreate just started is still fresh.
     */
    public boolean hasStarted = false;

    @SuppressWarnings("CanBeLocal")
    public OnRequestPermissionResultListener permissionListener;

    /**
     * Reassigned in onNewIntent, so every delegating method reads this field at call time and
     * reaches the newest presenter.
     */
    public WeatherAppContract.Presenter weatherAppPresenter;
    /**
     * Built once in onCreate. A new presenter from onNewIntent registers itself with this view.
     */
    public WeatherAppContract.View weatherAppView;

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
        // Codes without an ActivityRequestCode mapping are ignored once the base class has seen
        // them, so convertToActivityRequestCode only ever receives a known code.
        if(!ActivityRequestCode.hasRequestCodeFor(requestCode)){
            return;
        }
        final ActivityRequestCode currentRequestCode =
                ActivityRequestCode.convertToActivityRequestCode(requestCode);
        switch (currentRequestCode) {
            case APP_SEARCH_LOCATION:
                // Only a chosen place reloads the app. A cancelled search leaves the current state
                // unchanged.
                if (resultCode == RESULT_OK) {
                    weatherAppPresenter.reloadApp();
                }
                break;
            case ENABLE_LOCATION_ACCESS_PLAY_SERVICES_CODE:
            case FIX_PLAY_SERVICES:
                // Play Services results are passed to the fragment tagged "locationErrorFragment"
                // if it is attached; if no such fragment is found, the result is dropped.
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag("locationErrorFragment");
                if(fragment != null){
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case APP_CONFIGURATION:
                // Both OK and cancelled redraw the views from cached data, so leaving
                // configuration either way refreshes the screen; other result codes do nothing.
                if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                    weatherAppPresenter.refreshViewsWithCachedData();
                }
                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the inflated layout
        // picks it up.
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
        // For example, an intent carrying widgetId=7 gives hasWidgetId true and widgetId 7, while
        // one without the extra gives false and 0.
        if (intent.hasExtra("widgetId")) {
            widgetId = intent.getIntExtra("widgetId", 0);
            hasWidgetId = true;
        } else {
            hasWidgetId = false;
            widgetId = 0;
        }
        weatherAppView = WeatherAppInjection.provideWeatherAppView(
                findViewById(R.id.drawer_layout),
                getApplicationContext(),
                getSupportFragmentManager(),
                this);
        weatherAppPresenter = WeatherAppInjection.provideWeatherAppPresenter(
                weatherAppView,
                hasWidgetId,
                widgetId,
                getApplication(),
                this);
        // The presenter starts only after the view it receives has been built.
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
        // The presenter is torn down after the base activity's own destruction.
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
        // The presenter is rebuilt only when the widget target changes. If widget 7 is current, a
        // new intent for widget 7 keeps the presenter, while widget 9 or a missing extra builds a
        // new one on the same view. setIntent makes later getIntent calls return the new intent.
        if(hasWidgetId != this.hasWidgetId || widgetId != this.widgetId) {
            this.widgetId = widgetId;
            this.hasWidgetId = hasWidgetId;
            setIntent(intent);
            weatherAppPresenter = WeatherAppInjection.provideWeatherAppPresenter(
                    weatherAppView,
                    this.hasWidgetId,
                    this.widgetId,
                    getApplication(),
                    this);
            weatherAppPresenter.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Search and the home button are consumed here by returning true; any other item falls
        // through to the base class.
        switch (item.getItemId()) {
            case R.id.menu_search_location:
                weatherAppPresenter.showSearchLocation();
                return true;
            case android.R.id.home:
                weatherAppPresenter.openDrawer();
                return true;
        }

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
        // Results go only to permissionListener; the base implementation is not called.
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
        // On every later start, the presenter is asked whether the weather data has expired, and
        // data is reloaded only if it has. The success listener is registered with this activity
        // as its scope.
        if(hasStarted) {
            weatherAppPresenter.isWeatherDataExpired().addOnSuccessListener(this, expired -> {
                if (expired) {
                    weatherAppPresenter.reloadWeatherData();
                }
            });
        }else{
            hasStarted = true;
        }
    }

    /**
     * From here on, the command interface methods only delegate to whichever presenter is current.
     * setTheme(WeatherCondition, boolean) is a separate overload from the resource-id setTheme
     * called in onCreate.
     */
    @Override
    public void reloadApp() {
        weatherAppPresenter.reloadApp();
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
    public void showSearchLocation() {
        weatherAppPresenter.showSearchLocation();
    }

    @Override
    public void getWeatherData(final AsyncCommand<WeatherData> command) {
        // Served through the presenter's caching path, with the result delivered to the given
        // command.
        weatherAppPresenter.getWeatherDataWithCaching(command);
    }

    @Override
    public void reLoadWeatherData() {
        weatherAppPresenter.reloadWeatherData();
    }

    @Override
    public void showEnableShowLocationDetection(final Status status) {
        // The Status is passed to the presenter unchanged.
        weatherAppPresenter.showEnableLocationDetection(status);
    }
}
