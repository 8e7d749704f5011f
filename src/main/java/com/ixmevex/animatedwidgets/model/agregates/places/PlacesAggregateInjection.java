/*
 * Checks that the application is non-null and builds a new PlacesAggregate on each call, wired to
 * the repository that PlacesRepositoryInjection provides for that application.
 */
package com.ixmevex.animatedwidgets.model.agregates.places;

import android.app.Application;

import com.ixmevex.animatedwidgets.model.repositories.places.PlacesRepositoryInjection;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * A factory class used to create {@link PlacesAggregate} instances.
 */
public class PlacesAggregateInjection {

    public static PlacesAggregate providePlacesAggregate(final Application application) {
        Validator.validateNotNull(application, "application");
        return new PlacesAggregate(PlacesRepositoryInjection.providePlacesRepository(application));
    }
}
