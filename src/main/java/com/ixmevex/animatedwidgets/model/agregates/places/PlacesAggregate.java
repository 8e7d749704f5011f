/*
 * Passes place search queries and chosen predictions straight to PlacesRepository and returns its
 * results unchanged. The only thing it adds is the non-null check on the repository at
 * construction.
 */
package com.ixmevex.animatedwidgets.model.agregates.places;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePrediction;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePredictions;
import com.ixmevex.animatedwidgets.model.repositories.places.PlacesRepository;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Gives the place search its predictions and locations. Both methods block, so call them from a
 * use-case executor.
 */
public class PlacesAggregate {
    private final PlacesRepository placesRepository;

    public PlacesAggregate(final PlacesRepository placesRepository) {
        Validator.validateNotNull(placesRepository, "placesRepository");
        this.placesRepository = placesRepository;
    }

    /**
     * The query goes to the repository unchecked, so any handling of an empty or null query is the
     * repository's.
     */
    public AutocompletePredictions getAutocompletePredictions(final String query) {
        return placesRepository.getAutocompletePredictions(query);
    }

    public LocationEntity getLocation(final AutocompletePrediction autocompletePrediction) {
        return placesRepository.getLocation(autocompletePrediction);
    }
}
