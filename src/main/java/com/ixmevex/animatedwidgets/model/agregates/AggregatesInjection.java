/*
 * Static factory methods that wire the model aggregates to their repositories, serializers and
 * location helpers. The class keeps no state and builds its aggregates with new on every call, so
 * two calls never hand back the same aggregate object. The methods call one another: the weather
 * aggregate pulls in the location aggregate, which pulls in location detection, and each of these
 * builds its own ApplicationSettingsAggregate from the same context. A Context is the only outside
 * input for the weather, location and settings graphs, and an Application counts as one.
 */
package com.ixmevex.animatedwidgets.model.agregates;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ixmevex.animatedwidgets.model.agregates.rateapp.RateAppAggregateInjector;
import com.ixmevex.animatedwidgets.model.agregates.weather.WeatherInformationAggregate;
import com.ixmevex.animatedwidgets.model.agregates.weather.WeatherRepositoryProvider;
import com.ixmevex.animatedwidgets.model.entities.ApplicationSettingsSerializer;
import com.ixmevex.animatedwidgets.model.entities.LocationEntitySerializer;
import com.ixmevex.animatedwidgets.model.entities.weather.serializers.WeatherSerializersInjection;
import com.ixmevex.animatedwidgets.model.repositories.settings.ApplicationSettingsRepository;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.WeatherInformationInjection;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.DarkSkyRepository;
import com.ixmevex.animatedwidgets.util.LocaleUtil;
import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.animatedwidgets.util.cache.AppCacheProvider;
import com.ixmevex.animatedwidgets.util.location.LocationGeocoder;
import com.ixmevex.animatedwidgets.util.location.LocationGeocoderFactory;
import com.ixmevex.animatedwidgets.util.location.LocationUtil;
import com.ixmevex.animatedwidgets.util.location.LocationUtilWithFailoverFactory;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class AggregatesInjection {
    private final static String TAG = "AggregatesInjection";

    /**
     * Builds the detector over the application location source and geocoder from their factories.
     * It also gets a settings aggregate of its own, where the detector reads and writes the last
     * detected location.
     */
    public static LocationDetectionAggregate provideLocationDetectionAggregate(
            Context applicationContext) {
        Log.v(TAG, "provideLocationDetectionAggregate: ");
        Validator.validateNotNull(applicationContext, "applicationContext");

        LocationGeocoder locationGeocoder = LocationGeocoderFactory.create(applicationContext);
        LocationUtil applicationLocationUtil = LocationUtilWithFailoverFactory
                .createApplicationLocation(applicationContext);
        ApplicationSettingsAggregate applicationSettingsAggregate =
                provideApplicationSettingsAggregate(applicationContext);
        return new LocationDetectionAggregate(
                applicationLocationUtil, locationGeocoder, applicationSettingsAggregate);
    }

    /**
     * Each call returns a new WidgetSettingsAggregate built from widgetId.
     */
    public static WidgetSettingsAggregate provideWidgetSettingsAggregate(Context applicationContext, int widgetId) {
        Log.v(TAG, "In createForWidget widgetId: " + widgetId);
        return new WidgetSettingsAggregate(widgetId);
    }

    public static LocationAggregate provideLocationAggregateForApplication(
            Context applicationContext) {
        Log.v(TAG, "provideLocationAggregateForApplication: ");
        Validator.validateNotNull(applicationContext, "applicationContext");

        ApplicationSettingsAggregate applicationSettingsAggregate =
                provideApplicationSettingsAggregate(applicationContext);
        LocationDetectionAggregate locationDetectionAggregate=
                provideLocationDetectionAggregate(applicationContext);
        // The same settings instance is passed twice: once as the SettingsAggregate the location
        // aggregate reads its mode from, and once as the concrete type. The detector holds the
        // separate instance built inside provideLocationDetectionAggregate.
        return new LocationAggregate(applicationSettingsAggregate, locationDetectionAggregate,
                applicationSettingsAggregate);
    }

    /**
     * Builds the settings chain from the bottom up. The location serializer feeds the settings
     * serializer, and the repository pairs that serializer with a SharedPreferencesUtil over
     * applicationContext. The aggregate also takes a rate-app aggregate from its own injector.
     */
    public static ApplicationSettingsAggregate provideApplicationSettingsAggregate(
            Context applicationContext) {
        Log.v(TAG, "In provideApplicationSettingsAggregate");
        Validator.validateNotNull(applicationContext);
        LocationEntitySerializer locationEntitySerializer = new LocationEntitySerializer();
        LocaleUtil localeUtil = new LocaleUtil();
        ApplicationSettingsSerializer applicationSettingsSerializer = new ApplicationSettingsSerializer(locationEntitySerializer, localeUtil);
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(applicationContext);

        ApplicationSettingsRepository applicationSettingsRepository = new ApplicationSettingsRepository(
                sharedPreferencesUtil, applicationSettingsSerializer);

        return new ApplicationSettingsAggregate(applicationSettingsRepository, RateAppAggregateInjector.provideRateAppAggregate(applicationContext));
    }

    /**
     * The one settings aggregate built here is shared by the repository provider and the weather
     * aggregate. With the location aggregate and its detector added, one call creates three
     * ApplicationSettingsAggregate instances in all.
     */
    public static WeatherInformationAggregate provideWeatherInformationAggregate(
            Application application) {
        Log.v(TAG, "provideWeatherInformationAggregate: ");
        Validator.validateNotNull(application, "application");
        ApplicationSettingsAggregate applicationSettingsAggregate = provideApplicationSettingsAggregate(application);
        DarkSkyRepository darkSkyWeatherRepository = WeatherInformationInjection.provideDarkSkyWeatherInformationRepository(application);

        // The Dark Sky repository reaches the weather aggregate only through this provider,
        // together with the settings aggregate and the application.
        WeatherRepositoryProvider weatherRepositoryProvider = new WeatherRepositoryProvider(
                applicationSettingsAggregate,
                application,
                darkSkyWeatherRepository);

        // Weather data is paired with a memory-and-shared-preferences cache and an entity
        // serializer, and the aggregate gets a location aggregate built from the same application.
        return new WeatherInformationAggregate(weatherRepositoryProvider,
                AppCacheProvider.provideMemoryAndSharedPreferencesAppCache(application),
                applicationSettingsAggregate,
                WeatherSerializersInjection.provideWeatherInformationEntitySerializer(),
                provideLocationAggregateForApplication(application));
    }
}
