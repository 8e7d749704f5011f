/*
 * Hosts the today-weather tab as a thin shell. In onCreateView it inflates the layout, builds the
 * View and then the Presenter through TodayWeatherInjection, and starts the presenter. In
 * onActivityCreated it asks the presenter to fetch data. After that it forwards lifecycle,
 * tab-selection, parent pause/resume and banner-placeholder calls to the View. Weather results
 * arriving through the base-class callbacks go to the presenter, which passes only the today part
 * on. The view and presenter fields stay null until onCreateView has run, so every forwarding
 * method except the two destroy callbacks needs that call to have happened first.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.todayweather;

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
 * This class is responsible for showing the current day weather information.
 */
public class TodayWeatherFragment extends BaseWeatherDetailsFragment {
    private static final String TAG = "TodayWeatherFragment";
    TodayWeatherContract.Presenter presenter;
    TodayWeatherContract.View view;

    public TodayWeatherFragment() {
        Log.v(TAG, "TodayWeatherFragment: ");
    }

    private void setupViewAndPresenter(android.view.View rootView) {
        Log.v(TAG, "setupViewAndPresenter: ");
        // Needs an attached activity, because its Application is handed to every helper the view
        // is built from.
        view = TodayWeatherInjection.provideView(rootView, getActivity().
                getApplication());
        // The view must exist first, because the presenter constructor registers itself on it
        // through setPresenter.
        presenter = TodayWeatherInjection.providePresenter(view, this);
    }

    /**
     * Creates a new instance of the fragment.
     *
     * @return The created TodayWeatherFragment object
     */
    public static TodayWeatherFragment newInstance() {
        // Arguments are an empty Bundle; the fragment reads no state from them.
        TodayWeatherFragment fragment = new TodayWeatherFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView: ");
        android.view.View rootView = inflater.inflate(
                R.layout.fragment_weather_today, container, false);
        setupViewAndPresenter(rootView);
        presenter.start();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated: ");
        // Fetching starts only while the fragment is attached, because the presenter reaches the
        // activity through this fragment.
        if (isAdded()) {
            Log.i(TAG, "onActivityCreated: getWeatherDataCommand");
            view.onActivityCreated();
            presenter.getWeatherData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        view.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        view.onPause();
    }

    @Override
    public void loadWeatherDetails(WeatherData weatherData) {
        Log.v(TAG, "loadWeatherDetails: ");
        // Only the today part of the full result is handed on; a null result is checked here
        // before it is read.
        Validator.validateNotNull(weatherData, "weatherData");
        presenter.showWeatherData(weatherData.getTodayWeatherData());
    }

    @Override
    public void onLoadWeatherDataError(Exception exception) {
        Log.v(TAG, "onLoadWeatherDataError: ");
        presenter.onLoadWeatherDataError(exception);
    }

    @Override
    public void onTabSelected(int position) {
        Log.v(TAG, "onTabSelected: ");
        // Position 0 is the today tab, the same index the presenter passes to isTabCurrent.
        if (position == 0) {
            view.onTodayWeatherTabSelected();
        } else {
            view.onOtherTabSelected();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This guard covers the case where the view was never built because onCreateView did not
        // run.
        if (view != null) {
            view.destroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (view != null) {
            view.onDestroy();
        }
    }

    @Override
    public void hideBannerAdPlaceholder() {
        view.hideBannerAdPlaceholder();
    }

    @Override
    public void showBannerAdPlaceholder() {
        view.showBannerAdPlaceholder();
    }

    @Override
    public void onParentPause() {
        view.onParentPause();
    }

    @Override
    public void onParentResume() {
        view.onParentResume();
    }
}
