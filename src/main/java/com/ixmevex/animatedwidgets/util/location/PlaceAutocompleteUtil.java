package com.ixmevex.animatedwidgets.util.location;

import com.ixmevex.animatedwidgets.model.exceptions.InvalidResponseException;

import com.ixmevex.animatedwidgets.util.LocaleUtil;
import com.ixmevex.animatedwidgets.util.exceptions.HttpConnectionException;
import com.ixmevex.animatedwidgets.util.network.HttpConnectionUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the PlaceAutocomplete web service API.
 * Returns place predictions in response to an HTTP request.
 * The request specifies a textual search string and optional geographic bounds. The service can be
 * used to provide autocomplete functionality for text-based geographic searches, by returning places
 * such as businesses, addresses and points of interest as a user types.
 */
public class PlaceAutocompleteUtil extends PlacesBase {

    /**
     * Creates a new instance of this class.
     *
     * @param httpConnectionUtil the http connection util
     * @param localeUtil the application localization util
     */
    public PlaceAutocompleteUtil(final HttpConnectionUtil httpConnectionUtil, final LocaleUtil localeUtil) {
        super(httpConnectionUtil, localeUtil);
    }

    private String getUrl(final String query) throws UnsupportedEncodingException {
        String baseUrl = this.getBaseUrl(TYPE_AUTOCOMPLETE);
        // Appended with '&', so the base URL must already hold a query string. The query is
        // form-encoded, so "Main St" becomes "Main+St". A null query throws NullPointerException.
        return new StringBuilder(baseUrl).append("&input=").append(URLEncoder.encode(query, "utf8")).toString();
    }

    private ArrayList<PlaceAutocompleteEntity> parseJson(final String jsonString) {

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Status is checked before predictions are read, so an error response goes through
            // checkStatus rather than failing as a missing field.
            this.checkStatus(jsonObject);

            JSONArray jsonPredictions = jsonObject.getJSONArray("predictions");
            ArrayList<PlaceAutocompleteEntity> predictedLocations = new ArrayList<>(jsonPredictions.length());

            // Order follows the response. An empty array gives an empty list.
            for (int index = 0; index < jsonPredictions.length(); index++) {
                JSONObject predictionJsonObject = jsonPredictions.getJSONObject(index);
                // A prediction missing description or place_id fails the whole response, not just
                // that entry.
                String description = predictionJsonObject.getString("description");
                String placeId = predictionJsonObject.getString("place_id");
                PlaceAutocompleteEntity placeAutocompleteEntity = new PlaceAutocompleteEntity(description, placeId);
                predictedLocations.add(placeAutocompleteEntity);
            }

            return predictedLocations;
        } catch (JSONException e) {
            // The full response text goes into the message, so the message can be long.
            String errorMessage = "The json response is invalid: " + jsonString;
            throw new InvalidResponseException(errorMessage, e);
        }
    }

    /**
     * Gets the possible locations based on the input location.
     *
     * @param location Any of: street address (1234 Main St), city (Riverside), state (FL)
     * @return the possible locations based on the input location.
     */
    public ArrayList<PlaceAutocompleteEntity> getLocations(final String location) {
        try {
            String url = this.getUrl(location);
            String responseString = this.httpConnectionUtil.getHttpResponse(url);
            return this.parseJson(responseString);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is reported as HttpConnectionException.
            throw new HttpConnectionException(e.getMessage(), e);
        }
    }

    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String TAG = "PlaceAutocompleteUtil";
}
