/*
 * Keeps one WidgetSettings per widget id as a JSON string in the preferences file named by
 * FILE_NAME, under a key built from KEY and the id. store serializes and writes the entry, remove
 * deletes it, and retrieve reads and deserializes it. When nothing usable is stored, retrieve
 * builds default settings from the current ApplicationSettings and stores them before returning,
 * so the defaults are fixed at first read. All three operations rely on getKey, which keeps their
 * keys in step.
 */
package com.ixmevex.animatedwidgets.model.repositories.widget;

import android.app.Application;

import androidx.core.content.ContextCompat;

import com.ixmevex.animatedwidgets.model.entities.ApplicationSettings;
import com.ixmevex.animatedwidgets.model.entities.serializers.SimpleEntitySerializer;
import com.ixmevex.animatedwidgets.model.entities.widgets.WidgetSettings;
import com.ixmevex.animatedwidgets.model.repositories.settings.ApplicationSettingsRepository;
import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * A repository used to store/retrieve settings for a Widget.
 */
public class WidgetSettingsRepository {

    private static final String FILE_NAME = "WidgetSettings";
    private static final String KEY = "WidgetKey";

    private final SharedPreferencesUtil sharedPreferencesUtil;
    private final SimpleEntitySerializer simpleEntitySerializer;
    private final ApplicationSettingsRepository applicationSettingsRepository;
    private final Application application;

    /**
     * Joins KEY, an underscore and the id; for widgetId 42 the key is WidgetKey_42, and a negative
     * id such as -1 gives WidgetKey_-1.
     */
    private String getKey(int widgetId){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(KEY)
                .append('_')
                .append(widgetId);
        return  stringBuilder.toString();
    }

    public WidgetSettingsRepository(ApplicationSettingsRepository
                                                 applicationSettingsRepository,
                                         SharedPreferencesUtil
                                                 sharedPreferencesUtil,
                                         SimpleEntitySerializer simpleEntitySerializer,
                                         Application application){

        Validator.validateNotNull(sharedPreferencesUtil,
                "sharedPreferencesUtil");
        Validator.validateNotNull(simpleEntitySerializer, "simpleEntitySerializer");
        Validator.validateNotNull(applicationSettingsRepository,
                "applicationSettingsRepository");
        Validator.validateNotNull(application, "application");

        this.application = application;
        this.applicationSettingsRepository = applicationSettingsRepository;
        this.sharedPreferencesUtil = sharedPreferencesUtil;
        this.simpleEntitySerializer = simpleEntitySerializer;
    }

    /**
     * Removes any settings corresponding with the widgetId.
     * @param widgetId the widget Id.
     */
    public void remove(int widgetId){
        // After removal the next retrieve for this id creates and stores fresh defaults.
        String key = getKey(widgetId);
        sharedPreferencesUtil.removeKey(FILE_NAME, key);
    }

    /**
     *  Retrieves the WidgetSettings in the repository.
     * @param widgetId the widget Id.
     * @return {@link WidgetSettings} associated to the <code>widgetId</code>.
     */
    public WidgetSettings retrieve(int widgetId) {
        String key = getKey(widgetId);
        WidgetSettings result;
        String serializedSettings = sharedPreferencesUtil.getCachedData(FILE_NAME,
                key);
        // A missing value and a blank or whitespace-only value are both treated as no stored
        // settings.
        if (serializedSettings == null || serializedSettings.trim().length() ==
                0) {

            int defaultIconColor =
                    ContextCompat.getColor(application, R.color.white);
            int defaultTextColor =
                    ContextCompat.getColor(application, R.color.transparent);

            // Location mode is copied from the application settings at this moment only; later
            // changes there do not reach a widget whose settings are already stored, because
            // stored settings are returned as they are.
            ApplicationSettings applicationSettings =
                    applicationSettingsRepository.
                            retrieveApplicationSettings();

            if(applicationSettings.isUseCurrentLocation()){
                result = WidgetSettings.createWidgetSettingsWithAutomaticallyLocationDetection
                        (widgetId, defaultIconColor, defaultTextColor, false);
            }else{
                result = WidgetSettings.createWidgetSettingsWithUserSelectedLocation(widgetId,
                        defaultIconColor, defaultTextColor,
                        applicationSettings.getUserSelectedLocation(),
                        false);
            }
            // Persisting the defaults makes later retrieves return these same settings instead of
            // rebuilding them from possibly changed application settings; the key comes from the
            // result's own widget id.
            store(result);
        }else{
            result = this.simpleEntitySerializer.toEntity(serializedSettings,
                    WidgetSettings.class);
        }
        return result;
    }

    /**
     * Stores the entity
     * @param entity the {@link WidgetSettings} to store.
     */
    public void store(WidgetSettings entity){
        Validator.validateNotNull(entity, "entity");
        String serializedSettings = simpleEntitySerializer.toJsonString(entity,
                WidgetSettings.class);
        // The key follows the entity's widget id, so an entity with a changed id is written to
        // another widget's entry.
        String key = getKey(entity.getWidgetId());
        sharedPreferencesUtil.cacheData(serializedSettings, FILE_NAME, key);
    }
}
