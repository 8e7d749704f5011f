/*
 * Builds one fixed mostly-cloudy WeatherData snapshot, used for the night slot in the
 * MockGetMultipleWeatherConditions rotation. It is assembled like
 * MostlyCloudyGetWeatherDataUseCase, except that today's hourly seed and headline figures are 22
 * instead of 26. Every condition it passes is a Day variant. One clock reading seeds the daily and
 * both hourly series, today and tomorrow share one SunsetSunriseData, and the location comes from
 * the base class.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.mocks;

import android.content.Context;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.DailyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.HourlyWeatherData;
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

class MostlyCloudyNightGetWeatherDataUseCase extends BaseMockGetWeatherDataUseCaseSync{

    /**
     * Hands both arguments to the base class; this class keeps no state of its own.
     */
    MostlyCloudyNightGetWeatherDataUseCase(final LocationAggregate aggregate, Context context){
        super(aggregate, context);
    }


    /**
     * Execute use case.
     *
     * @return one weather data object.
     */
    @Override
    public WeatherData execute() {
        // Captured once so the daily and both hourly series start from the same instant; the
        // timestamps passed below call Time2.now() again and can be slightly later.
        Time2 now = Time2.now();
        // Six daily conditions from clear to light rain; the trailing 17, 20, 25, 30 reach the
        // helper unchanged, and 17 and 30 reappear in the today and tomorrow figures.
        DailyWeatherData dailyWeatherData = createDefaultDailyWeatherData(now, new WeatherCondition[]{
                WeatherCondition.SkyIsClearDay, WeatherCondition.SkyIsClearDay, WeatherCondition.FewCloudsDay, WeatherCondition.ScatteredCloudsDay, WeatherCondition.ScatteredCloudsDay, WeatherCondition.LightRain}, 17, 20, 25, 30);

        SunsetSunriseData sunsetSunriseData = getSunsetSunriseData();
        String weatherDescription = applicationContext.getString(R.string.mostly_cloudy);
        // Tomorrow's hourly series takes three conditions and the flag true; its 17 matches the
        // first figure in TomorrowWeatherData.
        HourlyWeatherData tomorrowHourlyWeatherData = createDefaultHourlyWeatherData(now, new WeatherCondition[]{
                WeatherCondition.SkyIsClearDay, WeatherCondition.ScatteredCloudsDay, WeatherCondition.FewCloudsDay}, 17, true);
        // The four null strings leave only the imperial and metric placeholder texts in
        // WeatherForDayDescription.
        TomorrowWeatherData tomorrowWeatherData =
                new TomorrowWeatherData(WeatherCondition.ScatteredCloudsDay, 17.0, 30.0,
                        weatherDescription, 3, 10, 10, 10.0, 15.0,
                        "NV", null, sunsetSunriseData, tomorrowHourlyWeatherData, 10, 20, new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"), TimeZone.getDefault());

        // The 22 here matches the 22.0 figures of TodayWeatherData; changing one without the other
        // makes the hourly series and the headline differ.
        HourlyWeatherData hourlyWeatherData = createDefaultHourlyWeatherData(now, new WeatherCondition[]{
                WeatherCondition.SkyIsClearDay, WeatherCondition.ScatteredCloudsDay, WeatherCondition.FewCloudsDay, WeatherCondition.FewCloudsDay, WeatherCondition.ScatteredCloudsDay, WeatherCondition.ScatteredCloudsDay}, 22, false);

        // Resolved from the same resource as tomorrow's text, so both days show the same
        // description.
        String todayWeatherDescription = applicationContext.getString(R.string.mostly_cloudy);

        TodayWeatherData todayWeatherData =
                new TodayWeatherData(WeatherCondition.ScatteredCloudsDay, 22.0, 22.0, 17.0, 30.0,
                        todayWeatherDescription, 10.0, 40, 100.0, 10, 34.0,
                        "N", 90, sunsetSunriseData, hourlyWeatherData, 15,
                        Time2.now(), new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"), TimeZone.getDefault());
        LocationData locationData = getLocation();
        // Both timestamps and the time zone are read fresh at return time rather than taken from
        // now.
        return new WeatherData(locationData, todayWeatherData, tomorrowWeatherData,
                dailyWeatherData,  Time2.now(), Time2.now(), TimeZone.getDefault());
    }
}
