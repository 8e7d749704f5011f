/*
 * getWeatherInformationWithCaching first asks LocationAggregate for the current location, then
 * looks up one entry under a single key in the memory-or-preferences cache. It reuses that entry
 * only when the stored location matches exactly and the last update plus maxAge is still ahead.
 * Otherwise the repository from WeatherRepositoryProvider fetches weather in the language from the
 * settings, and the result replaces the cached entry. Because there is one key, weather for only
 * one place is cached at a time.
 */
package com.ixmevex.animatedwidgets.model.agregates.weather;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.LocationAggregate;
import com.ixmevex.animatedwidgets.model.entities.EntitySerializer;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.model.exceptions.InvalidResponseException;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.cache.MemoryAndSharedPreferencesCache;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The weather for the app's current location, from the cache while it is young enough and for the
 * same place, else from the weather service. Blocks: call it from a background thread.
 */
public class WeatherInformationAggregate {
    private static final String WEATHER_INFORMATION_KEY = "weatherInformation";

    private final WeatherRepositoryProvider weatherRepositoryProvider;
    private final MemoryAndSharedPreferencesCache cache;
    private final ApplicationSettingsAggregate applicationSettingsAggregate;
    private final EntitySerializer<WeatherInformationEntity> weatherInformationEntitySerializer;
    private final LocationAggregate locationAggregate;

    public WeatherInformationAggregate(@NonNull final WeatherRepositoryProvider weatherRepositoryProvider,
                                       @NonNull final MemoryAndSharedPreferencesCache cache,
                                       @NonNull final ApplicationSettingsAggregate applicationSettingsAggregate,
                                       @NonNull final EntitySerializer<WeatherInformationEntity> weatherInformationEntitySerializer,
                                       @NonNull final LocationAggregate locationAggregate) {
        Validator.validateNotNull(weatherRepositoryProvider, "weatherRepositoryProvider");
        Validator.validateNotNull(cache, "cache");
        Validator.validateNotNull(applicationSettingsAggregate, "applicationSettingsAggregate");
        Validator.validateNotNull(weatherInformationEntitySerializer, "weatherInformationEntitySerializer");
        Validator.validateNotNull(locationAggregate, "locationAggregate");

        this.weatherRepositoryProvider = weatherRepositoryProvider;
        this.cache = cache;
        this.applicationSettingsAggregate = applicationSettingsAggregate;
        this.weatherInformationEntitySerializer = weatherInformationEntitySerializer;
        this.locationAggregate = locationAggregate;
    }

    /**
     * The cached weather if it is for the current location and was fetched less than maxAge ago;
     * otherwise fresh weather, which is cached for maxAge. Location and service errors propagate.
     */
    @NonNull
    public WeatherInformationEntity getWeatherInformationWithCaching(final long maxAge,
                                                                     @NonNull final TimeUnit timeUnit) {
        Validator.validateNotNull(timeUnit, "timeUnit");
        // Fetched before the cache check because both the reuse test and a fresh request need it,
        // so a location error stops the call before the cache is read.
        final LocationEntity location = locationAggregate.getLocation();

        final WeatherInformationEntity cached = cache.getMemoryOrSharedPreferencesValue(
                WEATHER_INFORMATION_KEY, weatherInformationEntitySerializer);
        // Freshness example: maxAge 30 in MINUTES adds 1800 s, so an entry last updated at 10:00
        // UTC is reused until 10:30. Units below a second truncate, so 1500 ms adds 1 s and 500 ms
        // adds 0. The int cast limits ages to Integer.MAX_VALUE seconds.
        if (cached != null && isForLocation(cached, location) && cached.getLastUpdate(TimeZone.getTimeZone("UTC"))
                .plusSeconds((int) timeUnit.toSeconds(maxAge)).isInTheFuture()) {
            return cached;
        }

        final WeatherInformationEntity weatherInformation = weatherRepositoryProvider
                .getWeatherInformationRepository()
                .getWeatherInformation(location, applicationSettingsAggregate.getLanguage());
        // A null answer becomes an exception, so callers never receive null and nothing null is
        // cached.
        if (weatherInformation == null) {
            throw new InvalidResponseException("The weather service gave no weather.");
        }
        cache.put(WEATHER_INFORMATION_KEY, weatherInformation, weatherInformationEntitySerializer,
                maxAge, timeUnit, 0, TimeUnit.SECONDS);
        return weatherInformation;
    }

    private static boolean isForLocation(@NonNull final WeatherInformationEntity weatherInformation,
                                         @NonNull final LocationEntity location) {
        final LocationEntity cachedLocation = weatherInformation.getLocationData();
        // Coordinates are compared as exact doubles, so any change, such as 52.52 to 52.5200001,
        // counts as another place and triggers a fetch. Cached weather without location data never
        // matches.
        return cachedLocation != null
                && cachedLocation.getLatitude() == location.getLatitude()
                && cachedLocation.getLongitude() == location.getLongitude();
    }
}
