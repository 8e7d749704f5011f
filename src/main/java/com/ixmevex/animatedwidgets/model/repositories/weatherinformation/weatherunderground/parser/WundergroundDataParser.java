/*
 * Turns raw Weather Underground JSON text into a WundergroundWeatherInformation using the injected
 * Gson instance. Gson fills public fields by matching JSON keys to field names.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixmevex.animatedwidgets.model.exceptions.InvalidResponseException;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class WundergroundDataParser {
    private static final String TAG = "WundergroundDataParser";
    private final Gson gson;

    public WundergroundDataParser(@NonNull final Gson gson) {
        Log.v(TAG, "WundergroundDataParser: ");
        Validator.validateNotNull(gson, "gson");

        this.gson = gson;
    }

    /**
     * The text is checked with validateNotNullOrEmpty before Gson sees it. Malformed JSON surfaces
     * as InvalidResponseException, which carries the whole input text and the Gson error as its
     * cause.
     */
    public WundergroundWeatherInformation parse(final @NonNull String jsonString) {
        Log.v(TAG, "parse: ");
        Validator.validateNotNullOrEmpty(jsonString, "json");

        try {
            return gson.fromJson(jsonString, WundergroundWeatherInformation.class);
        }
        catch (JsonSyntaxException e) {
            throw new InvalidResponseException("The json response is invalid: " + jsonString, e);
        }
    }
}
