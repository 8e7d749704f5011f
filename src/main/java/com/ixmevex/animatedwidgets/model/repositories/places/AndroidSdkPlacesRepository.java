/*
 * Turns a text query into app-level autocomplete predictions, and a chosen prediction into a
 * LocationEntity with coordinates, using one Google Play services GeoDataClient. Both public
 * methods block on Tasks.await until the SDK task finishes, so the calling thread waits for the
 * network round trip. Results are copied out of the SDK buffer responses into plain objects, and
 * each buffer is released in a finally block. Failures surface as PlacesException, except a
 * network-error status during autocomplete, which becomes NoNetworkConnectionException.
 */
package com.ixmevex.animatedwidgets.model.repositories.places;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePredictions;
import com.ixmevex.animatedwidgets.model.exceptions.PlacesException;
import com.ixmevex.animatedwidgets.util.exceptions.NoNetworkConnectionException;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.concurrent.ExecutionException;

public class AndroidSdkPlacesRepository implements PlacesRepository {
    private final static String TAG= AndroidSdkPlacesRepository.class.getSimpleName();
    /**
     * Created once in the constructor and shared by both lookups, so every request goes through
     * the same client.
     */
    @NonNull
    private final GeoDataClient geoDataClient;

    AndroidSdkPlacesRepository(@NonNull final Application application){
        Log.d(TAG, "AndroidSdkPlacesRepository: ");
        Validator.validateNotNull(application, "application");

        // The client is built from the application context, with null passed as the second
        // argument.
        geoDataClient = Places.getGeoDataClient(application.getApplicationContext(), null);
    }

    /**
     * Maps null to an empty string so the text fields of a stored prediction are never null; an
     * empty sequence also comes back as "".
     */
    @NonNull
    private String convertToString(@Nullable final CharSequence charSequence){
        if (charSequence == null){
            return "";
        }

        return charSequence.toString() ;
    }

    /**
     * Stricter than convertToString: both null and "" throw PlacesException, because getLocation
     * cannot build a location without a place name.
     */
    @NonNull
    private String convertToStringWithException(@Nullable final CharSequence charSequence){
        if (charSequence == null ||
                charSequence.length() == 0 ){
            throw new PlacesException("The char sequence is null or empty");
        }

        return charSequence.toString();
    }
    /**
     * Query must be non-null and non-empty. The result may be empty when the SDK returns nothing
     * usable. Predictions without a place ID are dropped because getLocation needs that ID to look
     * the place up.
     */
    @NonNull
    @Override
    public AutocompletePredictions getAutocompletePredictions(@NonNull final String query) {
        Log.d(TAG, "getAutocompletePredictions: ");
        Validator.validateNotNullOrEmpty(query, "query");
        AutocompletePredictions result = new AutocompletePredictions();

        final AutocompleteFilter autocompleteFilter =
                new AutocompleteFilter.Builder().setTypeFilter(4).build();

        final Task<AutocompletePredictionBufferResponse> autocompletePredictionBufferResponse
                = geoDataClient.getAutocompletePredictions(query, null, autocompleteFilter);

        // Declared outside the try so the finally block can release the buffer even when an
        // exception is thrown.
        AutocompletePredictionBufferResponse autocompleteResponse = null;
        try{
            // Blocks until the task completes; a failed task arrives here as ExecutionException
            // wrapping the task's own exception.
            autocompleteResponse = Tasks.await(autocompletePredictionBufferResponse);
            if (autocompleteResponse != null){
                for (final AutocompletePrediction autocompletePrediction : autocompleteResponse) {
                    if (autocompletePrediction.getPlaceId() != null &&
                            !autocompletePrediction.getPlaceId().isEmpty()){
                        // Fully qualified because the SDK's AutocompletePrediction is imported
                        // under the same simple name; the text getters get null as their style
                        // argument.
                        result.add(new com.ixmevex.animatedwidgets.model.entities.places.AutocompletePrediction(
                                    autocompletePrediction.getPlaceId(),
                                    convertToString(autocompletePrediction.getFullText(null)),
                                    convertToString(autocompletePrediction.getPrimaryText(null)),
                                    convertToString(autocompletePrediction.getSecondaryText(null))));
                    }
                }
            }
        } catch (final ExecutionException executionException){
            Throwable cause = executionException.getCause();
            // Only an ApiException whose status is NETWORK_ERROR is mapped to
            // NoNetworkConnectionException, and it wraps the whole ExecutionException; any other
            // cause is rewrapped directly into PlacesException.
            if (cause instanceof ApiException
                    && ((ApiException) cause).getStatusCode() == CommonStatusCodes.NETWORK_ERROR) {
                throw new NoNetworkConnectionException(
                        executionException.getMessage(), executionException);
            } else {
                throw new PlacesException(cause.getMessage(), cause);
            }
        } catch (final Exception ex){
            throw new PlacesException(ex.getMessage(), ex);
        }finally {
            // A failure while releasing is only logged, so it cannot replace the result or the
            // exception already thrown.
            if (autocompleteResponse != null){
                try{
                    autocompleteResponse.release();
                } catch (final Exception ex){
                    Log.e(TAG, "getAutocompletePredictions: ", ex);
                }
            }
        }

        return result;
    }

    /**
     * Fetches the place by the prediction's ID and uses only the first returned place. Its name
     * must be non-empty and its coordinates non-null. The secondary text goes into both the second
     * and sixth constructor arguments, and null goes into the fifth.
     */
    @NonNull
    @Override
    public LocationEntity getLocation(@NonNull final com.ixmevex.animatedwidgets.model.entities.places.AutocompletePrediction autocompletePrediction) {
        Validator.validateNotNull(autocompletePrediction, "autocompletePrediction");

        final Task<PlaceBufferResponse> placeBufferResponse = geoDataClient.getPlaceById(autocompletePrediction.getPlaceId());
        LocationEntity result = null;
        PlaceBufferResponse response = null;
        try {
            response = Tasks.await(placeBufferResponse);
            // A null response or a count of zero is treated as an unknown place ID.
            if (response != null && response.getCount() != 0){
                final Place place = response.get(0);
                final String name = convertToStringWithException(place.getName());
                final LatLng latLng = place.getLatLng();
                if (latLng == null){
                    throw new PlacesException("The place lat long is null.");
                }
                result = new LocationEntity(name,
                        autocompletePrediction.getSecondaryText(),
                        latLng.latitude,
                        latLng.longitude,
                        null,
                        autocompletePrediction.getSecondaryText());
            }else{
                // This exception and the two checks above are caught below and rewrapped, so the
                // caller gets a PlacesException whose cause is the original PlacesException.
                throw new PlacesException("Invalid place id: " + autocompletePrediction.getPlaceId());
            }
        }catch (final Exception e){
            // Unlike autocomplete, a network failure here is not mapped to
            // NoNetworkConnectionException.
            throw new PlacesException(e.getMessage(), e);
        } finally {
                if (response != null){
                    try{
                        response.release();
                    } catch (final Exception ex){
                        Log.e(TAG, "getLocation: ", ex);
                    }
                }
            }

        // Never null here: every path that leaves result unset throws first.
        return result;
    }
}
