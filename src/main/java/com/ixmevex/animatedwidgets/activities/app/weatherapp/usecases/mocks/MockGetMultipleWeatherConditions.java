/*
 * Cycles through eleven canned weather scenarios. Each execute call ignores its parameter and
 * returns the WeatherData from the next mock use case in a fixed list, starting over at the first
 * after the last. The list and the position are static, so every instance shares one rotation. The
 * list is built on first use, with the context of whichever instance gets there first.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.mocks;

import android.content.Context;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.CacheExpirationUseCaseParam;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.common.usecase.BaseUseCase;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.LocationAggregate;

import java.util.ArrayList;

public class MockGetMultipleWeatherConditions extends BaseUseCase<WeatherData, CacheExpirationUseCaseParam> {
    /**
     * Position of the next scenario; because it is shared by all instances, two objects called in
     * turn still advance one common sequence.
     */
    private static int weatherConditionIndex = 0;
    /**
     * Stays null until the first getWeatherCondition call fills it.
     */
    private static ArrayList<BaseMockGetWeatherDataUseCaseSync> weatherConditions;
    private final Context applicationContext;

    public MockGetMultipleWeatherConditions(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * getWeatherCondition indexes this list directly, so adding or reordering entries changes
     * which scenario each call returns.
     */
    private void createWeatherConditions(){
        weatherConditions = new ArrayList<>();

        // One location aggregate, obtained once, is passed to all eleven scenarios.
        final LocationAggregate aggregate = AggregatesInjection.provideLocationAggregateForApplication(applicationContext);
        weatherConditions.add(new ClearGetWeatherDataUseCase(aggregate, applicationContext));
        weatherConditions.add(new FewCloudsGetWeatherDataUseCase(aggregate, applicationContext));
        weatherConditions.add(new MostlyCloudyGetWeatherDataUseCase(aggregate, applicationContext));
        weatherConditions.add(new OvercastGetWeatherDataUseCase(aggregate, applicationContext));
        weatherConditions.add(new RainGetWeatherDataUseCase(aggregate, applicationContext));
        weatherConditions.add(new SnowGetWeatherDataUseCase(aggregate, applicationContext));
        weatherConditions.add(new ThunderstormGetWeatherDataUseCase(aggregate, applicationContext));
        weatherConditions.add(new FogGetWeatherDataUseCase(aggregate, applicationContext));
        weatherConditions.add(new ClearNightGetWeatherDataUseCase(aggregate, applicationContext));
        weatherConditions.add(new FewCloudsNightGetWeatherDataUseCase(aggregate, applicationContext));
        weatherConditions.add(new MostlyCloudyNightGetWeatherDataUseCase(aggregate, applicationContext));

    }

    private BaseMockGetWeatherDataUseCaseSync getWeatherCondition(){
        if (weatherConditions == null){
            createWeatherConditions();
        }
        // Wrap-around: after the eleventh call the index is 11, equal to the size, so it resets to
        // 0 and the twelfth call gets the clear scenario again.
        if (weatherConditionIndex >= weatherConditions.size()){
            weatherConditionIndex = 0;
        }

        // The post-increment returns the current entry and moves the index on for the next call.
        return  weatherConditions.get(weatherConditionIndex++);
    }

    /**
     * Execute use case.
     *
     * @param param the param of the use case.
     * @return one weather data object.
     */
    @Override
    protected WeatherData execute(CacheExpirationUseCaseParam param) {
        // The parameter is not used; the chosen scenario builds the data synchronously.
        return getWeatherCondition().execute();
    }
}
