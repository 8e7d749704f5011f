/*
 * Fetches details for a place ID over HTTP and turns the JSON reply into a PlaceDetailsEntity.
 * getPlaceDetails builds the URL from the inherited base URL plus the encoded ID, reads the
 * response through the inherited httpConnectionUtil, and hands it to parseJson. parseJson calls
 * checkStatus before reading any field, then collects name, address, coordinates, UTC offset and
 * the country address component through the helper lookups. Malformed JSON becomes
 * InvalidResponseException, an encoding failure becomes PlacesException, and a missing country
 * falls back to a localized string.
 */
package com.ixmevex.animatedwidgets.util.location;

import android.content.Context;

import com.ixmevex.animatedwidgets.model.exceptions.InvalidResponseException;

import com.ixmevex.animatedwidgets.util.LocaleUtil;
import com.ixmevex.animatedwidgets.util.exceptions.places.PlacesException;
import com.ixmevex.animatedwidgets.util.network.HttpConnectionUtil;
import com.ixmevex.weatherapp.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the PlaceDetails web service API.
 * Returns more detailed information about the location identified by a place ID.
 */
public class PlaceDetailsUtil extends PlacesBase {

    /**
     * Used only to read the fallback country text when the reply has no country component.
     */
    private final Context applicationContext;

    /**
     * Creates a new instance of this class.
     *
     * @param httpConnectionUtil the http connection util
     * @param localeUtil the application localization util
     * @param applicationContext the application context
     */
    public PlaceDetailsUtil(final HttpConnectionUtil httpConnectionUtil, final LocaleUtil localeUtil,
                            final Context applicationContext) {
        super(httpConnectionUtil, localeUtil);
        this.applicationContext = applicationContext;
    }


    private String getUrl(final String location) throws UnsupportedEncodingException {
        String baseUrl = this.getBaseUrl(TYPE_DETAILS);
        // The ID is URL-encoded as UTF-8 so spaces or '&' cannot break the query, and it is
        // appended with '&' to whatever query the base URL already carries.
        return new StringBuilder(baseUrl).append("&placeid=").append(URLEncoder.encode(location, "utf8")).toString();
    }

    private PlaceDetailsEntity parseJson(final String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Runs before any field is read, so an exception from it stops parsing before an
            // entity is built.
            this.checkStatus(jsonObject);

            // getJSONObject throws when "result" is absent, which surfaces as
            // InvalidResponseException. The fields below use opt* reads and tolerate missing keys.
            JSONObject resultJsonObject = jsonObject.getJSONObject(RESULT);
            String placeName = resultJsonObject.optString(NAME, "");
            String formattedAddress = resultJsonObject.optString(FORMATTED_ADDRESS, null);
            // Null when geometry or location is absent. NaN when location exists but lacks the
            // key, because that is what optDouble returns.
            Double latitude = getGeometryLocation(resultJsonObject, LAT);
            Double longitude = getGeometryLocation(resultJsonObject, LNG);
            // optLong returns 0 for a missing key, so a missing offset reads the same as an offset
            // of zero.
            Long timeZoneOffset = resultJsonObject.optLong(UTC_OFFSET);
            AddressComponent cityName = getAddressComponent(COUNTRY, resultJsonObject);
            if(cityName == null){
                // The same localized text fills both the short and the long name.
                String unknownCountry = this.applicationContext.getString(R.string.your_country);
                cityName = new AddressComponent(unknownCountry, unknownCountry);
            }

            return new PlaceDetailsEntity(latitude, longitude, placeName, cityName.longName,
                    timeZoneOffset, cityName.shortName, formattedAddress);

        } catch (JSONException e) {
            String errorMessage = "The json response is invalid: " + jsonString;
            throw new InvalidResponseException(errorMessage, e);
        }
    }

    /**
     * Walks result.geometry.location and reads the requested coordinate key.
     */
    private Double getGeometryLocation(final JSONObject jsonObject, final String coordinate) {
        JSONObject geometryJsonObject = jsonObject.optJSONObject(GEOMETRY);
        Double geometryLocation = null;

        if (geometryJsonObject != null) {
            JSONObject resultJsonObject = geometryJsonObject.optJSONObject(LOCATION);
            if (resultJsonObject != null) {
                geometryLocation = resultJsonObject.optDouble(coordinate);
            }
        }

        return geometryLocation;
    }

    /**
     * Scans the components in order and returns the first whose types match. For example, with
     * [{types:["locality"]}, {types:["country","political"]}] and type "country", index 0 fails,
     * index 1 matches and later entries are ignored. Returns null when the array is missing or
     * nothing matches.
     */
    private AddressComponent getAddressComponent(final String addressComponentType, final JSONObject jsonObject) throws JSONException {

        JSONArray addressComponentsJsonArray = jsonObject.optJSONArray(ADDRESS_COMPONENTS);

        if (addressComponentsJsonArray == null) {
            return null;
        }

        for (int index = 0; index < addressComponentsJsonArray.length(); index++) {
            JSONObject addressComponentsJsonObjectItem = addressComponentsJsonArray.getJSONObject(index);

            boolean hasAddressComponent = hasAddressComponentType(addressComponentType, addressComponentsJsonObjectItem);

            if (hasAddressComponent) {
                String shortName = addressComponentsJsonObjectItem.optString(SHORT_NAME, null);
                String longName = addressComponentsJsonObjectItem.optString(LONG_NAME, null);

                return new AddressComponent(shortName, longName);
            }
        }

        return null;
    }

    /**
     * The comparison ignores case, so "Country" matches "country". A component without a types
     * array never matches.
     */
    private boolean hasAddressComponentType(final String addressComponentType, final JSONObject jsonObject) throws JSONException {
        JSONArray typesJsonArray = jsonObject.optJSONArray(TYPES);
        if (typesJsonArray == null) {
            return false;
        }

        for (int k = 0; k < typesJsonArray.length(); k++) {
            String currentType = typesJsonArray.getString(k);
            if (currentType.compareToIgnoreCase(addressComponentType) == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns more detailed information about the location identified by a place ID.
     *
     * @param placeId Place Id
     * @return more detailed information about the location identified by a place ID.
     */
    public PlaceDetailsEntity getPlaceDetails(final String placeId) {
        final String plainPlaceDetailsJsonString;

        try {
            String url = this.getUrl(placeId);
            plainPlaceDetailsJsonString = this.httpConnectionUtil.getHttpResponse(url);
            return this.parseJson(plainPlaceDetailsJsonString);
        } catch (UnsupportedEncodingException e) {
            // Only the encoding failure is caught here. Exceptions from the HTTP call or from
            // parseJson propagate unchanged.
            throw new PlacesException(e.getMessage(), e);
        }
    }

    /**
     * The enclosing class can use the private constructor and read the private fields, which is
     * how parseJson gets the names.
     */
    public static class AddressComponent {
        private AddressComponent(final String shortName, final String longName) {
            this.shortName = shortName;
            this.longName = longName;
        }

        private String shortName;
        private String longName;
    }

    private static final String TYPE_DETAILS = "/details";
    private static final String TAG = "PlaceAutocompleteUtil";

    /**
     * JSON keys of the place details reply, read by parseJson and its helpers.
     */
    private static final String RESULT = "result";
    private static final String LAT = "lat";
    private static final String NAME = "name";
    private static final String LONG_NAME = "long_name";
    private static final String SHORT_NAME = "short_name";
    private static final String GEOMETRY = "geometry";
    private static final String LOCATION = "location";
    private static final String ADDRESS_COMPONENTS = "address_components";
    private static final String TYPES = "types";
    private static final String COUNTRY = "country";
    private static final String FORMATTED_ADDRESS = "formatted_address";
    private static final String LNG = "lng";
    private static final String UTC_OFFSET = "utc_offset";
}
