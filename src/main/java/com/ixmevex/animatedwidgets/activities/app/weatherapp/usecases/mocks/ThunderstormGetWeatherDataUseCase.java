/*
 * Supplies a fixed thunderstorm scenario without live data, and execute rebuilds the whole
 * WeatherData on every call. Tomorrow and today both start their hourly series with Thunderstorm
 * and end them with LightRain. The shared sun times and the location come from inherited helpers,
 * and all time zones are the device default.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.mocks;

import android.content.Context;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.DailyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.LocationData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TodayWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TomorrowWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.model.agregates.LocationAggregate;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDayDescription;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.weatherapp.R;

import java.util.TimeZone;

/**
 * Package-private, so instances come only from code in this package.
 */
class ThunderstormGetWeatherDataUseCase extends BaseMockGetWeatherDataUseCaseSync {

    ThunderstormGetWeatherDataUseCase(final LocationAggregate locationAggregate, final Context applicationContext){
        super(locationAggregate, applicationContext);
    }

    @Override
    public WeatherData execute() {
        // One captured instant is used for the forecast and both hourly series so they line up.
        Time2 now = Time2.now();
        // Thunderstorm is at positions two and three and LightRain at five and six. The last
        // number is 26 rather than the 30 of the other scenarios, matching the 26.0 given to
        // tomorrow and today.
        DailyWeatherData forecast = createDefaultDailyWeatherData(
                now,
                new WeatherCondition[]{
                        WeatherCondition.SkyIsClearDay,
                        WeatherCondition.Thunderstorm,
                        WeatherCondition.Thunderstorm,
                        WeatherCondition.ScatteredCloudsDay,
                        WeatherCondition.LightRain,
                        WeatherCondition.LightRain
                },
                17, 20, 25, 26
        );

        SunsetSunriseData sunsetSunriseData = getSunsetSunriseData();

        // Tomorrow's hourly conditions are the same six as today's. The two series differ only in
        // the starting number, 17 here, and in the flag, true here.
        TomorrowWeatherData tomorrowWeather = new TomorrowWeatherData(
                WeatherCondition.Thunderstorm, 17.0, 26.0,
                applicationContext.getString(R.string.new_thunderstorm), 3, 10, 10, 10.0, 15.0, "NV", null, sunsetSunriseData,
                createDefaultHourlyWeatherData(now, new WeatherCondition[]{WeatherCondition.Thunderstorm,
                        WeatherCondition.ScatteredCloudsDay, WeatherCondition.Thunderstorm,
                        WeatherCondition.OvercastCloudsDay, WeatherCondition.LightRain, WeatherCondition.LightRain},
                        17, true), 10, 20, new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"), TimeZone.getDefault());

        // Today starts its hourly series from 21, matching its two leading 21.0 values, with the
        // flag false. 17.0 and 26.0 repeat tomorrow's values.
        TodayWeatherData todayData = new TodayWeatherData(WeatherCondition.Thunderstorm,
                21.0, 21.0, 17.0, 26.0,
                applicationContext.getString(R.string.new_thunderstorm), 10.0, 40,
                100.0, 10, 34.0, "N", 90, sunsetSunriseData,
                createDefaultHourlyWeatherData(now, new WeatherCondition[]{WeatherCondition.Thunderstorm,
                        WeatherCondition.ScatteredCloudsDay, WeatherCondition.Thunderstorm,
                        WeatherCondition.OvercastCloudsDay, WeatherCondition.LightRain, WeatherCondition.LightRain},
                        21, false), 15, Time2.now(),
                new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"),
                TimeZone.getDefault());

        LocationData weatherLocation = getLocation();

        // Both timestamps are separate Time2.now() reads, taken after the captured now.
        return new WeatherData(weatherLocation, todayData, tomorrowWeather, forecast, Time2.now(), Time2.now(), TimeZone.getDefault());
    }
}
