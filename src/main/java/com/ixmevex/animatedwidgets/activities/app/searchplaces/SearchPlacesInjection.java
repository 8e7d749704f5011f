/*
 * Builds the search screen's parts: a factory for SearchPlacesModel and a SearchPlacesView. Both
 * methods reject null arguments through Validator before constructing anything. The view method
 * also gets an AppInterstitialAd for the application from its injector and passes it into the
 * view.
 */
package com.ixmevex.animatedwidgets.activities.app.searchplaces;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.common.ads.admodinterstitial.AppInterstitialAd;
import com.ixmevex.animatedwidgets.activities.common.ads.admodinterstitial.AppInterstitialAdInjector;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * <p>Initializes and configures the model factory and the view.</p>
 */
class SearchPlacesInjection {
    /**
     * Meant for ViewModelProvider, which calls the factory only when its owner has no stored model
     * of that class yet.
     */
    static SearchPlacesModelFactory provideSearchPlacesModelFactory(final Application application) {
        Validator.validateNotNull(application, "application");
        return new SearchPlacesModelFactory(application);
    }

    static SearchPlacesView provideSearchPlacesView(final View parentView,
                                                    final Fragment parentFragment,
                                                    final SearchPlacesModel searchPlacesModel,
                                                    final Application application) {
        Validator.validateNotNull(parentView, "parentView");
        Validator.validateNotNull(parentFragment, "parentFragment");
        Validator.validateNotNull(searchPlacesModel, "searchPlacesModel");
        Validator.validateNotNull(application, "application");

        final AppInterstitialAd appInterstitialAd =
                AppInterstitialAdInjector.provideInterstitialAd(application);
        return new SearchPlacesView(parentView,
                parentFragment,
                searchPlacesModel,
                application,
                appInterstitialAd);
    }
}
