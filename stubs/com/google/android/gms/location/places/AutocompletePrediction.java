/*
 * Stand-in for the Google Places SDK (GeoDataClient API), which Maven Central does not serve.
 * A prediction for a place of the list: primary text the name, secondary text the country.
 * The style argument is ignored (the app passes null), so the texts come back unstyled.
 */
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final Place place;

    AutocompletePrediction(final Place place) {
        this.place = place;
    }

    public String getPlaceId() {
        return place.id;
    }

    public CharSequence getFullText(final CharacterStyle matchStyle) {
        return place.name + ", " + place.countryName;
    }

    public CharSequence getPrimaryText(final CharacterStyle matchStyle) {
        return place.name;
    }

    public CharSequence getSecondaryText(final CharacterStyle matchStyle) {
        return place.countryName;
    }
}
