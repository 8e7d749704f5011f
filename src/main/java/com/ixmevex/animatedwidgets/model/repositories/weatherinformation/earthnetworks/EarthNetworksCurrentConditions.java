/*
 * Requests current weather observations for a location's latitude and longitude through
 * AsyncHttpClient and parses the response as CurrentConditions. getCurrentConditionsAndTimeZone
 * hands back its own Task from a TaskCompletionSource that listeners on the HTTP task complete. An
 * HTTP failure is forwarded as the exception, and success completes the returned task.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.earthnetworks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.CurrentWeatherDataEntity;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.earthnetworks.parser.CurrentConditions;
import com.ixmevex.animatedwidgets.util.UnitConverter;
import com.ixmevex.animatedwidgets.util.network.AsyncHttpClient;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import okhttp3.HttpUrl;

class EarthNetworksCurrentConditions {
    private static final String TAG="EarthNetworksCurrentCon";

    @NonNull
    private final AsyncHttpClient asyncHttpClient;
    @NonNull
    private final UnitConverter unitConverter;

    EarthNetworksCurrentConditions(@NonNull final AsyncHttpClient asyncHttpClient,
                                   @NonNull final UnitConverter unitConverter){
        Validator.validateNotNull(asyncHttpClient, "asyncHttpClient");
        Validator.validateNotNull(unitConverter, "unitConverter");

        this.asyncHttpClient = asyncHttpClient;
        this.unitConverter = unitConverter;
    }

    /**
     * The coordinates are formatted by UnitConverter and joined as "latitude,longitude", matching
     * the locationtype parameter. The request asks for metric units, verbose output and en-en
     * culture info.
     */
    @NonNull
    private String getUrl(final double latitude, final double longitude){
        final String location = String.format("%s,%s",
                unitConverter.convertToLatOrLongString(latitude),
                unitConverter.convertToLatOrLongString(longitude));

        return new HttpUrl.Builder()
                .scheme("https")
                .host("earthnetworks.azure-api.net")
                .addPathSegments("data/observations/v4/current")
                .addQueryParameter("location", location)
                .addQueryParameter("locationtype", "latitudelongitude")
                .addQueryParameter("verbose", "true")
                .addQueryParameter("units", "metric")
                .addQueryParameter("cultureinfo", "en-en")
                .build()
                .toString();
    }

    @NonNull
    private CurrentWeatherDataEntity convertToCurrentWeatherDataEntity(final @NonNull CurrentConditions currentConditions){

        Validator.validateNotNull(currentConditions, "currentConditions");

        return null;
    }

    @NonNull
    Task<CurrentWeatherConditionsAndTimeZone> getCurrentConditionsAndTimeZone(
            final @NonNull LocationEntity locationEntity,
            final String language){

        // Arguments are checked before any request is made, so a null location or an empty
        // language throws at once instead of failing the returned task.
        Validator.validateNotNull(locationEntity, "locationEntity");
        Validator.validateNotNullOrEmpty(language, "language");

        final String url = getUrl(locationEntity.getLatitude(), locationEntity.getLongitude());
        Task<CurrentConditions> task = asyncHttpClient.getResponse(url, CurrentConditions.class);

        // A separate completion source lets the returned task carry a different result type than
        // the HTTP task.
        final TaskCompletionSource<CurrentWeatherConditionsAndTimeZone> taskCompletionSource = new TaskCompletionSource<>();

        // Listeners added without an executor run on the main thread, so the completion source is
        // completed there.
        task
                .addOnFailureListener((e) -> taskCompletionSource.setException(e))
                .addOnSuccessListener((currentConditions) -> taskCompletionSource.setResult(null));

        return taskCompletionSource.getTask();
    }
}
