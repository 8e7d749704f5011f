/*
 * Stand-in for the Google Places SDK (GeoDataClient API), which Maven Central does not serve.
 * The place list holds cities only, so the type filter narrows nothing.
 */
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }

    public static final class Builder {

        public Builder setTypeFilter(final int typeFilter) {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
