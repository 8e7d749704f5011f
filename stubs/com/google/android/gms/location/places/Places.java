/*
 * Stand-in for the Google Places SDK (GeoDataClient API), which Maven Central does not serve.
 * Entry point: hands out a GeoDataClient that searches the offline place list.
 */
package com.google.android.gms.location.places;

import android.content.Context;

public final class Places {
    private Places() {
    }

    public static GeoDataClient getGeoDataClient(final Context context, final PlacesOptions options) {
        return new GeoDataClient();
    }
}
