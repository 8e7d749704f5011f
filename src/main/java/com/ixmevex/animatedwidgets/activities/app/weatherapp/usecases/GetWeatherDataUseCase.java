/*
 * Loads weather for the app screen. execute asks the weather aggregate for weather information,
 * letting it use cached data within the caller's age limit, then turns the resulting entity into
 * the WeatherData view model through the injected converter. Both collaborators are fixed at
 * construction, checked with Validator.validateNotNull, and shared by every execute call.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases;

import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.converters.WeatherInformationEntityToWeatherDataConverter;
import com.ixmevex.animatedwidgets.common.usecase.BaseUseCase;
import com.ixmevex.animatedwidgets.model.agregates.weather.WeatherInformationAggregate;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.concurrent.TimeUnit;

public class GetWeatherDataUseCase extends BaseUseCase<WeatherData, CacheExpirationUseCaseParam> {
    private static final String TAG = "GetWeatherDataUseCase";
    private final WeatherInformationEntityToWeatherDataConverter weatherInformationEntityToWeatherDataConverter;
    private final WeatherInformationAggregate weatherInformationAggregate;

    public GetWeatherDataUseCase(final WeatherInformationAggregate weatherInformationAggregate,
                                 final WeatherInformationEntityToWeatherDataConverter weatherInformationEntityToWeatherDataConverter) {
        Log.d(TAG, "GetWeatherDataUseCase: ");
        Validator.validateNotNull(weatherInformationAggregate);
        Validator.validateNotNull(weatherInformationEntityToWeatherDataConverter);

        this.weatherInformationAggregate = weatherInformationAggregate;
        this.weatherInformationEntityToWeatherDataConverter = weatherInformationEntityToWeatherDataConverter;
    }

    /**
     * Only the seconds value from the params is used. Pairing it with TimeUnit.SECONDS means a
     * param of 600 reaches the aggregate as 600 seconds, not 600 milliseconds. Whatever entity the
     * aggregate returns goes straight to the converter without a null check here.
     */
    @Override
    protected WeatherData execute(final CacheExpirationUseCaseParam cacheExpirationUseCaseParams) {
        Validator.validateNotNull(cacheExpirationUseCaseParams, "cacheExpirationUseCaseParams");

        final WeatherInformationEntity weatherInformation =
                weatherInformationAggregate.getWeatherInformationWithCaching(
                        cacheExpirationUseCaseParams.getWeatherCacheNotOlderThanSeconds(),
                        TimeUnit.SECONDS);
        return weatherInformationEntityToWeatherDataConverter.convertFrom(weatherInformation);
    }
}
