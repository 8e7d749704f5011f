/*
 * Holds one place suggestion: an id and display texts, plus an optional country code, coordinates
 * and admin name. The short constructor checks that the id and full text are neither null nor
 * empty and leaves the optional fields unset. The full constructor sets every field with no
 * checks. Getters return the fields as stored.
 */
package com.ixmevex.animatedwidgets.model.entities.places;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.Entity;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Autocomplete prediction for a place.
 */
public class AutocompletePrediction implements Entity {
    private final String placeId;
    private final String fullText;
    private final String primaryText;
    private final String secondaryText;
    private final String countryCode;
    /**
     * Boxed, so predictions made with the short constructor return null for the coordinates.
     */
    private Double latitude;
    private Double longitude;
    private String adminName1;

    public AutocompletePrediction(final String placeId, final String fullText, final String primaryText, final String secondaryText) {
        // Fails for a null or empty id before any field is set.
        Validator.validateNotNullOrEmpty(placeId, "placeId");
        Validator.validateNotNullOrEmpty(fullText, "fullText");

        this.placeId = placeId;
        this.fullText = fullText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        // countryCode is final and must be assigned here; latitude, longitude and adminName1 stay
        // null.
        countryCode = null;
    }

    /**
     * Unlike the short constructor, checks no argument. The primitive coordinates are boxed on
     * assignment, so on this path the coordinate getters never return null.
     */
    public AutocompletePrediction(final String placeId,
                                  final String fullText,
                                  final String primaryText,
                                  final String secondaryText,
                                  final String countryCode,
                                  final double latitude,
                                  final double longitude,
                                  final String adminName1) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.countryCode = countryCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.adminName1 = adminName1;
    }

    public String getAdminName1() {
        return this.adminName1;
    }

    /**
     * Gets the country code the prediction belongs to.
     *
     * @return the country code.
     */
    public String getCountryCode() {
        return this.countryCode;
    }

    @NonNull
    public String getFullText() {
        return fullText;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    @NonNull
    public String getPlaceId() {
        return placeId;
    }

    @Nullable
    public String getPrimaryText() {
        return primaryText;
    }

    @Nullable
    public String getSecondaryText() {
        return secondaryText;
    }
}
