/*
 * Supplies a fixed light-rain scenario instead of live weather data, and each execute call
 * rebuilds the full WeatherData from constants. Conditions move from clear sky early in each
 * series to LightRain at the end, across the forecast and both hourly series. Sun times are
 * fetched once and shared by today and tomorrow. The location comes from the inherited
 * getLocation, and the parts are combined with device-default time zones.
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
 * Package-private, so instances can only be made from this package.
 */
class RainGetWeatherDataUseCase extends BaseMockGetWeatherDataUseCaseSync {

    RainGetWeatherDataUseCase(final LocationAggregate locationAggregate, final Context applicationContext){
        super(locationAggregate, applicationContext);
    }

    @Override
    public WeatherData execute() {
        // A single captured instant anchors the forecast and both hourly series. Capturing it per
        // call would let them start at slightly different times.
        Time2 now = Time2.now();
        // The last two of the six conditions are LightRain, so the forecast turns rainy at its
        // end. The four numbers are the same 17, 20, 25, 30 used by the overcast scenarios.
        DailyWeatherData forecast = createDefaultDailyWeatherData(
                now,
                new WeatherCondition[]{
                        WeatherCondition.SkyIsClearDay,
                        WeatherCondition.SkyIsClearDay,
                        WeatherCondition.FewCloudsDay,
                        WeatherCondition.ScatteredCloudsDay,
                        WeatherCondition.LightRain,
                        WeatherCondition.LightRain
                },
                17, 20, 25, 30
        );

        SunsetSunriseData sunsetSunriseData = getSunsetSunriseData();

        // Tomorrow's condition, text and the last two of its six hourly conditions are all rain.
        // Its second value, 26.0, differs from the 30 that closes the forecast numbers.
        TomorrowWeatherData tomorrowWeather = new TomorrowWeatherData(
                WeatherCondition.LightRain, 17.0, 26.0, applicationContext.getString(R.string.new_rain),
                3, 10, 10, 10.0, 15.0, "NV", null, sunsetSunriseData,
                createDefaultHourlyWeatherData(now, new WeatherCondition[]{WeatherCondition.SkyIsClearDay,
                        WeatherCondition.ScatteredCloudsDay, WeatherCondition.FewCloudsDay,
                        WeatherCondition.OvercastCloudsDay, WeatherCondition.LightRain, WeatherCondition.LightRain
                },
                        17, true), 10, 20,
                new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"),
                TimeZone.getDefault());

        // Unlike the overcast scenario, today's two leading values differ: 21.0 and 20.0. The
        // hourly series is started from 21, matching the first of them, with the flag false.
        TodayWeatherData todayData = new TodayWeatherData(
                WeatherCondition.LightRain, 21.0, 20.0,
                17.0, 30.0, applicationContext.getString(R.string.new_rain),
                10.0, 40, 100.0, 10, 34.0, "N", 90, sunsetSunriseData,
                createDefaultHourlyWeatherData(now, new WeatherCondition[]{WeatherCondition.SkyIsClearDay,
                        WeatherCondition.ScatteredCloudsDay, WeatherCondition.FewCloudsDay,
                        WeatherCondition.OvercastCloudsDay, WeatherCondition.LightRain, WeatherCondition.LightRain},
                        21, false), 15, Time2.now(),
                new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"),
                TimeZone.getDefault());

        LocationData weatherLocation = getLocation();

        // Time2.now() is read twice more here, separately from the captured now.
        return new WeatherData(weatherLocation, todayData, tomorrowWeather, forecast, Time2.now(), Time2.now(), TimeZone.getDefault());
    }
}
