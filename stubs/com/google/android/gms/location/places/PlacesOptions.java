/*
 * Stand-in for the Google Places SDK (GeoDataClient API), which Maven Central does not serve.
 * Options for Places.getGeoDataClient; the app passes null.
 */
package com.google.android.gms.location.places;

public final class PlacesOptions {
}
