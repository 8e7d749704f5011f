/*
 * Contract that every weather tab fragment fulfils, so that SectionsPagerAdapter can push weather
 * data, load errors, tab changes, banner-placeholder visibility and the parent's resume and pause
 * without knowing which concrete tab it is.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;

public abstract class BaseWeatherDetailsFragment extends Fragment {
    public abstract void loadWeatherDetails(WeatherData weatherData);
    public abstract void onLoadWeatherDataError(final Exception exception);

    public abstract void onTabSelected(final int position);

    public abstract void hideBannerAdPlaceholder();

    public abstract void showBannerAdPlaceholder();

    public abstract void onParentResume();

    public abstract void onParentPause();
}
