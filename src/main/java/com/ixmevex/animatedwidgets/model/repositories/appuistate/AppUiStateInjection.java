package com.ixmevex.animatedwidgets.model.repositories.appuistate;

import android.app.Application;

import com.ixmevex.animatedwidgets.model.entities.serializers.SerializersInjection;
import com.ixmevex.animatedwidgets.model.entities.serializers.SimpleEntitySerializer;
import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * A factory class used to create {@link AppUiStateRepository} instance.
 */
public class AppUiStateInjection {

    /**
     * Provides a new instance {@link AppUiStateRepository}.
     * @param application the application instance.
     * @return A new instance {@link AppUiStateRepository}.
     */
    public static AppUiStateRepository provideAppUiStateRepository(
            Application application){
        // Rejects a null application before any dependency is built.
        Validator.validateNotNull(application, "application");

        SharedPreferencesUtil sharedPreferencesUtil =
                new SharedPreferencesUtil(application);
        SimpleEntitySerializer simpleEntitySerializer =
                SerializersInjection.provideSerializersInjection();
        // Each call builds a new repository and preferences helper, so callers that need one
        // shared instance must keep it.
        return new AppUiStateRepository(sharedPreferencesUtil,
                simpleEntitySerializer);
    }
}
