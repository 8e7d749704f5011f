/*
 * Supplies a second fixed cloudy scenario for use without live weather data, and execute rebuilds
 * the whole WeatherData on every call. The daily forecast and tomorrow are built exactly as in the
 * overcast scenario. Today differs in its two leading values and in its text resource. The order
 * of steps is forecast, shared sun times, tomorrow, today, location, and then the combined result,
 * with all time zones taken from the device default.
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
 * The type is public but the constructor is package-private, so other packages can refer to the
 * class while only code in this package can create instances.
 */
public class OvercastNightGetWeatherDataUseCase extends BaseMockGetWeatherDataUseCaseSync {

    OvercastNightGetWeatherDataUseCase(final LocationAggregate locationAggregate, final Context applicationContext){
        super(locationAggregate, applicationContext);
    }

    @Override
    public WeatherData execute() {
        // Captured once so the forecast and both hourly series share one starting instant.
        Time2 now = Time2.now();
        // The same six conditions and four numbers as the overcast scenario, so the multi-day view
        // looks identical between the two.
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

        // One sun-times object is reused for today and tomorrow.
        SunsetSunriseData sunsetSunriseData = getSunsetSunriseData();

        // Tomorrow uses five hourly conditions ending in two overcast entries, with 17 and the
        // flag true.
        TomorrowWeatherData tomorrowWeather = new TomorrowWeatherData(
                WeatherCondition.OvercastCloudsDay, 17.0, 30.0, applicationContext.getString(R.string.overcast),
                3, 10, 10, 10.0, 15.0, "NV", null, sunsetSunriseData,
                createDefaultHourlyWeatherData(now, new WeatherCondition[]{WeatherCondition.SkyIsClearDay,
                        WeatherCondition.ScatteredCloudsDay, WeatherCondition.FewCloudsDay,
                        WeatherCondition.OvercastCloudsDay, WeatherCondition.OvercastCloudsDay},
                        17, true), 10, 20,
                new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"),
                TimeZone.getDefault());

        // Today keeps the OvercastCloudsDay condition but takes its text from the mostly_cloudy
        // resource. Its two leading values are 21.0 each, while its hourly series still starts
        // from 26 with the flag false.
        TodayWeatherData todayData = new TodayWeatherData(
                WeatherCondition.OvercastCloudsDay, 21.0, 21.0,
                17.0, 30.0, applicationContext.getString(R.string.mostly_cloudy), 10.0,
                40, 100.0, 10, 34.0, "N", 90, sunsetSunriseData,
                createDefaultHourlyWeatherData(now, new WeatherCondition[]{WeatherCondition.SkyIsClearDay,
                        WeatherCondition.ScatteredCloudsDay, WeatherCondition.FewCloudsDay,
                        WeatherCondition.OvercastCloudsDay, WeatherCondition.OvercastCloudsDay, WeatherCondition.ScatteredCloudsDay},
                        26, false), 15, Time2.now(),
                new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"),
                TimeZone.getDefault());

        LocationData weatherLocation = getLocation();

        // The two timestamps are new reads of the clock, not the captured now.
        return new WeatherData(weatherLocation, todayData, tomorrowWeather, forecast, Time2.now(), Time2.now(), TimeZone.getDefault());
    }
}
