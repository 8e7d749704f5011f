package com.ixmevex.animatedwidgets.util.location;

import com.ixmevex.animatedwidgets.util.LocaleUtil;
import com.ixmevex.animatedwidgets.util.exceptions.places.NotFoundException;
import com.ixmevex.animatedwidgets.util.exceptions.places.PlacesInvalidRequestException;
import com.ixmevex.animatedwidgets.util.exceptions.places.PlacesOverQueryLimitException;
import com.ixmevex.animatedwidgets.util.exceptions.places.PlacesRequestDeniedException;
import com.ixmevex.animatedwidgets.util.exceptions.places.UnknownErrorException;
import com.ixmevex.animatedwidgets.util.network.HttpConnectionUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parent class for the {@link PlaceDetailsUtil} and {@link PlaceAutocompleteUtil}.
 */
public abstract class PlacesBase {
    /**
     * The status strings below are the values read from the "status" field of a response, and
     * checkStatus() compares against them.
     */
    private static final String TAG = PlacesBase.class.getSimpleName();
    public static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place";
    public static final String OUT_JSON = "/json";
    public static final String API_KEY = "YOUR_PLACES_API_KEY";

    public static final String OK = "OK";
    public static final String ZERO_RESULTS = "ZERO_RESULTS";
    public static final String OVER_QUERY_LIMIT = "OVER_QUERY_LIMIT";
    public static final String REQUEST_DENIED = "REQUEST_DENIED";
    public static final String INVALID_REQUEST = "INVALID_REQUEST";
    public static final String UNKNOWN_ERROR = "UNKNOWN_ERROR";
    public static final String NOT_FOUND = "NOT_FOUND";
    public static final String STATUS = "status";

    public final HttpConnectionUtil httpConnectionUtil;
    public final LocaleUtil localeUtil;

    /**
     * Creates an instance of the places base.
     *
     * @param httpConnectionUtil an instance of the http connection utility.
     * @param localeUtil         an instance of the locale utility.
     */
    public PlacesBase(
            final HttpConnectionUtil httpConnectionUtil,
            final LocaleUtil localeUtil) {
        this.httpConnectionUtil = httpConnectionUtil;
        this.localeUtil = localeUtil;
    }

    /**
     * Checks the status from the response.
     *
     * @param jsonObj the json object.
     * @throws JSONException
     * @throws PlacesOverQueryLimitException
     * @throws PlacesRequestDeniedException
     * @throws PlacesInvalidRequestException
     * @throws UnknownErrorException
     * @throws NotFoundException
     */
    public void checkStatus(final JSONObject jsonObj) throws JSONException {
        // A missing "status" field raises JSONException. Statuses are compared ignoring case.
        // ZERO_RESULTS is accepted like OK, so an empty result reaches the caller as data, not as
        // an exception. A status matching none of these constants returns without throwing.
        final String status = jsonObj.getString(STATUS);
        if (status.equalsIgnoreCase(OK) || status.equalsIgnoreCase(ZERO_RESULTS)) {
            return;
        } else if (status.equalsIgnoreCase(OVER_QUERY_LIMIT)) {
            throw new PlacesOverQueryLimitException("Over Query Limit");
        } else if (status.equalsIgnoreCase(REQUEST_DENIED)) {
            throw new PlacesRequestDeniedException("Request Denied");
        } else if (status.equalsIgnoreCase(INVALID_REQUEST)) {
            throw new PlacesInvalidRequestException("Invalid Request");
        } else if (status.equalsIgnoreCase(UNKNOWN_ERROR)) {
            throw new UnknownErrorException("Server-side error");
        } else if (status.equalsIgnoreCase(NOT_FOUND)) {
            throw new NotFoundException("The location was not found");
        }
    }

    /**
     * Gets the base url for places web service.
     *
     * @param type the path of the places service.
     * @return the base url.
     */
    public String getBaseUrl(final String type) {
        // The type is appended directly, so it has to carry its own leading "/". For example,
        // "/details" gives PLACES_API_BASE + "/details/json?key=..." followed by
        // "&type=geocode&language=" and the current language code. Callers append further
        // parameters with "&".
        final StringBuilder urlBuilder = new StringBuilder(PLACES_API_BASE);
        urlBuilder.append(type).append(OUT_JSON);
        urlBuilder.append("?key=").append(API_KEY);
        urlBuilder.append("&type=geocode");

        // Add the current language code for retrieving details in the correct language.
        final String currentLanguageCode = this.localeUtil.getCurrentLanguageCode();
        urlBuilder.append("&language=");
        urlBuilder.append(currentLanguageCode);
        return urlBuilder.toString();
    }
}
