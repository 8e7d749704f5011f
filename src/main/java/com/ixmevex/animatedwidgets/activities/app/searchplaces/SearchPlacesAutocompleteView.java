/*
 * Turns typing in the toolbar search field into debounced place searches and shows progress with a
 * spinner. Each text change updates the clear button and clears messages in SearchPlacesView. It
 * then cancels any pending search on the handler and posts a new one after a delay that depends on
 * the text length. The keyboard search action searches at once instead. executeSearch asks
 * SearchPlacesModel for the user's found places when the text is blank, or for autocomplete
 * predictions otherwise. The spinner is shown before every search, but it is hidden here only on
 * the blank and error paths; the prediction path leaves it visible.
 */
package com.ixmevex.animatedwidgets.activities.app.searchplaces;

import android.app.Application;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * <p>Handles the {@link SearchPlacesFragment} search toolbar widget events and behaviour.</p>
 */
class SearchPlacesAutocompleteView {
    private static final String TAG = "SearchPlacesAutocomplet";
    private final EditText searchLocation;
    private final ImageButton clearSearchButton;
    /**
     * Bound to the looper of the thread that builds this view. It holds at most one pending
     * watcher search, because each text change removes all its callbacks before posting again.
     */
    private final Handler handler;
    private final SearchPlacesView searchPlacesView;
    private final Application application;
    private final ProgressBar progressBarSearch;
    private final SearchPlacesModel searchPlacesModel;

    SearchPlacesAutocompleteView(final View parentView,
                                 final SearchPlacesView searchPlacesView,
                                 final Application application,
                                 final SearchPlacesModel searchPlacesModel) {
        Validator.validateNotNull(parentView, "parentView");
        Validator.validateNotNull(searchPlacesView, "searchPlacesView");
        Validator.validateNotNull(application, "application");
        Validator.validateNotNull(searchPlacesModel, "searchPlacesModel");

        this.searchPlacesModel = searchPlacesModel;
        handler = new Handler();
        this.searchPlacesView = searchPlacesView;
        this.application = application;
        this.clearSearchButton = parentView.findViewById(R.id.clear_search_button);
        this.searchLocation = parentView.findViewById(R.id.search_location);
        // Restores a query kept by the model before the text listener is attached, so putting the
        // text back does not start a new search.
        if (searchPlacesModel.getQuery() != null) {
            this.searchLocation.setText(searchPlacesModel.getQuery());
            this.setClearSearchButtonState(searchPlacesModel.getQuery());
        }
        this.searchLocation.requestFocus();
        this.progressBarSearch = parentView.findViewById(R.id.progressBarSearch);
        this.setupSearchWidgetEvents();
    }

    private void setupSearchWidgetEvents() {
        // Clearing only empties the field. The text watcher then sees empty text and schedules a
        // zero-delay search, which loads the found places.
        this.clearSearchButton.setOnClickListener(v -> {
            Log.v(TAG, "In clearSearchButton.onClick");
            clearSearch();
        });
        this.searchLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String locationToSearch = getEnteredLocation();
                setClearSearchButtonState(locationToSearch);

                searchPlacesView.clearSearchLocationMessages();

                final long delay = getDelay(locationToSearch);
                // A null token removes every pending callback and message on this handler, which
                // cancels the previously scheduled search.
                handler.removeCallbacksAndMessages(null);

                showProgressBarSearch();
                // Passes false, so blank text loads found places instead of showing the
                // enter_location error.
                handler.postDelayed(() -> executeSearch(false), delay);
            }
        });
        this.searchLocation.setOnEditorActionListener((v, keyCode, event) -> {
            Log.v(TAG, "In clearSearchButton.onKey keyCode: " + keyCode);
            // Only the IME search action is consumed. Returning false for other actions leaves
            // them to the field's default handling.
            if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                searchPlacesView.clearSearchLocationMessages();

                showProgressBarSearch();
                executeSearch(true);
                return true;
            }

            return false;
        });
    }

    private void clearSearch() {
        this.searchLocation.setText("");
    }

    private void setClearSearchButtonState(final String locationToSearch) {
        // Null and empty text both hide the button. INVISIBLE keeps its layout space, so the field
        // does not shift when the button appears.
        if (locationToSearch == null || locationToSearch.length() == 0) {
            this.clearSearchButton.setVisibility(View.INVISIBLE);
        } else {
            this.clearSearchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty text gives 0 ms, one or two characters give 900 ms, and three or more give 700 ms. The
     * length counts untrimmed text, so two spaces wait 900 ms.
     */
    private long getDelay(final String locationToSearch) {
        if ((locationToSearch == null || locationToSearch.length() == 0)) {
            return 0;
        }
        if (locationToSearch.length() <= 2) {
            return 900;
        }

        return 700;
    }

    private String getEnteredLocation() {
        return this.searchLocation.getText().toString();
    }

    void showProgressBarSearch() {
        Log.v(TAG, "In showProgressBarSearch");
        this.progressBarSearch.setVisibility(View.VISIBLE);
    }

    void hideProgressBarSearch() {
        Log.v(TAG, "In hideProgressBarSearch");
        this.progressBarSearch.setVisibility(View.GONE);
    }

    /**
     * Returns true for empty or whitespace-only text. A null argument is rejected by
     * Validator.validateNotNull.
     */
    private boolean isEnteredLocationLengthNotValid(final String locationToSearch) {
        Validator.validateNotNull(locationToSearch, "locationToSearch");
        return locationToSearch.trim().length() == 0;
    }

    /**
     * Example: pressing search on the keyboard with "  " trims to empty and shows the
     * enter_location error. The same text from the watcher loads found places instead. Non-blank
     * text is trimmed and passed to loadAutocompletePredictions.
     */
    private void executeSearch(final boolean fromOnEditorActionListener) {
        Log.v(TAG, "In executeSearch");
        final String locationToSearch = getEnteredLocation().trim();

        if (fromOnEditorActionListener && isEnteredLocationLengthNotValid(locationToSearch)) {
            this.searchPlacesView.showErrorMessage(R.string.enter_location);
            this.hideProgressBarSearch();
            return;
        }

        if (getEnteredLocation().trim().length() == 0) {
            this.searchPlacesModel.loadUserFoundPlaces();
            this.hideProgressBarSearch();
            return;
        }

        this.searchPlacesModel.loadAutocompletePredictions(locationToSearch);
    }
}
