/*
 * Gives callers the weather repository to fetch from. The DarkSkyRepository passed at construction
 * is returned on every call.
 */
package com.ixmevex.animatedwidgets.model.agregates.weather;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.WeatherInformationRepository;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.DarkSkyRepository;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Picks the weather repository for the chosen provider. Dark Sky is the only working service, so
 * it serves every provider setting.
 */
public class WeatherRepositoryProvider {
    private final DarkSkyRepository darkSkyRepository;

    /**
     * All three arguments must be non-null, or validation fails in the constructor.
     */
    public WeatherRepositoryProvider(@NonNull final ApplicationSettingsAggregate applicationSettingsAggregate,
                                     @NonNull final Application application,
                                     @NonNull final DarkSkyRepository darkSkyRepository) {
        Validator.validateNotNull(applicationSettingsAggregate, "applicationSettingsAggregate");
        Validator.validateNotNull(application, "application");
        Validator.validateNotNull(darkSkyRepository, "darkSkyRepository");

        this.darkSkyRepository = darkSkyRepository;
    }

    @NonNull
    public WeatherInformationRepository getWeatherInformationRepository() {
        return darkSkyRepository;
    }
}
