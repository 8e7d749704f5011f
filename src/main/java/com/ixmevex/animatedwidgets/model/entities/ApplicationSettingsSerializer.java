/*
 * Reads and writes the settings JSON with the app's shared Gson. The list of saved places is kept
 * as a JSON array, and each element goes through LocationEntitySerializer. toEntity takes the
 * language from LocaleUtil on every read, so no stored value can override the device's. Both
 * readers treat null or blank text as nothing stored and return default settings or an empty list.
 */
package com.ixmevex.animatedwidgets.model.entities;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixmevex.animatedwidgets.util.LocaleUtil;
import com.ixmevex.animatedwidgets.util.gson.GsonProvider;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts {@link ApplicationSettings} and the list of saved places to JSON and back. Nothing
 * stored reads back as the default settings; the language is always the device's.
 */
public class ApplicationSettingsSerializer implements EntitySerializer<ApplicationSettings> {
    private final Gson gson = GsonProvider.provideGson();
    private final LocationEntitySerializer locationEntitySerializer;
    private final LocaleUtil localeUtil;

    public ApplicationSettingsSerializer(LocationEntitySerializer locationEntitySerializer,
                                         LocaleUtil localeUtil) {
        // The two collaborators are checked here so that a missing one shows up when the object is
        // built, not on the first conversion.
        Validator.validateNotNull(locationEntitySerializer, "locationEntitySerializer");
        Validator.validateNotNull(localeUtil, "localeUtil");
        this.locationEntitySerializer = locationEntitySerializer;
        this.localeUtil = localeUtil;
    }

    @Override
    public ApplicationSettings toEntity(String json) {
        String language = localeUtil.getCurrentLanguageCode();
        if (json == null || json.trim().length() == 0) {
            return new ApplicationSettings(language);
        }
        // Gson fills the fields from the text. The language is set afterwards because it comes
        // from the device and not from the stored JSON.
        ApplicationSettings applicationSettings = gson.fromJson(json, ApplicationSettings.class);
        applicationSettings.setLanguage(language);
        return applicationSettings;
    }

    @Override
    public String toJsonString(ApplicationSettings entity) {
        return gson.toJson(entity, ApplicationSettings.class);
    }

    public ArrayList<LocationEntity> toLocations(String json) {
        ArrayList<LocationEntity> locations = new ArrayList<>();
        if (json == null || json.trim().length() == 0) {
            return locations;
        }
        // Each array element is written back to text and handed to LocationEntitySerializer, so
        // location parsing happens in one place. If the top-level JSON is not an array, Gson's
        // getAsJsonArray throws IllegalStateException.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            locations.add(locationEntitySerializer.toEntity(element.toString()));
        }
        return locations;
    }

    public String toLocationsJsonString(List<LocationEntity> locations) {
        JsonArray array = new JsonArray();
        for (LocationEntity location : locations) {
            // The location's JSON text is parsed back into a tree so that it nests as an object,
            // not as a quoted string. For example, {"name":"Oslo",...} becomes one element of
            // [{"name":"Oslo",...}].
            array.add(JsonParser.parseString(locationEntitySerializer.toJsonString(location)));
        }
        return array.toString();
    }
}
