/*
 * Builds the places repository for an application, rejecting a null application before creating
 * the Android SDK backed implementation it returns.
 */
package com.ixmevex.animatedwidgets.model.repositories.places;

import android.app.Application;

import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * A factory class used to create {@link PlacesRepository} instances.
 */
public class PlacesRepositoryInjection {

    public static PlacesRepository providePlacesRepository(final Application application) {
        Validator.validateNotNull(application, "application");
        return new AndroidSdkPlacesRepository(application);
    }
}
