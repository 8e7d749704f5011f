/*
 * Hosts the tomorrow-weather tab. onCreateView inflates the layout, builds the view and presenter
 * through TomorrowWeatherInjection, and starts the presenter. Later callbacks, including pause and
 * resume, tab selection, ad placeholders, and data or errors from the host, are relayed to that
 * view or presenter. Because both fields are set only in onCreateView, each relaying callback
 * assumes onCreateView has already run.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.tomorrowweather;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.BaseWeatherDetailsFragment;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TomorrowWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

public class TomorrowWeatherFragment extends BaseWeatherDetailsFragment {
    private static final String TAG = "TomorrowWeatherFragment";

    /**
     * Set by setupViewAndPresenter and null before onCreateView, so any relaying call made earlier
     * would fail.
     */
    TomorrowWeatherContract.Presenter presenter;
    TomorrowWeatherContract.View view;

    public TomorrowWeatherFragment() {
        Log.v(TAG, "TomorrowWeatherFragment: ");
    }

    /**
     * The view is built first because the presenter's constructor registers itself on the view
     * through setPresenter.
     */
    private void setupViewAndPresenter(final View rootView) {
        Log.v(TAG, "setupViewAndPresenter: ");
        view = TomorrowWeatherInjection.provideView(rootView,
                getActivity().getApplication());
        presenter = TomorrowWeatherInjection.providePresenter(view, this);
    }

    public static TomorrowWeatherFragment newInstance() {
        TomorrowWeatherFragment fragment = new TomorrowWeatherFragment();

        // An empty Bundle is attached so getArguments() returns a bundle, even though no arguments
        // are read.
        Bundle noArguments = new Bundle();
        fragment.setArguments(noArguments);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView: ");
        final View rootView = inflater.inflate(R.layout
                .fragment_weather_tomorrow, container, false);
        setupViewAndPresenter(rootView);

        presenter.start();

        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated: ");
        // Only load data while the fragment is attached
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
    public void loadWeatherDetails(final WeatherData weatherData) {
        Log.v(TAG, "loadWeatherDetails: ");
        Validator.validateNotNull(weatherData, "weatherData");
        TomorrowWeatherData tomorrowWeatherData = weatherData.getTomorrowWeatherData();
        presenter.showWeatherData(tomorrowWeatherData);
    }

    @Override
    public void onLoadWeatherDataError(final Exception exception) {
        Log.v(TAG, "onLoadWeatherDataError: ");
        // Only the refresh indicator is affected downstream, so previously shown data stays on
        // screen.
        presenter.onLoadWeatherDataError(exception);
    }

    @Override
    public void onTabSelected(final int tabPosition) {
        Log.v(TAG, "onTabSelected: ");
        // Position 1 is this tab, and the presenter's isCurrentTab checks the same index, so both
        // must change together. For example, selecting position 0 or 2 goes to onOtherTabSelected.
        if (tabPosition == 1) {
            view.onTomorrowWeatherTabSelected();
        } else {
            view.onOtherTabSelected();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view.destroyView();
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
