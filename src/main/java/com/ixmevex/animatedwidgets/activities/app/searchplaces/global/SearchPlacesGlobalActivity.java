package com.ixmevex.animatedwidgets.activities.app.searchplaces.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b.c.b.c.b.WeatherConditionDrawableProvider;
import b.d.a.a.a.b.j0.SearchPlacesGlobalFragment;
import b.d.a.a.a.b.j0.SearchPlacesState;
import b.d.a.a.a.d.BackgroundColorTheme;
import b.d.a.a.b.WeatherConditionDrawableMaker;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.weatherapp.R;

/**
 * Class that represents the activity used for searching places.
 */

public class SearchPlacesGlobalActivity extends AppCompatActivity {

    /**
     * Tag under which onCreate adds the fragment. tryNotifyUserSelectedLocation looks the fragment
     * up by this same tag.
     */
    private static final String SEARCH_PLACES_GLOBAL_FRAGMENT_TAG = "SearchPlacesGlobalFragmentTag";

    /**
     * The result has to be set before super.onBackPressed() finishes the activity, otherwise the
     * caller would not receive RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        tryNotifyUserSelectedLocation();
        super.onBackPressed();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_places);

        final Intent intent = getIntent();

        // Extras that are absent fall back to the defaults given here. Both the detect-location
        // option and ads default to true.
        final int weatherAppActivityBackgroundColorTheme =
                intent.getIntExtra("weatherAppActivityBackgroundColorTheme", 30);
        final boolean showAutomaticallyDetectLocationOption =
                intent.getBooleanExtra("showAutomaticallyDetectLocationOption", true);
        final boolean showAds =
                intent.getBooleanExtra("showAds", true);
        // Stays null when the caller passes no location, and is then passed on as null in the
        // fragment arguments.
        LocationEntity userSelectedLocation = null;
        if (intent.hasExtra("userSelectedLocation")) {
            userSelectedLocation = intent.getParcelableExtra("userSelectedLocation");
        }

        final BackgroundColorTheme backgroundColorThemeValue =
                BackgroundColorTheme.toWeatherAppBackgroundColor(weatherAppActivityBackgroundColorTheme);

        final WeatherConditionDrawableMaker weatherConditionDrawableMaker =
                WeatherConditionDrawableProvider.provideWeatherConditionDrawable(getApplicationContext());
        final View searchPlacesFrame = findViewById(R.id.search_places_frame);
        searchPlacesFrame.setBackground(weatherConditionDrawableMaker.
                makeFullDrawable(backgroundColorThemeValue));

        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            SearchPlacesGlobalFragment fragment = new SearchPlacesGlobalFragment();
            fragment.isSearching = false;
            fragment.isLoading = false;
            fragment.pendingSearch = null;

            final Bundle fragmentArguments = new Bundle();
            fragmentArguments.putBoolean("showAutomaticallyDetectLocationOption",
                    showAutomaticallyDetectLocationOption);
            fragmentArguments.putBoolean("showAds", showAds);
            fragmentArguments.putParcelable("userSelectedLocation", userSelectedLocation);
            fragment.setArguments(fragmentArguments);

            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            final FragmentTransaction fragmentTransactionBuilder =
                    supportFragmentManager.beginTransaction();
            fragmentTransactionBuilder.replace(
                    R.id.search_places_frame,
                    fragment,
                    SEARCH_PLACES_GLOBAL_FRAGMENT_TAG);
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            fragmentTransactionBuilder.commitNow();
        }
    }


    /**
     * Method that checks if a user location is chosen and, if so, sets the activity result to OK.
     */
    private void tryNotifyUserSelectedLocation() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final SearchPlacesGlobalFragment searchPlacesGlobalFragment =
                (SearchPlacesGlobalFragment)
                        fragmentManager.findFragmentByTag(SEARCH_PLACES_GLOBAL_FRAGMENT_TAG);

        // Nothing is set when the fragment is missing, not added, or has no state, so the result
        // stays as it was.
        if (searchPlacesGlobalFragment != null) {
            final Activity activity = searchPlacesGlobalFragment.getActivity();
            if (searchPlacesGlobalFragment.isAdded() && activity != null) {
                final SearchPlacesState state = searchPlacesGlobalFragment.state;
                if (state != null && state.hasSelectedLocation) {
                    // The result intent carries no data. The caller only learns that a location
                    // was selected.
                    final Intent intent = new Intent();
                    activity.setResult(Activity.RESULT_OK, intent);
                }
            }
        }
    }
}
