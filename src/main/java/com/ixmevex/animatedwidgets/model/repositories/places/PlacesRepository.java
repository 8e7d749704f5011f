package com.ixmevex.animatedwidgets.model.repositories.places;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePrediction;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePredictions;

/**
 * Looks up places. Both methods block, so call them from a worker thread.
 */
public interface PlacesRepository {

    /**
     * Returns the predictions for the typed text.
     */
    AutocompletePredictions getAutocompletePredictions(String query);

    /**
     * Returns the location the prediction stands for.
     */
    LocationEntity getLocation(AutocompletePrediction autocompletePrediction);
}
