/*
 * Builds a WidgetSettingsRepository for an Application by gathering its collaborators and passing
 * them, with the application itself, to the repository constructor. Each call makes a fresh
 * SharedPreferencesUtil and a fresh repository, so callers that want one shared instance must keep
 * the result themselves.
 */
package com.ixmevex.animatedwidgets.model.repositories.widget;

import android.app.Application;

import com.ixmevex.animatedwidgets.model.entities.serializers.SerializersInjection;
import com.ixmevex.animatedwidgets.model.entities.serializers.SimpleEntitySerializer;
import com.ixmevex.animatedwidgets.model.repositories.settings.ApplicationSettingsRepository;
import com.ixmevex.animatedwidgets.model.repositories.settings.SettingsInjector;
import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * A factory class used to create {@link WidgetSettingsRepository} instance.
 */
public class WidgetRepositoryInjection {

    /**
     * Provides a new instance {@link WidgetSettingsRepository}.
     * @param application the application instance.
     * @return A new instance {@link WidgetSettingsRepository}.
     */
    public static WidgetSettingsRepository provideWidgetSettingsRepository(
            Application application){
        Validator.validateNotNull(application, "application");

        // The application settings repository is what the widget repository reads for defaults
        // when a widget has no stored settings yet.
        ApplicationSettingsRepository applicationSettingsRepository =
                SettingsInjector.provideApplicationSettings(application);
        SharedPreferencesUtil sharedPreferencesUtil =
                new SharedPreferencesUtil(application);
        SimpleEntitySerializer simpleEntitySerializer =
                SerializersInjection.provideSerializersInjection();
        // The same application object is also handed to the repository, which uses it to resolve
        // the default colours.
        return new WidgetSettingsRepository(applicationSettingsRepository,
                sharedPreferencesUtil,
                simpleEntitySerializer, application);
    }
}
