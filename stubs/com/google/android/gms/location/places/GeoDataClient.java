/*
 * Stand-in for the Google Places SDK (GeoDataClient API), which Maven Central does not serve.
 * Searches an offline list of world places, gazetteer.csv beside this file (name, country name,
 * ISO country code, latitude, longitude): predictions are the places whose name starts with the
 * query, ignoring case, at most five, in list order; a place id is "ISO code:name".
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class GeoDataClient {
    private static final int MAX_PREDICTIONS = 5;
    private static Map<String, Place> gazetteer;

    GeoDataClient() {
    }

    /**
     * Unlike the Places SDK, which queries Google's servers, biases results toward bounds and
     * narrows them by filter, this ignores both arguments and returns a task that is already
     * complete.
     */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(
            final String query, final LatLngBounds bounds, final AutocompleteFilter filter) {
        final String prefix = query.trim().toLowerCase(Locale.ROOT);
        final List<AutocompletePrediction> predictions = new ArrayList<>();
        for (final Place place : places().values()) {
            if (predictions.size() == MAX_PREDICTIONS) {
                break;
            }
            if (!prefix.isEmpty() && place.name.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                predictions.add(new AutocompletePrediction(place));
            }
        }
        return Tasks.forResult(new AutocompletePredictionBufferResponse(predictions));
    }

    public Task<PlaceBufferResponse> getPlaceById(final String... placeIds) {
        final List<Place> found = new ArrayList<>();
        for (final String placeId : placeIds) {
            final Place place = places().get(placeId);
            if (place != null) {
                found.add(place);
            }
        }
        return Tasks.forResult(new PlaceBufferResponse(found));
    }

    private static synchronized Map<String, Place> places() {
        if (gazetteer == null) {
            final Map<String, Place> places = new LinkedHashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    GeoDataClient.class.getResourceAsStream("gazetteer.csv"),
                    StandardCharsets.UTF_8))) {
                reader.readLine(); // header
                String line;
                while ((line = reader.readLine()) != null) {
                    final String[] field = line.split(",");
                    if (field.length != 5) {
                        continue;
                    }
                    final String id = field[2] + ":" + field[0];
                    places.put(id, new Place(id, field[0], field[1], new LatLng(
                            Double.parseDouble(field[3]), Double.parseDouble(field[4]))));
                }
            } catch (final IOException ex) {
                throw new IllegalStateException("Cannot read the place list", ex);
            }
            gazetteer = Collections.unmodifiableMap(places);
        }
        return gazetteer;
    }
}
