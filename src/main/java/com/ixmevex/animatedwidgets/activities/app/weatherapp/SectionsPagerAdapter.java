/*
 * Supplies the three weather tabs (today, tomorrow, daily) to a pager and relays events from the
 * host screen to the tab fragments that currently exist. instantiateItem records each fragment by
 * position, and destroyItem removes it. The broadcast methods therefore reach only live fragments
 * and skip positions that are not created yet or already destroyed. Every fragment built by
 * getItem must extend BaseWeatherDetailsFragment, because instantiateItem casts to that type.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.dailyweather.DailyWeatherFragment;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.todayweather.TodayWeatherFragment;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.tomorrowweather.TomorrowWeatherFragment;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment
 * corresponding to one of the tabs.
 */
class SectionsPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "SectionsPagerAdapter";

    /**
     * Used here only to resolve the tab titles in getPageTitle.
     */
    private final Context applicationContext;

    /**
     * Maps position to the fragment the pager has currently instantiated. It is filled in
     * instantiateItem and cleared in destroyItem.
     */
    private SparseArray<BaseWeatherDetailsFragment>
            registeredFragments = new SparseArray<>();
    SectionsPagerAdapter(FragmentManager fm, Context applicationContext) {
        super(fm);
        Validator.validateNotNull(applicationContext);
        this.applicationContext = applicationContext;
    }

    /**
     * Position order must match getPageTitle and getCount. Any position outside 0 to 2 throws
     * IllegalArgumentException.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TodayWeatherFragment.newInstance();
            case 1:
                return TomorrowWeatherFragment.newInstance();
            case 2:
                return DailyWeatherFragment.newInstance();
        }
        throw new IllegalArgumentException("The position is invalid: " + position);
    }

    @Override
    public int getCount() {
        // Fixed tab count. getItem and getPageTitle handle exactly positions 0, 1 and 2.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return applicationContext.getString(R.string.today);
            case 1:
                return applicationContext.getString(R.string.tomorrow);
            case 2:
                return applicationContext.getString(R.string.daily);
        }
        // An unknown position gives a null title instead of throwing, unlike getItem.
        return null;
    }

    /**
     * super.instantiateItem either returns a fragment the FragmentManager already holds (for
     * example after recreation) or calls getItem. Registering here rather than in getItem also
     * captures those restored fragments.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.i(TAG, "instantiateItem: position: " + position);
        final BaseWeatherDetailsFragment fragment =
                (BaseWeatherDetailsFragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry stops later broadcasts from reaching a fragment the pager is tearing
        // down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    private BaseWeatherDetailsFragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    /**
     * Sends the same WeatherData to each of positions 0 to 2 that has a live fragment and skips
     * the empty ones. A tab instantiated afterwards receives nothing from this call. Null data is
     * rejected before any fragment is touched.
     */
    void reloadWeatherData(final WeatherData weatherData) {
        Log.i(TAG, "reloadWeatherData: ");
        Validator.validateNotNull(weatherData, "weatherData");
        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(0);
            if (fragment != null) {
                fragment.loadWeatherDetails(weatherData);
            }
        }

        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(1);
            if (fragment != null) {
                fragment.loadWeatherDetails(weatherData);
            }
        }

        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(2);
            if (fragment != null) {
                fragment.loadWeatherDetails(weatherData);
            }
        }
    }

    /**
     * Uses the same per-position fan-out as reloadWeatherData, but the exception is not
     * null-checked and is forwarded as given.
     */
    void notifyChildViewsOnLoadWeatherError(final Exception exception) {
        Log.i(TAG, "notifyChildViewsOnLoadWeatherError: ");
        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(0);
            if (fragment != null) {
                fragment.onLoadWeatherDataError(exception);
            }
        }

        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(1);
            if (fragment != null) {
                fragment.onLoadWeatherDataError(exception);
            }
        }

        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(2);
            if (fragment != null) {
                fragment.onLoadWeatherDataError(exception);
            }
        }
    }

    /**
     * Walks the registered entries rather than fixed positions. Every live fragment, including the
     * one at the selected position, learns which position is now selected.
     */
    void onTabSelected(final int position) {
        for (int i = 0; i < registeredFragments.size(); i++) {
            final BaseWeatherDetailsFragment fragment = registeredFragments.valueAt(i);
            if (fragment != null) {
                fragment.onTabSelected(position);
            }
        }
    }

    /**
     * Hides the banner placeholder in each live fragment at positions 0 to 2.
     */
    public void hideBannerAdPlaceholder() {
        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(0);
            if (fragment != null) {
                fragment.hideBannerAdPlaceholder();
            }
        }

        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(1);
            if (fragment != null) {
                fragment.hideBannerAdPlaceholder();
            }
        }

        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(2);
            if (fragment != null) {
                fragment.hideBannerAdPlaceholder();
            }
        }
    }

    /**
     * Forwards the host's resume only to registered fragments. For example, if only tabs 0 and 1
     * were instantiated, only those two are called.
     */
    public void onParentResume() {
        for (int i = 0; i < registeredFragments.size(); i++) {
            final BaseWeatherDetailsFragment fragment = registeredFragments.valueAt(i);
            if (fragment != null) {
                fragment.onParentResume();
            }
        }
    }

    /**
     * Forwards the host's pause the same way, over registered entries only.
     */
    public void onParentPause() {
        for (int i = 0; i < registeredFragments.size(); i++) {
            final BaseWeatherDetailsFragment fragment = registeredFragments.valueAt(i);
            if (fragment != null) {
                fragment.onParentPause();
            }
        }
    }

    /**
     * Counterpart of hideBannerAdPlaceholder, with the same position-by-position null checks.
     */
    public void showBannerAdPlaceholder() {
        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(0);
            if (fragment != null) {
                fragment.showBannerAdPlaceholder();
            }
        }

        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(1);
            if (fragment != null) {
                fragment.showBannerAdPlaceholder();
            }
        }

        {
            final BaseWeatherDetailsFragment fragment = getRegisteredFragment(2);
            if (fragment != null) {
                fragment.showBannerAdPlaceholder();
            }
        }
    }
}
