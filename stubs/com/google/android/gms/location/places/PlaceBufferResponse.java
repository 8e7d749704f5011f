/*
 * Stand-in for the Google Places SDK (GeoDataClient API), which Maven Central does not serve.
 * The places found for the requested ids (unknown ids are left out).
 */
package com.google.android.gms.location.places;

import java.util.List;

public final class PlaceBufferResponse {
    private final List<Place> places;

    PlaceBufferResponse(final List<Place> places) {
        this.places = places;
    }

    public int getCount() {
        return places.size();
    }

    public Place get(final int index) {
        return places.get(index);
    }

    public void release() {
    }
}
