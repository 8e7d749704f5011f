/*
 * Stand-in for the Google Places SDK (GeoDataClient API), which Maven Central does not serve.
 * One row of the place list (gazetteer.csv).
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    final String id;
    final String name;
    final String countryName;
    private final LatLng latLng;

    Place(final String id, final String name, final String countryName, final LatLng latLng) {
        this.id = id;
        this.name = name;
        this.countryName = countryName;
        this.latLng = latLng;
    }

    public CharSequence getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
