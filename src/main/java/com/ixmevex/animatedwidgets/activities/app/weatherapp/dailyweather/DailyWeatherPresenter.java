/*
 * Connects the daily forecast view to the host activity. It keeps a weak reference to the parent
 * fragment and, for reloads, data requests and showing the app bar, casts that fragment's activity
 * to the matching command interface. Loaded data comes back through an AsyncCommand callback into
 * showWeatherData, which stops the refresh indicator and hands the data to the view; an error only
 * stops the indicator. Every activity access first checks that the fragment is still reachable and
 * added.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.dailyweather;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.GetWeatherDataCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.IsTabCurrentCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ReloadWeatherDataCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ShowAppBarCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.DailyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.util.async.AsyncCommand;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.lang.ref.WeakReference;

/**
 * The daily weather presenter.
 */
class DailyWeatherPresenter implements DailyWeatherContract.Presenter {

    private static final String TAG = "DailyWeatherPresenter";

    private final DailyWeatherContract.View view;
    /**
     * Weak so the presenter does not keep the fragment alive; each use checks for null and isAdded
     * before touching the activity.
     */
    private final WeakReference<Fragment> parentFragmentWeakReference;

    /**
     * Constructor.
     *
     * @param dailyForecastView  : the daily forecast view.
     * @param parentFragment     : the parent fragment.
     */
    DailyWeatherPresenter(
            final DailyWeatherContract.View dailyForecastView,
            final Fragment parentFragment
    ) {
        Log.v(TAG, "DailyWeatherPresenter: ");
        Assertion.assertNotNull(dailyForecastView, "view");
        Assertion.assertNotNull(parentFragment, "parentFragment");

        parentFragmentWeakReference = new WeakReference<>(parentFragment);
        this.view = dailyForecastView;
        // Registering here lets the view send swipe-to-refresh to this presenter as soon as
        // construction ends.
        this.view.setPresenter(this);
    }

    @Override
    public void showWeatherData(
            final DailyWeatherData dailyWeatherData,
            final SunsetSunriseData sunsetSunriseData
    ) {
        Log.v(TAG, "showWeatherData: ");
        Validator.validateNotNull(dailyWeatherData, "dailyWeatherData");
        // The indicator is stopped before the list is rebuilt, both after a swipe reload and when
        // data is pushed in.
        view.hideRefresh();
        view.showWeatherData(dailyWeatherData, sunsetSunriseData);
    }

    @Override
    public void reloadWeatherData() {
        Log.v(TAG, "reloadWeatherData: ");
        Fragment parentFragment = parentFragmentWeakReference.get();
        if (parentFragment != null && parentFragment.isAdded()) {
            // The host activity must implement ReloadWeatherDataCommand, or this cast throws
            // ClassCastException.
            ReloadWeatherDataCommand reloadWeatherDataCommand =
                    (ReloadWeatherDataCommand) parentFragment.getActivity();
            // Nothing comes back here; the indicator stays visible until showWeatherData or
            // onLoadWeatherDataError calls hideRefresh.
            reloadWeatherDataCommand.reLoadWeatherData();
        }
    }

    @Override
    public void onLoadWeatherDataError(final Exception exception) {
        Log.v(TAG, "onLoadWeatherDataError: ");
        // The exception is not shown; the only reaction is stopping the indicator so the user can
        // swipe again.
        view.hideRefresh();
    }

    @Override
    public void getWeatherData() {
        Log.v(TAG, "getWeatherData: ");
        Fragment parentFragment = parentFragmentWeakReference.get();
        if (parentFragment != null && parentFragment.isAdded()) {
            GetWeatherDataCommand getWeatherDataCommand =
                    (GetWeatherDataCommand) parentFragment.getActivity();

            // The anonymous callback holds a strong reference to this presenter until the activity
            // calls it back.
            getWeatherDataCommand.getWeatherData(new AsyncCommand<WeatherData>() {
                @Override
                public void onSuccess(final WeatherData weatherData) {
                    // The app bar is shown before the list is filled, and only when the tab check
                    // below passes.
                    showAppBar();
                    showWeatherData(
                            weatherData.getDailyWeatherData(),
                            weatherData.getTodayWeatherData().getSunsetSunriseData());
                }

                @Override
                public void onError(final Exception e) {
                    onLoadWeatherDataError(e);
                }
            });
        }
    }

    @Override
    public void showAppBar() {
        Log.v(TAG, "showAppBar: ");
        Fragment parentFragment = parentFragmentWeakReference.get();
        if (parentFragment != null && parentFragment.isAdded()) {
            IsTabCurrentCommand isTabCurrentCommand =
                    (IsTabCurrentCommand) parentFragment.getActivity();
            // The app bar is shown only when the activity reports tab index 2 as current;
            // otherwise it is left as it is.
            if (isTabCurrentCommand.isTabCurrent(2)) {

                Log.i(TAG, "Show app bar");
                ShowAppBarCommand showAppBarCommand =
                        (ShowAppBarCommand) parentFragment.getActivity();
                showAppBarCommand.showAppBar();
            }
        }
    }

    @Override
    public void hideBannerAdPlaceholder() {
        // Banner calls pass straight to the view, which changes the list's bottom padding.
        this.view.hideBannerAdPlaceholder();
    }

    @Override
    public void showBannerAdPlaceholder() {
        this.view.showBannerAdPlaceholder();
    }

    /**
     * Left empty, although the fragment calls it right after wiring.
     */
    @Override
    public void start() {
        //Currently not needed.
    }
}
