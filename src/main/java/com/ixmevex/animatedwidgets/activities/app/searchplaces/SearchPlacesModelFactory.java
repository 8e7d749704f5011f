/*
 * Supplies the view-model provider with a SearchPlacesModel built from the application and the use
 * cases obtained from SearchPlacesUseCaseInjection.
 */
package com.ixmevex.animatedwidgets.activities.app.searchplaces;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.SearchPlacesUseCaseInjection;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class SearchPlacesModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    SearchPlacesModelFactory(@NonNull final Application application) {
        Validator.validateNotNull(application, "application");
        this.application = application;
    }
    /**
     * modelClass is not checked: whatever class is requested, a SearchPlacesModel is returned
     * through an unchecked cast, so a mismatch only shows up as a ClassCastException where the
     * result is used. Each call builds fresh use cases from the injection helper.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new SearchPlacesModel(application,
                SearchPlacesUseCaseInjection.provideGetUserFoundPlacesUseCase(application),
                SearchPlacesUseCaseInjection.provideGetAutocompletePredictionsUseCase(
                        application),
                SearchPlacesUseCaseInjection.provideAddNewFoundLocationUseCase(
                        application),
                SearchPlacesUseCaseInjection.provideSetUseCurrentLocationDefaultUseCase(
                        application),
                SearchPlacesUseCaseInjection.provideSetDefaultLocationUseCase(application),
                SearchPlacesUseCaseInjection.provideDeleteLocationUseCase(application));
    }
}
