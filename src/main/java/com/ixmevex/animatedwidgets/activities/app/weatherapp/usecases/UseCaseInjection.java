/*
 * Builds the weather screen's use cases by hand. Each public provider checks its context and
 * fetches the aggregate it needs from AggregatesInjection. For weather data it also fetches the
 * converter from UseCaseConvertersInjection. It then returns a new use case typed as its
 * interface. The class holds no state, so every call builds a fresh use case object.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.converters.UseCaseConvertersInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.mocks.MockGetMultipleWeatherConditions;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.mocks.MockGetWeatherDataUseCase;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.mocks.MockHasLocationChangedUseCase;
import com.ixmevex.animatedwidgets.common.usecase.BaseUseWithTask;
import com.ixmevex.animatedwidgets.common.usecase.UseCase;
import com.ixmevex.animatedwidgets.common.usecase.UseCaseWithTask;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.LocationAggregate;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class UseCaseInjection {
    private static final String TAG = "UseCaseInjection";

    private static UseCase<WeatherData, CacheExpirationUseCaseParam> provideMockGetWeatherDataUseCase(){
        Log.v(TAG, "provideMockGetWeatherDataUseCase: ");
        return new MockGetWeatherDataUseCase();
    }

    private static UseCase<WeatherData, CacheExpirationUseCaseParam> provideMockMultipleWeatherConditions(Context applicationContext){
        Log.v(TAG, "provideMockMultipleWeatherConditionsGetWeatherDataUseCase: ");
        return new MockGetMultipleWeatherConditions(applicationContext);
    }

    /**
     * An Application is required because it is what
     * AggregatesInjection.provideWeatherInformationAggregate receives. The null check reports the
     * argument under the name "application".
     */
    public static UseCase<WeatherData, CacheExpirationUseCaseParam>
    provideGetWeatherDataUseCase(Application applicationContext){
        Log.v(TAG, "provideGetWeatherDataUseCase: ");
        Validator.validateNotNull(applicationContext, "application");

        return new GetWeatherDataUseCase(
                AggregatesInjection.provideWeatherInformationAggregate(applicationContext),
                UseCaseConvertersInjection.provideWeatherInformationEntityToWeatherDataConverter());
    }

    private static BaseUseWithTask<Boolean> provideMockHasLocationChangedUseCase(){
        return new MockHasLocationChangedUseCase();
    }

    /**
     * Returning the package-private HasLocationChangedUseCase as UseCaseWithTask<Boolean> lets
     * callers outside this package run it without seeing the concrete class. Unlike the weather
     * provider, any Context is accepted here.
     */
    public static UseCaseWithTask<Boolean> provideHasLocationChangedUseCase(Context applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");
        final LocationAggregate locationAggregate = AggregatesInjection.provideLocationAggregateForApplication(applicationContext);
        return new HasLocationChangedUseCase(locationAggregate);
    }
}
