/*
 * Builds a LastDetectedLocationRepository from the application object, taking its
 * shared-preferences helper and entity serializer from other injection classes instead of
 * constructing them here.
 */
package com.ixmevex.animatedwidgets.model.repositories.location;

import android.app.Application;

import com.ixmevex.animatedwidgets.model.entities.serializers.SerializersInjection;
import com.ixmevex.animatedwidgets.model.entities.serializers.SimpleEntitySerializer;
import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.animatedwidgets.util.UtilInjection;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class LastDetectedLocationRepositoryInjection {

    public static LastDetectedLocationRepository
    provideLastDetectedLocationRepository(Application applicationContext) {
        // Rejects a null application before it reaches the preferences provider.
        Validator.validateNotNull(applicationContext, "applicationContext");

        SharedPreferencesUtil sharedPreferencesUtil =
                UtilInjection.provideSharedPreferencesUtil(applicationContext);

        SimpleEntitySerializer simpleEntitySerializer =
                SerializersInjection.provideSerializersInjection();

        // Each call constructs a new repository, so any state shared between instances depends on
        // what the two providers return.
        return new LastDetectedLocationRepository(sharedPreferencesUtil, simpleEntitySerializer);
    }

}
