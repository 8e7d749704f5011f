/*
 * Hosts the place search screen as a fragment with its own toolbar and options menu. onCreateView
 * inflates the layout and installs its toolbar as the activity's action bar with an Up arrow.
 * onActivityCreated gets the SearchPlacesModel through ViewModelProvider and builds the
 * SearchPlacesView. onCreateOptionsMenu inflates the search menu and, only if the view and model
 * already exist, attaches a SearchPlacesAutocompleteView to the menu item's action view. Up
 * navigation and onBackPressed both set RESULT_OK on the activity when the view reports that
 * weather data should reload.
 */
package com.ixmevex.animatedwidgets.activities.app.searchplaces;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixmevex.weatherapp.R;

public class SearchPlacesFragment extends Fragment {
    private static final String TAG = "SearchLocationFragment";
    /**
     * Assigned in onActivityCreated and null before that. The menu and navigation code check this
     * field and searchPlacesView for null.
     */
    private SearchPlacesModel searchPlacesModel;
    private SearchPlacesView searchPlacesView;
    /**
     * Recreated in onCreateOptionsMenu and handed to searchPlacesView.
     */
    private SearchPlacesAutocompleteView searchPlacesAutocompleteView;

    public SearchPlacesFragment() {
    }

    public static SearchPlacesFragment newInstance() {
        return new SearchPlacesFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreate");
        super.onCreate(savedInstanceState);
        // Without this call the fragment would not receive onCreateOptionsMenu or
        // onOptionsItemSelected, and the search field is built in the former.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView =
                inflater.inflate(R.layout.fragment_search_places, container, false);

        // Add the toolbar
        final Toolbar toolbar = rootView.findViewById(R.id.main_toolbar);

        // Get a support ActionBar corresponding to this toolbar
        final AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // getActivity is cast without a type check, so the host must be an AppCompatActivity. The
        // null check covers a fragment that is not attached.
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(toolbar);
            final ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        Log.v(TAG, "In onOptionsItemSelected");
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                // The result intent carries no extras; only RESULT_OK tells the activity's caller
                // that weather data should reload. If the view is not built yet, no result is set.
                if (this.searchPlacesView != null && this.searchPlacesView.shouldReloadWeatherData()) {
                    final Intent returnIntent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                }
                // Navigates to the parent activity declared for this activity and finishes the
                // current one. Returning true marks the Up item as handled.
                NavUtils.navigateUpFromSameTask(getActivity());
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Application application = getActivity().getApplication();
        // Scoped to this fragment through ViewModelProvider, so the model outlives view
        // recreation and keeps the query.
        this.searchPlacesModel = new ViewModelProvider(this, SearchPlacesInjection.provideSearchPlacesModelFactory(application)).get(SearchPlacesModel.class);

        // Without a root view, searchPlacesView stays null and onCreateOptionsMenu later skips
        // attaching the search field.
        if (this.getView() != null) {
            this.searchPlacesView =
                    SearchPlacesInjection.provideSearchPlacesView(getView().findViewById(R.id.coordinator_layout),
                            this,
                            this.searchPlacesModel,
                            application
                    );
        }
    }

    /**
     * Only sets the activity result; it neither finishes nor navigates, so the back action itself
     * is left to the caller. It does nothing when the fragment is not added.
     */
    public void onBackPressed() {
        Log.v(TAG, "onBackPressed: ");
        if (!isAdded()) {
            return;
        }
        if (this.searchPlacesView != null && this.searchPlacesView.shouldReloadWeatherData()) {
            final Intent returnIntent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu,
                                    @NonNull final MenuInflater inflater) {
        Log.v(TAG, "In onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu, inflater);

        // Inflate the search
        inflater.inflate(R.menu.search_menu, menu);
        // The action view is taken from the menu inflated just above, before the isAdded and null
        // checks below.
        final RelativeLayout searchLocationLayout =
                (RelativeLayout) menu.findItem(R.id.menu_search_location).getActionView();

        if (!this.isAdded()) {
            return;
        }

        if (this.searchPlacesView == null) {
            Log.e(TAG, "onCreateOptionsMenu: searchPlacesView is null");
            return;
        }

        // A new SearchPlacesAutocompleteView is built each time the menu is created and replaces
        // the previous one in searchPlacesView. Its constructor puts the model's saved query back
        // into the field.
        if (this.searchPlacesModel != null) {
            this.searchPlacesAutocompleteView =
                    new SearchPlacesAutocompleteView(searchLocationLayout,
                            this.searchPlacesView,
                            getActivity().getApplication(),
                            searchPlacesModel);
            this.searchPlacesView.setSearchPlacesAutocompleteView(this.searchPlacesAutocompleteView);
        }
    }
}
