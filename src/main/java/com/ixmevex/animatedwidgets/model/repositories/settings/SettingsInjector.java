/*
 * Builds a settings repository over the application's shared preferences, with a serializer that
 * uses a LocationEntitySerializer for saved places and a LocaleUtil. Each call creates new
 * helpers, but because the repository reads the preferences on every call, separate instances see
 * the same stored data.
 */
package com.ixmevex.animatedwidgets.model.repositories.settings;

import android.app.Application;

import com.ixmevex.animatedwidgets.model.entities.ApplicationSettingsSerializer;
import com.ixmevex.animatedwidgets.model.entities.LocationEntitySerializer;
import com.ixmevex.animatedwidgets.util.LocaleUtil;
import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Builds the {@link ApplicationSettingsRepository}.
 */
public class SettingsInjector {
    public static ApplicationSettingsRepository provideApplicationSettings(Application application) {
        Validator.validateNotNull(application, "application");
        return new ApplicationSettingsRepository(new SharedPreferencesUtil(application),
                new ApplicationSettingsSerializer(new LocationEntitySerializer(), new LocaleUtil()));
    }
}
