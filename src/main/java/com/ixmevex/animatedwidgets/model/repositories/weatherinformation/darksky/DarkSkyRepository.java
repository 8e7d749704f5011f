/*
 * Implements the weather repository. It builds a forecast URL from the base address, key,
 * coordinates, units and optional language, then fetches the URL through HttpConnectionUtil and
 * reads the body with Gson. The parsed response goes to the converter together with the requested
 * language, the API language (null when unsupported) and SI. Empty, unreadable or null results
 * stop with InvalidResponseException before the converter is reached.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.model.exceptions.InvalidResponseException;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.WeatherInformationRepository;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter.DarkSkyJsonToEntityConverter;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser.DarkSkyWeatherInformationJson;
import com.ixmevex.animatedwidgets.util.network.HttpConnectionUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.math.BigDecimal;

/**
 * Asks the Dark Sky forecast service for a location, always in SI units, and converts the answer.
 */
public class DarkSkyRepository implements WeatherInformationRepository {
    private final HttpConnectionUtil httpConnectionUtil;
    private final Gson gson;
    private final DarkSkyJsonToEntityConverter darkSkyJsonToEntityConverter;
    private final String baseUrl;
    private final String key;

    public DarkSkyRepository(@NonNull final HttpConnectionUtil httpConnectionUtil,
                             @NonNull final Gson gson,
                             @NonNull final DarkSkyJsonToEntityConverter darkSkyJsonToEntityConverter,
                             @NonNull final String baseUrl,
                             @NonNull final String key) {
        Validator.validateNotNull(httpConnectionUtil, "httpConnectionUtil");
        Validator.validateNotNull(gson, "gson");
        Validator.validateNotNull(darkSkyJsonToEntityConverter, "darkSkyJsonToEntityConverter");
        // baseUrl is joined directly to the key with no separator added, so it must already end
        // with the path separator the service expects.
        Validator.validateNotNullOrEmpty(baseUrl, "baseUrl");
        Validator.validateNotNullOrEmpty(key, "key");

        this.httpConnectionUtil = httpConnectionUtil;
        this.gson = gson;
        this.darkSkyJsonToEntityConverter = darkSkyJsonToEntityConverter;
        this.baseUrl = baseUrl;
        this.key = key;
    }

    /**
     * The summaries come in the given language when Dark Sky has it. Network failures come from
     * HttpConnectionUtil; an empty or unreadable answer throws InvalidResponseException.
     */
    @Override
    public WeatherInformationEntity getWeatherInformation(@NonNull final LocationEntity location,
                                                          @NonNull final String language) {
        Validator.validateNotNull(location, "location");
        Validator.validateNotNullOrEmpty(language, "language");

        // Null when Dark Sky has no code for the language. In that case no lang parameter is sent,
        // and the converter learns this through the null apiLanguage.
        final String apiLanguage = DarkSkyLanguage.toApiLanguage(language);
        // BigDecimal.toPlainString keeps coordinates out of exponent form, e.g. 0.0001 is written
        // as 0.00010 rather than Double's 1.0E-4. With key k, latitude 52.52, longitude 13.405 and
        // language "de", the URL is baseUrl +
        // "k/52.52,13.405?units=si&exclude=minutely,flags&lang=de". The minutely and flags blocks
        // are not requested.
        final String url = baseUrl + key + "/"
                + BigDecimal.valueOf(location.getLatitude()).toPlainString() + ","
                + BigDecimal.valueOf(location.getLongitude()).toPlainString()
                + "?units=" + DarkSkyMeasureUnit.SI.getValue() + "&exclude=minutely,flags"
                + (apiLanguage != null ? "&lang=" + apiLanguage : "");

        final String response = httpConnectionUtil.getHttpResponse(url);
        // A body of only whitespace counts as empty.
        if (response == null || response.trim().isEmpty()) {
            throw new InvalidResponseException("The Dark Sky response is empty.");
        }

        final DarkSkyWeatherInformationJson json;
        try {
            // Malformed JSON makes Gson throw a JsonParseException subtype, which is rethrown with
            // its cause kept.
            json = gson.fromJson(response, DarkSkyWeatherInformationJson.class);
        } catch (JsonParseException e) {
            throw new InvalidResponseException("The Dark Sky response is not valid JSON.", e);
        }
        // Gson can still return null, for example when the body is the JSON literal null.
        if (json == null) {
            throw new InvalidResponseException("The Dark Sky response is empty.");
        }

        // SI is passed to match the units parameter sent in the URL, so the converter reads the
        // values in the same units.
        return darkSkyJsonToEntityConverter.convert(json, location, language, apiLanguage,
                DarkSkyMeasureUnit.SI);
    }
}
