/*
 * Fetches weather data through an injected use case in two modes, a normal one and an up-to-date
 * one, and records the last-update time of each successful result so callers can later ask whether
 * the data has gone stale. Both fetch methods update that shared timestamp before passing success
 * or failure on to the caller's AsyncCommand, and a failure clears it. The expiry check compares
 * the same timestamp against the normal window, so it reflects only the most recent completed
 * fetch. Location-change checks go straight to a second use case.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.datamanagers;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.CacheExpirationUseCaseParam;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.common.usecase.UseCase;
import com.ixmevex.animatedwidgets.common.usecase.UseCaseCallback;
import com.ixmevex.animatedwidgets.common.usecase.UseCaseWithTask;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.async.AsyncCommand;
import com.ixmevex.animatedwidgets.util.cache.TimeBasedCache;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Wrapper for the weather data use cases
 * with the goal to provide a simpler interface.
 */

public class WeatherDataManager {

    /**
     * Window in seconds (15 minutes), passed as the cache expiration on normal fetches and also
     * used by isCurrentWeatherDataExpired to judge staleness.
     */
    private final static long NORMAL_CACHING_SECONDS = 900;
    /**
     * Passed as the cache expiration on up-to-date fetches, a third of the normal window (5
     * minutes).
     */
    private final static long REFRESH_CACHING_SECONDS = 300;
    private final static String TAG = "WeatherDataManager";

    /**
     * Last-update time of the most recent successful result. It is null before any fetch completes
     * and after a failed one. The fetch callbacks write it and isCurrentWeatherDataExpired reads
     * it.
     */
    private Time2 lastTimeTheWeatherDataWasUpdated;

    private final UseCase<WeatherData, CacheExpirationUseCaseParam> getWeatherDataUseCase;
    private final UseCaseWithTask<Boolean> hasLocationChangedUseCase;

    public WeatherDataManager(
            final TimeBasedCache<Object> timeBasedCache,
            final UseCase<WeatherData, CacheExpirationUseCaseParam> getWeatherDataUseCase,
            final UseCaseWithTask<Boolean> hasLocationChangedUseCase) {

        Validator.validateNotNull(timeBasedCache, "timeBasedCache");
        Validator.validateNotNull(getWeatherDataUseCase, "getWeatherDataUseCase");
        Validator.validateNotNull(hasLocationChangedUseCase, "hasLocationChangedUseCase");

        this.getWeatherDataUseCase = getWeatherDataUseCase;
        this.hasLocationChangedUseCase = hasLocationChangedUseCase;
        Validator.validateNotNull(timeBasedCache, "timeBasedCache");
    }

    public void getWeatherDataWithCaching(
            final AsyncCommand<WeatherData> asyncCommand) {
        Log.v(TAG, "getWeatherDataWithCaching: ");
        this.getWeatherDataUseCase.executeAsync(
                new UseCaseCallback<WeatherData>() {
                    @Override
                    public void onSuccess(WeatherData result) {
                        // Stored before notifying the caller, so code in asyncCommand.onSuccess
                        // that calls isCurrentWeatherDataExpired already sees the new value.
                        lastTimeTheWeatherDataWasUpdated = result.getLastUpdate();
                        asyncCommand.onSuccess(result);
                    }

                    @Override
                    public void onError(Exception exception) {
                        // Clearing here makes isCurrentWeatherDataExpired return false until a
                        // later fetch succeeds.
                        lastTimeTheWeatherDataWasUpdated = null;
                        asyncCommand.onError(exception);
                    }
                },
                new CacheExpirationUseCaseParam(NORMAL_CACHING_SECONDS));
    }

    public void getUpToDateWeatherData(
            final AsyncCommand<WeatherData> asyncCommand) {
        Log.i(TAG, "getUpToDateWeatherData: ");
        // Callback handling matches getWeatherDataWithCaching; only the expiration passed to the
        // use case differs.
        this.getWeatherDataUseCase.executeAsync(
                new UseCaseCallback<WeatherData>() {
                    @Override
                    public void onSuccess(WeatherData result) {
                        lastTimeTheWeatherDataWasUpdated = result.getLastUpdate();
                        asyncCommand.onSuccess(result);
                    }

                    @Override
                    public void onError(Exception exception) {
                        lastTimeTheWeatherDataWasUpdated = null;
                        asyncCommand.onError(exception);
                    }
                },
                new CacheExpirationUseCaseParam(REFRESH_CACHING_SECONDS));
    }

    public boolean isCurrentWeatherDataExpired() {
        // With no known update time, the data counts as not expired.
        if (lastTimeTheWeatherDataWasUpdated == null) {
            return false;
        }
        // Example: data last updated at 10:00 expires at 10:15, and this returns true once that
        // moment has passed. The int cast keeps 900 unchanged.
        Time2 expirationTime = lastTimeTheWeatherDataWasUpdated.plusSeconds((int) NORMAL_CACHING_SECONDS);
        return expirationTime.isInThePast();
    }

    public Task<Boolean> hasLocationChanged() {
        return hasLocationChangedUseCase.executeAsync();
    }
}
