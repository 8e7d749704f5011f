/*
 * Binds the search-places screen to SearchPlacesModel: it observes the model's three live data
 * holders, fills a RecyclerView with either saved places or autocomplete predictions, and forwards
 * taps from the adapters back to the model. A confirmed selection shows an interstitial ad and
 * then finishes the host activity with RESULT_OK; a deletion reloads the saved-place list and
 * flags that weather data should be reloaded. Progress indicators live in
 * SearchPlacesAutocompleteView, which is supplied afterwards through a setter, and errors appear
 * as text in the message view above the list.
 */
package com.ixmevex.animatedwidgets.activities.app.searchplaces;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.animatedwidgets.activities.app.searchplaces.adapters.AutocompletePlacesAdapter;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.adapters.UserFoundPlacesAdapter;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.FoundPlacesUi;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.PlaceUiEntity;
import com.ixmevex.animatedwidgets.activities.common.ads.admodinterstitial.AppInterstitialAd;
import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePrediction;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePredictions;
import com.ixmevex.animatedwidgets.util.exceptions.HttpConnectionException;
import com.ixmevex.animatedwidgets.util.exceptions.NoNetworkConnectionException;
import com.ixmevex.animatedwidgets.util.exceptions.places.PlacesException;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

public class SearchPlacesView {
    private static final String TAG = "SearchPlacesView";

    private final Application application;
    private final SearchPlacesModel searchPlacesModel;

    private CoordinatorLayout coordinatorLayout;
    private RecyclerView locations;
    private TextView searchLocationMessage;
    private SearchPlacesAutocompleteView searchPlacesAutocompleteView;
    /**
     * Set once a place deletion succeeds and never reset here; read by the owner through
     * shouldReloadWeatherData.
     */
    private boolean reloadWeatherData;
    private final Fragment parentFragment;
    private final AppInterstitialAd appInterstitialAd;

    SearchPlacesView(View parentView,
                     Fragment parentFragment,
                     SearchPlacesModel searchPlacesModel,
                     Application application,
                     AppInterstitialAd appInterstitialAd) {
        Validator.validateNotNull(parentView, "parentView");
        Validator.validateNotNull(parentFragment, "parentFragment");
        Validator.validateNotNull(searchPlacesModel, "searchPlacesModel");
        Validator.validateNotNull(application, "application");
        Validator.validateNotNull(appInterstitialAd, "appInterstitialAd");
        this.reloadWeatherData = false;
        this.appInterstitialAd = appInterstitialAd;
        // The ad is requested up front so it can be ready by the time a place is selected.
        this.appInterstitialAd.loadAd();
        this.parentFragment = parentFragment;
        this.application = application;
        this.searchPlacesModel = searchPlacesModel;
        this.coordinatorLayout = (CoordinatorLayout) parentView
                .findViewById(R.id.coordinator_layout);

        this.locations = (RecyclerView) parentView.findViewById(R.id.locations);
        this.locations.setHasFixedSize(true);
        this.locations.setLayoutManager(new LinearLayoutManager(
                application.getApplicationContext()));

        this.searchLocationMessage = (TextView) parentView
                .findViewById(R.id.search_location_message);
        // Observers are registered in the constructor; the first getPlacesLiveData call inside
        // also starts loading saved places.
        setupEvents();
        // The autocomplete view is not set yet at this point, so this call has no visible effect.
        showProgress();
    }

    private void showErrorMessage(Exception ex) {
        Validator.validateNotNull(ex, "ex");
        Log.e(TAG, ex.getMessage(), ex);
        // Mapping: no network shows the enable-internet text; HTTP, places and app exceptions show
        // the generic retrieval error; any other type is rethrown wrapped in
        // AnimatedWidgetException, so it propagates out of the observer instead of being shown.
        int errorMessage = R.string.error_cannot_retrieve_locations;
        if (ex instanceof NoNetworkConnectionException) {
            errorMessage = R.string.error_enable_internet;
        } else if (ex instanceof HttpConnectionException ||
                ex instanceof PlacesException ||
                ex instanceof  AnimatedWidgetException){
            errorMessage = R.string.error_cannot_retrieve_locations;
        } else{
            throw new AnimatedWidgetException(ex.getMessage(), ex);
        }
        showErrorMessage(errorMessage);
    }

    private void setupEvents() {

        searchPlacesModel.getPlacesLiveData()
                .onNonNullSuccessListener(placesContainer -> {
                    // A container with predictions holds a search result; otherwise it holds the
                    // saved places.
                    if (placesContainer.hasAutocompletePredictions()){
                        showAutocompletePredictions(placesContainer.getAutocompletePredictions());
                    } else {
                        showUserFoundPlaces(placesContainer.getFoundPlacesUi());
                    }
                    hideProgress();
                }).onFailureListener((ex) -> {
                    hideProgress();
                    showErrorMessage(ex);
                }).onLoadingListener(placesContainer  -> showProgress()).observe(parentFragment);

        searchPlacesModel.getPlaceSelectedLiveData()
                .onNonNullSuccessListener(placeUiEntityEvent -> {
                    // Only an event not yet handled shows the ad and leaves the screen, so a value
                    // redelivered to a new observer does not repeat that.
                    if (placeUiEntityEvent.hasBeenNotHandled()) {
                        // goToParentActivity is passed as the callback the ad invokes.
                        appInterstitialAd.displayAd(this::goToParentActivity);

                    }
                    hideProgress();
                })
                .onFailureListener((ex) -> {
                    hideProgress();
                    showErrorMessage(ex);
                })
                .onLoadingListener(placeUiEntityEvent -> showProgress())
                .observe(parentFragment);

        searchPlacesModel.getPlaceDeletedLiveData()
                .onNonNullSuccessListener(placeUiEntityEvent -> {
                    if (placeUiEntityEvent.hasBeenNotHandled()) {
                        // A deletion changes the saved places, so the flag is raised and the list
                        // reloaded; progress is hidden by the places observer once that load
                        // finishes.
                        reloadWeatherData = true;
                        searchPlacesModel.loadUserFoundPlaces();
                    }
                })
                .onFailureListener((ex) -> {
                    hideProgress();
                    // Deletion errors show a fixed location message instead of going through the
                    // exception mapping.
                    showErrorMessage(R.string.location_error);
                })
                .onLoadingListener(placeUiEntityEvent -> showProgress())
                .observe(parentFragment);
    }

    private void goToParentActivity() {
        // The ad callback can run after the fragment is detached, when there is no host activity
        // to set a result on.
        if (!parentFragment.isAdded()) {
            return;
        }

        Intent intentBackToApp = new Intent();
        parentFragment.getActivity().setResult(Activity.RESULT_OK, intentBackToApp);
        parentFragment.getActivity().finish();
    }

    private void showProgress() {
        // Null until setSearchPlacesAutocompleteView is called; until then progress calls do
        // nothing.
        if (this.searchPlacesAutocompleteView != null) {
            this.searchPlacesAutocompleteView.showProgressBarSearch();
        }
    }

    private void hideProgress() {
        if (this.searchPlacesAutocompleteView != null) {
            this.searchPlacesAutocompleteView.hideProgressBarSearch();
        }
    }

    private void showUserFoundPlaces(final FoundPlacesUi placeUi) {
        Log.d(TAG, "showUserFoundPlaces: ");
        Validator.validateNotNull(placeUi, "placeUi");
        locations.setAdapter(new UserFoundPlacesAdapter(placeUi, this));
    }

    private void showAutocompletePredictions(
            final AutocompletePredictions autocompletePredictions) {
        Log.d(TAG, "showAutocompletePredictions: ");
        Validator.validateNotNull(autocompletePredictions, "autocompletePredictions");
        locations.setAdapter(new AutocompletePlacesAdapter(autocompletePredictions, this));
        // An empty result shows the no-location message; that call installs another empty adapter
        // in place of this one.
        if (autocompletePredictions.size() == 0) {
            setSearchLocationMessages(R.string.no_location_found);
        }
    }

    void clearSearchLocationMessages() {
        searchLocationMessage.setVisibility(View.GONE);
        searchLocationMessage.setText("");
    }

    private void setSearchLocationMessages(int messageResourceId) {
        String message = this.application.getString(messageResourceId);
        this.searchLocationMessage.setVisibility(View.VISIBLE);
        this.searchLocationMessage.setText(message);
        // The list is cleared with an empty predictions adapter so a message never sits above
        // stale rows.
        this.locations.setAdapter(new AutocompletePlacesAdapter(new AutocompletePredictions(), this));
    }

    void showErrorMessage(int messageResourceId) {
        // Skipped when the fragment is detached, since task results can arrive after its views are
        // gone.
        if (!parentFragment.isAdded()) {
            return;
        }

        setSearchLocationMessages(messageResourceId);
    }

    /**
     * Called by the adapters, which receive this view when they are constructed.
     */
    public void onFoundPlaceSelected(PlaceUiEntity placeUiEntity) {
        searchPlacesModel.setDefaultPlace(placeUiEntity);
    }

    public void onFoundPlaceDeleted(PlaceUiEntity placeUiEntity) {
        searchPlacesModel.deletePlace(placeUiEntity);
    }

    public void onAutocompletePredictionSelected(AutocompletePrediction autocompletePrediction) {
        Validator.validateNotNull(autocompletePrediction, "autocompletePrediction");
        searchPlacesModel.addLocation(autocompletePrediction);
    }

    void setSearchPlacesAutocompleteView(
            SearchPlacesAutocompleteView searchPlacesAutocompleteView) {
        this.searchPlacesAutocompleteView = searchPlacesAutocompleteView;
    }

    boolean shouldReloadWeatherData() {
        return this.reloadWeatherData;
    }
}
