package com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases;

import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePredictions;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This class contains a generic recyclerView data.
 * The recyclerview data can be
 *      a list of optionally autodetect location and non autodetected locations entities
 *      a list of autocomplete predictions entities
 */
public class PlacesContainer {

    /**
     * The locations to show
     */
    private final FoundPlacesUi foundPlacesUi;

    /**
     * The predictions to show
     */
    private final AutocompletePredictions autocompletePredictions;

    /**
     * The constructor of this class for a list of FoundPlacesUi
     * @param foundPlacesUi the foundPlacesUi entity
     */
    public PlacesContainer(final FoundPlacesUi foundPlacesUi) {
        // Each constructor sets exactly one of the two fields, and the other stays null.
        Validator.validateNotNull(foundPlacesUi, "foundPlacesUi");
        this.foundPlacesUi = foundPlacesUi;
        this.autocompletePredictions = null;
    }

    /**
     * The constructor of thid class for autocompletePredictions
     * @param autocompletePredictions the autocompletePredictions entity
     */
    public PlacesContainer(final AutocompletePredictions autocompletePredictions){
        Validator.validateNotNull(autocompletePredictions, "autocompletePredictions");
        this.foundPlacesUi = null;
        this.autocompletePredictions = autocompletePredictions;
    }

    /**
     * Indicates if the container has autocomplete predictions
     * @return true if the container has autocomplete predictions
     */
    public boolean hasAutocompletePredictions(){
        // The chosen constructor decides the result, and it never changes because both fields are
        // final.
        return this.autocompletePredictions != null;
    }

    /**
     * Gets the found places ui
     *
     * @return the found places, or an empty collection if there are none
     */
    public FoundPlacesUi getFoundPlacesUi() {
        // A new empty instance is returned on every call when the container holds predictions, so
        // anything added to it is not kept.
        return this.foundPlacesUi == null ? new FoundPlacesUi() : this.foundPlacesUi;
    }

    /**
     * Gets the autocomplete predictions
     *
     * @return the autocomplete predictions, or empty predictions if there are none
     */
    public AutocompletePredictions getAutocompletePredictions() {
        // A new empty instance is returned on every call when the container holds found places, so
        // callers never receive null.
        return this.autocompletePredictions == null ? new AutocompletePredictions() : this.autocompletePredictions;
    }
}
