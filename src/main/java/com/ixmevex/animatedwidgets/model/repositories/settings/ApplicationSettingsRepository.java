/*
 * Keeps two JSON strings in one shared-preferences file through SharedPreferencesUtil: the
 * settings object under one key and the list of saved places under another. The serializer turns
 * each string into entities on read and back into JSON on write. Adding and removing a place both
 * load the whole list, change it in memory and write the whole list back, so each change is a full
 * rewrite of that key.
 */
package com.ixmevex.animatedwidgets.model.repositories.settings;

import com.ixmevex.animatedwidgets.model.entities.ApplicationSettings;
import com.ixmevex.animatedwidgets.model.entities.ApplicationSettingsSerializer;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.ArrayList;

/**
 * Keeps the application settings and the saved places as JSON in the shared preferences. Every
 * read goes to the preferences, so several repositories over the same preferences agree.
 */
public class ApplicationSettingsRepository {
    /**
     * Both keys live in the same preferences file, so renaming the file or a key leaves data saved
     * under the old names unread.
     */
    private static final String FILE_NAME = "ApplicationSettings";
    private static final String SETTINGS_KEY = "ApplicationSettingsKey";
    private static final String LOCATIONS_KEY = "LocationsKey";

    private final SharedPreferencesUtil sharedPreferencesUtil;
    private final ApplicationSettingsSerializer applicationSettingsSerializer;

    public ApplicationSettingsRepository(SharedPreferencesUtil sharedPreferencesUtil,
                                         ApplicationSettingsSerializer applicationSettingsSerializer) {
        Validator.validateNotNull(sharedPreferencesUtil, "sharedPreferencesUtil");
        Validator.validateNotNull(applicationSettingsSerializer, "applicationSettingsSerializer");
        this.sharedPreferencesUtil = sharedPreferencesUtil;
        this.applicationSettingsSerializer = applicationSettingsSerializer;
    }

    public ApplicationSettings retrieveApplicationSettings() {
        return applicationSettingsSerializer.toEntity(
                sharedPreferencesUtil.getCachedData(FILE_NAME, SETTINGS_KEY));
    }

    public void storeApplicationSettings(ApplicationSettings applicationSettings) {
        Validator.validateNotNull(applicationSettings, "applicationSettings");
        sharedPreferencesUtil.cacheData(
                applicationSettingsSerializer.toJsonString(applicationSettings),
                FILE_NAME, SETTINGS_KEY);
    }

    public ArrayList<LocationEntity> getLocations() {
        return applicationSettingsSerializer.toLocations(
                sharedPreferencesUtil.getCachedData(FILE_NAME, LOCATIONS_KEY));
    }

    /**
     * A place already saved (same name and country) is not added again.
     */
    public void addLocation(LocationEntity location) {
        Validator.validateNotNull(location, "location");
        // The duplicate check runs on a list freshly read from the preferences, so it also sees
        // places stored through any other repository over the same file.
        ArrayList<LocationEntity> locations = getLocations();
        for (LocationEntity savedLocation : locations) {
            if (savedLocation.isSameLocation(location)) {
                return;
            }
        }
        // The new place goes after the places already saved, and the whole list is written back in
        // one call.
        locations.add(location);
        storeLocations(locations);
    }

    public void removeLocation(LocationEntity location) {
        ArrayList<LocationEntity> locations = getLocations();
        // Walks from the end so that removing index i does not shift entries still to be checked,
        // because a forward loop would skip the entry after each removal. Every matching entry
        // goes, e.g. duplicates at positions 1 and 3 are both removed.
        for (int i = locations.size() - 1; i >= 0; i--) {
            if (locations.get(i).isSameLocation(location)) {
                locations.remove(i);
            }
        }
        // The list is written back even when nothing matched.
        storeLocations(locations);
    }

    private void storeLocations(ArrayList<LocationEntity> locations) {
        sharedPreferencesUtil.cacheData(
                applicationSettingsSerializer.toLocationsJsonString(locations),
                FILE_NAME, LOCATIONS_KEY);
    }
}
