/*
 * Static factories that build the search-places use cases. Each factory rejects a null
 * Application, then fetches the aggregates that use case needs from AggregatesInjection or
 * PlacesAggregateInjection on every call and passes them to its constructor. The class keeps no
 * state of its own, so the factories can be called in any order.
 */
package com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases;

import android.app.Application;

import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.places.PlacesAggregate;
import com.ixmevex.animatedwidgets.model.agregates.places.PlacesAggregateInjection;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class SearchPlacesUseCaseInjection {
    /**
     * Builds the use case from the settings aggregate, the Application itself and the
     * location-detection aggregate, in that constructor order.
     */
    public static GetUserFoundPlacesUseCase provideGetUserFoundPlacesUseCase(
            final Application application) {
        Validator.validateNotNull(application, "application");

        final ApplicationSettingsAggregate applicationSettingsAggregate =
                AggregatesInjection.provideApplicationSettingsAggregate(application);
        return new GetUserFoundPlacesUseCase(applicationSettingsAggregate,
                application,
                AggregatesInjection.provideLocationDetectionAggregate(application));
    }

    /**
     * Needs only the places aggregate. The settings aggregate is not fetched for this use case.
     */
    public static GetAutocompletePredictionsUseCase provideGetAutocompletePredictionsUseCase(
            final Application application) {
        Validator.validateNotNull(application, "application");

        final PlacesAggregate placesAggregate =
                PlacesAggregateInjection.providePlacesAggregate(application);
        return new GetAutocompletePredictionsUseCase(placesAggregate);
    }

    /**
     * Passes the places aggregate first and the settings aggregate second, matching the
     * constructor's parameter order.
     */
    public static AddNewFoundLocationUseCase provideAddNewFoundLocationUseCase(
            final Application application) {
        Validator.validateNotNull(application, "application");

        final ApplicationSettingsAggregate applicationSettingsAggregate =
                AggregatesInjection.provideApplicationSettingsAggregate(application);
        final PlacesAggregate placesAggregate =
                PlacesAggregateInjection.providePlacesAggregate(application);
        return new AddNewFoundLocationUseCase(placesAggregate, applicationSettingsAggregate);
    }

    /**
     * Returns a SetDefaultPlaceUseCase whose constructor is package-private. This factory is how
     * code outside the package obtains one, and it depends only on the settings aggregate.
     */
    public static SetDefaultPlaceUseCase provideSetDefaultLocationUseCase(final Application application) {
        Validator.validateNotNull(application, "application");
        final ApplicationSettingsAggregate applicationSettingsAggregate =
                AggregatesInjection.provideApplicationSettingsAggregate(application);
        return new SetDefaultPlaceUseCase(applicationSettingsAggregate);
    }

    /**
     * Also builds from the settings aggregate alone, through the package-private constructor of
     * SetUseCurrentPlaceDefaultUseCase.
     */
    public static SetUseCurrentPlaceDefaultUseCase provideSetUseCurrentLocationDefaultUseCase(final Application application) {
        Validator.validateNotNull(application, "application");
        final ApplicationSettingsAggregate applicationSettingsAggregate =
                AggregatesInjection.provideApplicationSettingsAggregate(application);
        return new SetUseCurrentPlaceDefaultUseCase(applicationSettingsAggregate);
    }

    /**
     * Deletion depends only on the settings aggregate and needs no places aggregate.
     */
    public static DeleteLocationUseCase provideDeleteLocationUseCase(Application application) {
        Validator.validateNotNull(application, "application");
        final ApplicationSettingsAggregate applicationSettingsAggregate =
                AggregatesInjection.provideApplicationSettingsAggregate(application);
        return new DeleteLocationUseCase(applicationSettingsAggregate);
    }
}
