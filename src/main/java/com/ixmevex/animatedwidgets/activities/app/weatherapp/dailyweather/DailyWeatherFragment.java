/*
 * Hosts the daily forecast tab: on view creation it inflates the layout, gets a view and presenter
 * bound to that root view from DailyWeatherInjection, and from then on forwards its callbacks to
 * the presenter. Data arrives two ways: onActivityCreated makes the presenter request it from the
 * host activity, and the parent can push it in through loadWeatherDetails. Error and banner
 * callbacks are passed to the presenter unchanged.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.dailyweather;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.BaseWeatherDetailsFragment;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * The daily weather fragment.
 */
public class DailyWeatherFragment extends BaseWeatherDetailsFragment{

    private static final String TAG = "DailyWeatherFragment";


    /**
     * Set in onCreateView, so the forwarding methods below expect the view to have been created
     * first.
     */
    DailyWeatherContract.Presenter presenter;

    /**
     * Constructor.
     */
    public DailyWeatherFragment() {
        Log.v(TAG, "DailyWeatherFragment: ");
        // Required empty public constructor
    }

    private void setupViewAndPresenter(final View rootView) {
        Log.v(TAG, "setupViewAndPresenter: ");

        // The view's helpers receive the Application rather than the activity as their context.
        DailyWeatherContract.View forecastView = DailyWeatherInjection.provideView(
                rootView, getActivity().getApplication());

        // Passing this fragment lets the presenter reach the host activity later; the presenter
        // registers itself on the view while it is built.
        presenter = DailyWeatherInjection.providePresenter(
                forecastView, this);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment DailyWeatherFragment.
     */
    public static DailyWeatherFragment newInstance() {
        DailyWeatherFragment fragment = new DailyWeatherFragment();
        // An empty arguments bundle is attached; this class reads no arguments from it.
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_weather_app_daily, container, false);

        // The presenter must exist before start() and before onActivityCreated uses it.
        setupViewAndPresenter(rootView);
        presenter.start();

        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated: ");
        // Data is requested only while attached, because the presenter reaches the data command
        // through the host activity.
        if (isAdded()) {
            Log.i(TAG, "onActivityCreated: getWeatherDataCommand");
            presenter.getWeatherData();
        }
    }

    @Override
    public void loadWeatherDetails(final WeatherData weatherData) {
        Log.v(TAG, "loadWeatherDetails: ");
        Validator.validateNotNull(weatherData, "weatherData");
        // The list comes from the daily data and the sunrise and sunset data from today's data,
        // both taken from the same WeatherData.
        presenter.showWeatherData(
                weatherData.getDailyWeatherData(),
                weatherData.getTodayWeatherData().getSunsetSunriseData());
    }

    @Override
    public void onLoadWeatherDataError(final Exception exception) {
        Log.v(TAG, "onLoadWeatherDataError: ");
        presenter.onLoadWeatherDataError(exception);
    }

    @Override
    public void onTabSelected(final int tabIndex) {
        // Tab selection only logs; this tab does nothing extra when selected.
        Log.v(TAG, "onTabSelected: ");
    }

    @Override
    public void hideBannerAdPlaceholder() {
        presenter.hideBannerAdPlaceholder();
    }

    @Override
    public void showBannerAdPlaceholder() {
        presenter.showBannerAdPlaceholder();
    }

    @Override
    public void onParentResume() {
        //currently not needed
    }

    @Override
    public void onParentPause() {
        //currently not needed
    }
}
