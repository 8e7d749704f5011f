/*
 * Supplies a fixed snow scenario with sub-zero values for tomorrow and today, and execute builds a
 * new WeatherData each time. Snow conditions appear in the forecast and in the late entries of
 * both hourly series. The usual order applies: forecast, shared sun times, tomorrow, today,
 * location, and then the combined result with device-default time zones.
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
 * Package-private, so only code in this package can create it.
 */
class SnowGetWeatherDataUseCase extends BaseMockGetWeatherDataUseCaseSync {

    SnowGetWeatherDataUseCase(final LocationAggregate locationAggregate, final Context applicationContext){
        super(locationAggregate, applicationContext);
    }

    @Override
    public WeatherData execute() {
        // Shared by all three series so their time axes begin together.
        Time2 now = Time2.now();
        // Snow sits at positions two, five and six. The four numbers are still 17, 20, 25, 30, so
        // the forecast numbers do not follow the sub-zero values used for tomorrow and today.
        DailyWeatherData forecast = createDefaultDailyWeatherData(
                now,
                new WeatherCondition[]{
                        WeatherCondition.SkyIsClearDay,
                        WeatherCondition.Snow,
                        WeatherCondition.FewCloudsDay,
                        WeatherCondition.ScatteredCloudsDay,
                        WeatherCondition.Snow,
                        WeatherCondition.Snow
                },
                17, 20, 25, 30
        );

        SunsetSunriseData sunsetSunriseData = getSunsetSunriseData();

        // Tomorrow uses -5.0 and 4.0, and its hourly series starts from -5 as an int, matching the
        // first. The text comes from the new_snow resource.
        TomorrowWeatherData tomorrowWeather = new TomorrowWeatherData(
                WeatherCondition.Snow, -5.0, 4.0, applicationContext.getString(R.string.new_snow),
                3, 10, 10, 10.0, 15.0, "NV", null, sunsetSunriseData,
                createDefaultHourlyWeatherData(now, new WeatherCondition[]{WeatherCondition.SkyIsClearDay,
                        WeatherCondition.ScatteredCloudsDay, WeatherCondition.Snow,
                        WeatherCondition.OvercastCloudsDay, WeatherCondition.Snow, WeatherCondition.Snow
                },
                        -5, true), 10, 20,
                new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"), TimeZone.getDefault());

        // Today uses the snow resource instead of new_snow. Its two leading values of 0.0 match
        // the 0 passed to its hourly series, and -5.0 and 4.0 repeat tomorrow's values.
        TodayWeatherData todayData = new TodayWeatherData(
                WeatherCondition.Snow, 0.0, 0.0,
                -5.0, 4.0, applicationContext.getString(R.string.snow),
                10.0, 40, 100.0, 10, 34.0, "N", 90, sunsetSunriseData,
                createDefaultHourlyWeatherData(now, new WeatherCondition[]{WeatherCondition.SkyIsClearDay,
                        WeatherCondition.ScatteredCloudsDay, WeatherCondition.FewCloudsDay,
                        WeatherCondition.OvercastCloudsDay, WeatherCondition.Snow, WeatherCondition.Snow},
                        0, false), 15, Time2.now(),
                new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"), TimeZone.getDefault());

        LocationData weatherLocation = getLocation();

        // The timestamps are fresh clock reads, not the captured now.
        return new WeatherData(weatherLocation, todayData, tomorrowWeather, forecast, Time2.now(), Time2.now(), TimeZone.getDefault());
    }
}
