package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases;

import com.ixmevex.animatedwidgets.common.usecase.UseCaseParams;

/**
 * Data class that specifies the params the GetWeatherDataUseCase needs to load the associated data.
 */
public class CacheExpirationUseCaseParam implements UseCaseParams {
    /**
     * Maximum age in seconds. GetWeatherDataUseCase always passes it with TimeUnit.SECONDS, and no
     * range check is made, so zero or negative values reach the aggregate unchanged.
     */
    private final long weatherCacheNotOlderThanSeconds;

    /**
     * Creates a new object instance.
     *
     * @param weatherCacheNotOlderThanSeconds weather cached data that is older than the defined value will expire
     */
    public CacheExpirationUseCaseParam(final long weatherCacheNotOlderThanSeconds) {
         this.weatherCacheNotOlderThanSeconds = weatherCacheNotOlderThanSeconds;
    }

    /**
     * @return the maximum age, in seconds, of the cached weather data
     */
    public long getWeatherCacheNotOlderThanSeconds() {
        return weatherCacheNotOlderThanSeconds;
    }
}
