/*
 * Builds the Dark Sky weather repository from its network, Gson and JSON-to-entity helpers. It
 * chooses the service address and passes a fixed key. Each call creates a fresh repository and
 * fresh helpers.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.DarkSkyRepository;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter.DarkSkyJsonConverterInjector;
import com.ixmevex.animatedwidgets.util.gson.GsonProvider;
import com.ixmevex.animatedwidgets.util.network.HttpConnectionUtil;
import com.ixmevex.animatedwidgets.util.network.NetworkUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * Builds the weather repositories.
 */
public class WeatherInformationInjection {
    /**
     * DarkSkyRepository puts this value into every request URL directly after the base address,
     * and rejects it only if it is null or empty.
     */
    private static final String DARK_SKY_KEY = "YOUR_DARKSKY_API_KEY";

    /**
     * The service address is the system property "darksky.baseUrl" when set (runs and tests point
     * it at a local server), else the darksky_base_url string.
     */
    @NonNull
    public static DarkSkyRepository provideDarkSkyWeatherInformationRepository(@NonNull final Application application) {
        Validator.validateNotNull(application, "application");
        // The getString argument is evaluated even when the property is set, so the
        // darksky_base_url resource must exist in every case.
        final String baseUrl = System.getProperty("darksky.baseUrl",
                application.getString(R.string.darksky_base_url));
        return new DarkSkyRepository(new HttpConnectionUtil(new NetworkUtil(application)),
                GsonProvider.provideGson(),
                DarkSkyJsonConverterInjector.provideDarkSkyJsonToEntityConverter(application),
                baseUrl,
                DARK_SKY_KEY);
    }
}
