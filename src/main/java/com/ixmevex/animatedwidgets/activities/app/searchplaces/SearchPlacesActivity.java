/*
 * Shows the place search screen. It paints its frame with a weather-condition background in the
 * colour theme passed in the launching intent, then puts a SearchPlacesFragment into that frame
 * under a fixed tag. Back presses are passed to that fragment, found again by the tag, before the
 * activity's default back handling runs.
 */
package com.ixmevex.animatedwidgets.activities.app.searchplaces;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.ActivityBase;
import com.ixmevex.animatedwidgets.activities.common.CommonInjection;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.weatherapp.R;

/**
 * Class that represents the activity used for searching places.
 */

public class SearchPlacesActivity extends ActivityBase {

    /**
     * Tag under which onCreate adds the fragment. onBackPressed looks the fragment up by this
     * same tag.
     */
    private static final String SEARCH_PLACES_FRAGMENT_TAG = "SearchPlacesFragmentTag";

    @Override
    public void onBackPressed() {
        final SearchPlacesFragment searchPlacesFragment = (SearchPlacesFragment)
                getSupportFragmentManager().findFragmentByTag(SEARCH_PLACES_FRAGMENT_TAG);
        if (searchPlacesFragment != null) {
            searchPlacesFragment.onBackPressed();
        }
        // The fragment is told first, so it acts on the back press before the default handling
        // runs.
        super.onBackPressed();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_places);

        final Intent intent = getIntent();

        // An absent extra falls back to the default given here.
        final int weatherAppActivityBackgroundColorTheme =
                intent.getIntExtra("weatherAppActivityBackgroundColorTheme", 30);

        final WeatherAppBackgroundColorTheme backgroundColorThemeValue =
                WeatherAppBackgroundColorTheme.toWeatherAppBackgroundColor(weatherAppActivityBackgroundColorTheme);

        final WeatherConditionDrawable weatherConditionDrawable =
                CommonInjection.provideWeatherConditionDrawable(getApplicationContext());
        final View searchPlacesFrame = findViewById(R.id.search_places_frame);
        // The background goes on the same frame that hosts the fragment, so the fragment's content
        // is drawn over it.
        searchPlacesFrame.setBackground(weatherConditionDrawable.
                makeFullDrawable(backgroundColorThemeValue));

        // Only on first creation; after a recreation the fragment manager restores the fragment
        // already in the frame, and replacing it would discard its state.
        if (savedInstanceState == null) {
            final SearchPlacesFragment fragment = SearchPlacesFragment.newInstance();

            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            final FragmentTransaction fragmentTransactionBuilder =
                    supportFragmentManager.beginTransaction();
            fragmentTransactionBuilder.replace(
                    R.id.search_places_frame,
                    fragment,
                    SEARCH_PLACES_FRAGMENT_TAG);
            // commitNow adds the fragment at once, so onBackPressed can find it by tag right after
            // onCreate returns.
            fragmentTransactionBuilder.commitNow();
        }
    }
}
