/*
 * Supplies a fixed overcast weather scenario instead of real weather data, and each call to
 * execute builds a complete WeatherData from hard-coded conditions and numbers. The inherited
 * helpers createDefaultDailyWeatherData and createDefaultHourlyWeatherData turn condition arrays
 * plus numbers into the multi-day and hourly series. getSunsetSunriseData and getLocation supply
 * the sun times and location. The steps run in this order: forecast, shared sun times, tomorrow,
 * today, location. They are then combined into one WeatherData, and every time zone comes from the
 * device default.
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
 * Package-private, so only code in this package can create this scenario.
 */
class OvercastGetWeatherDataUseCase extends BaseMockGetWeatherDataUseCaseSync {

    /**
     * Both arguments go straight to the base class, which backs getLocation and the
     * applicationContext field used below to resolve string resources.
     */
    OvercastGetWeatherDataUseCase(final LocationAggregate locationAggregate, final Context applicationContext){
        super(locationAggregate, applicationContext);
    }

    @Override
    public WeatherData execute() {
        // One timestamp is captured and reused for the forecast and both hourly series so they
        // start from the same instant. The later Time2.now() calls are separate reads and can land
        // slightly later.
        Time2 now = Time2.now();
        // The six conditions are handed to the helper in order, so reordering or resizing the
        // array changes the forecast. The four trailing numbers are passed through unchanged.
        DailyWeatherData forecast = createDefaultDailyWeatherData(
                now,
                new WeatherCondition[]{
                        WeatherCondition.SkyIsClearDay,
                        WeatherCondition.SkyIsClearDay,
                        WeatherCondition.FewCloudsDay,
                        WeatherCondition.ScatteredCloudsDay,
                        WeatherCondition.ScatteredCloudsDay,
                        WeatherCondition.LightRain
                },
                17, 20, 25, 30
        );

        // Fetched once and shared by today and tomorrow, so both report identical sun times.
        SunsetSunriseData sunsetSunriseData = getSunsetSunriseData();

        // Tomorrow's hourly series gets five conditions, one fewer than today's six, with 17 and
        // the flag true. That 17 matches the 17.0 given as tomorrow's first number.
        TomorrowWeatherData tomorrowWeather = new TomorrowWeatherData(
                WeatherCondition.OvercastCloudsDay, 17.0, 30.0, applicationContext.getString(R.string.overcast),
                3, 10, 10, 10.0, 15.0, "NV", null, sunsetSunriseData,
                createDefaultHourlyWeatherData(now, new WeatherCondition[]{WeatherCondition.SkyIsClearDay,
                        WeatherCondition.ScatteredCloudsDay, WeatherCondition.FewCloudsDay,
                        WeatherCondition.OvercastCloudsDay, WeatherCondition.OvercastCloudsDay},
                        17, true), 10, 20,
                new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"),
                TimeZone.getDefault());

        // The condition is overcast and the text resource is overcast. The two 25.0 values
        // are kept equal.
        TodayWeatherData todayData = new TodayWeatherData(
                WeatherCondition.OvercastCloudsDay,
                25.0, 25.0, 17.0, 30.0,
                applicationContext.getString(R.string.overcast),
                10.0, 40, 100.0, 10, 34.0, "N", 90, sunsetSunriseData,
                createDefaultHourlyWeatherData(now, new WeatherCondition[]{WeatherCondition.SkyIsClearDay,
                        WeatherCondition.ScatteredCloudsDay, WeatherCondition.FewCloudsDay,
                        WeatherCondition.OvercastCloudsDay, WeatherCondition.OvercastCloudsDay, WeatherCondition.ScatteredCloudsDay},
                        26, false), 15, Time2.now(),
                new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"),
                TimeZone.getDefault());

        LocationData weatherLocation = getLocation();

        // Both timestamps here are fresh reads rather than the captured now.
        return new WeatherData(weatherLocation, todayData, tomorrowWeather,
                forecast, Time2.now(), Time2.now(), TimeZone.getDefault());
    }
}
