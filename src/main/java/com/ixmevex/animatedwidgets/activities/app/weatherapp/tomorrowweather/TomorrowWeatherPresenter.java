/*
 * Drives the tomorrow-weather tab. Data arrives either pushed by the fragment through
 * showWeatherData, or pulled through getWeatherData, whose callback ends in showWeatherData or
 * onLoadWeatherDataError; both paths clear the refresh indicator. The last data shown is cached so
 * that the no-argument setTheme can reapply its weather condition later. Each request to the host
 * goes through the parent fragment's activity cast to a command interface, and is skipped when the
 * fragment has been collected or is detached.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.tomorrowweather;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.GetWeatherDataCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.IsTabCurrentCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ReloadWeatherDataCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.SetThemeCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.commands.ShowAppBarCommand;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TomorrowWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.async.AsyncCommand;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.lang.ref.WeakReference;

/**
 * Listens to user actions from the UI {@link TomorrowWeatherFragment}, retrieves the data and
 * updates the UI as required.
 */
class TomorrowWeatherPresenter implements TomorrowWeatherContract.Presenter {
    private static final String TAG = "TomorrowWeatherPresenter";

    /**
     * The reference is weak so the presenter does not keep the fragment reachable. Each use
     * re-reads it and checks isAdded before calling getActivity().
     */
    private WeakReference<Fragment> parentFragmentWeakReference;

    private final TomorrowWeatherContract.View view;
    /**
     * Holds the data last passed to showWeatherData. It stays null until then, and while it is
     * null setTheme() does nothing.
     */
    private TomorrowWeatherData tomorrowWeatherDataCache;

    /**
     * Initializes a new instance of the {@link TomorrowWeatherPresenter} class.
     *
     * @param view           An instance of {@link TomorrowWeatherContract.View} .
     * @param parentFragment An instance of {@link Fragment}.
     */
    TomorrowWeatherPresenter(final TomorrowWeatherContract.View view,
                             final Fragment parentFragment) {
        Log.v(TAG, "TomorrowWeatherPresenter: ");
        Assertion.assertNotNull(view, "view");
        Assertion.assertNotNull(parentFragment, "parentFragment");
        this.parentFragmentWeakReference = new WeakReference<>(parentFragment);

        this.view = view;
        // The presenter registers itself on the view during construction, so the view already has
        // it before any fragment callback arrives.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        Log.v(TAG, "start: ");
    }

    @Override
    public boolean isCurrentTab() {
        final Fragment parentFragment = parentFragmentWeakReference.get();

        // Returns false when the fragment is gone or detached. Otherwise the activity, which must
        // implement IsTabCurrentCommand or the cast throws, decides whether tab 1 is showing.
        if (parentFragment != null && parentFragment.isAdded()) {
            final IsTabCurrentCommand isTabCurrentCommand =
                    ((IsTabCurrentCommand) parentFragment.getActivity());
            return isTabCurrentCommand.isTabCurrent(1);
        }
        return false;
    }

    @Override
    public void setTheme(final WeatherCondition weatherCondition,
                         final boolean shouldStartAnimation) {
        Log.v(TAG, "setTheme: ");
        // Only the visible tab may change the theme, so calls from a background tab are dropped.
        // The fragment is looked up again because isCurrentTab did not keep its reference.
        if (isCurrentTab()) {
            Log.i(TAG, "Set theme from tomorrow tab");
            final Fragment parentFragment = parentFragmentWeakReference.get();
            if (parentFragment != null && parentFragment.isAdded()) {
                ((SetThemeCommand) parentFragment
                        .getActivity())
                        .setTheme(weatherCondition, shouldStartAnimation);
                ((ShowAppBarCommand) parentFragment
                        .getActivity())
                        .showAppBar();
            }
        }
    }

    @Override
    public void showWeatherData(final TomorrowWeatherData tomorrowWeatherData) {
        Log.v(TAG, "showWeatherData: ");
        Validator.validateNotNull(tomorrowWeatherData, "tomorrowWeatherData");

        // The cache is replaced before the view is updated, so a following setTheme() reflects
        // this data.
        this.tomorrowWeatherDataCache = tomorrowWeatherData;

        view.hideRefresh();
        view.showWeatherData(tomorrowWeatherData);
    }

    @Override
    public void reloadWeatherData() {
        Log.v(TAG, "reloadWeatherData: ");
        final Fragment parentFragment = parentFragmentWeakReference.get();

        if (parentFragment != null && parentFragment.isAdded()) {
            ((ReloadWeatherDataCommand) parentFragment
                    .getActivity())
                    .reLoadWeatherData();
        }
    }

    @Override
    public void onLoadWeatherDataError(final Exception exception) {
        Log.v(TAG, "onLoadWeatherDataError: ");
        // The exception is not inspected. Its only visible effect is stopping the refresh
        // indicator.
        view.hideRefresh();
    }

    @Override
    public void getWeatherData() {
        Log.v(TAG, "getWeatherData: ");
        final Fragment parentFragment = parentFragmentWeakReference.get();

        // When the fragment is detached the request is silently skipped, and the refresh indicator
        // is left as it was.
        if (parentFragment != null && parentFragment.isAdded()) {
            ((GetWeatherDataCommand) parentFragment
                    .getActivity())
                    .getWeatherData(new AsyncCommand<WeatherData>() {
                        @Override
                        public void onSuccess(final WeatherData weatherData) {
                            // The callback refers to the presenter rather than the fragment, and
                            // forwards only the tomorrow part of the result.
                            TomorrowWeatherPresenter.this.showWeatherData(weatherData.getTomorrowWeatherData());
                        }

                        @Override
                        public void onError(final Exception exception) {
                            TomorrowWeatherPresenter.this.onLoadWeatherDataError(exception);
                        }
                    });
        }
    }

    @Override
    public void setTheme() {
        Log.d(TAG, "setTheme: ");
        // Both checks are needed. With no data yet, or data without a condition, the theme stays
        // unchanged; otherwise the cached condition is applied with animation enabled.
        if (this.tomorrowWeatherDataCache != null
                && this.tomorrowWeatherDataCache.getWeatherCondition() != null) {
            setTheme(this.tomorrowWeatherDataCache.getWeatherCondition(), true);
        }
    }
}
