/*
 * Produces a mock forecast with a clear today held at 23 and a ScatteredCloudsDay tomorrow, using
 * the same ten-day ranges and daily condition mix as the sibling mocks. The current time is read
 * once and shared by the hourly and daily series. The location is then read from the aggregate,
 * and everything is wrapped in a WeatherData. All conditions passed here are the Day variants of
 * WeatherCondition.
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

class ClearNightGetWeatherDataUseCase extends BaseMockGetWeatherDataUseCaseSync {
    ClearNightGetWeatherDataUseCase(
            LocationAggregate locationAggregate,
            Context applicationContext) {
        super(locationAggregate, applicationContext);
    }

    @Override
    public WeatherData execute() {
        Time2 todayDate = Time2.now();

        // With SkyIsClearDay in two of the four slots, the daily picks lean toward clear, with
        // FewCloudsDay and LightRain as the other choices.
        WeatherCondition[] possibleWeatherConditions = {
                WeatherCondition.SkyIsClearDay,
                WeatherCondition.SkyIsClearDay,
                WeatherCondition.FewCloudsDay,
                WeatherCondition.LightRain};

        // Highs are drawn from 17..20 and lows from 25..30, independently, for ten days starting
        // at todayDate.
        DailyWeatherData dailyWeatherData = this.createDefaultDailyWeatherData(
                todayDate,
                possibleWeatherConditions, 17, 20, 25, 30);

        SunsetSunriseData sunsetSunriseData = this.getSunsetSunriseData();
        // The mostly_cloudy text is the same resource that getWeatherDescription returns for
        // ScatteredCloudsDay, so the headline matches any daily entry with that condition. The
        // hourly series rises from 17 using only clear and FewCloudsDay. The first four
        // WeatherForDayDescription texts are null here, and only the last two are set.
        TomorrowWeatherData tomorrowWeather = new TomorrowWeatherData(
                WeatherCondition.ScatteredCloudsDay,
                17.0, 30.0,
                this.applicationContext
                        .getString(R.string.mostly_cloudy),
                3, 10, 10, 10.0, 15.0, "NV", null,
                sunsetSunriseData,
                this.createDefaultHourlyWeatherData(todayDate,
                        new WeatherCondition[]
                                { WeatherCondition.SkyIsClearDay, WeatherCondition.SkyIsClearDay, WeatherCondition.FewCloudsDay},
                        17,
                        true),
                10,
                20,
                new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"), TimeZone.getDefault());

        // The first two temperature values and the hourly starting point are all 23. Falling from
        // 23 over 23 hours, the last hourly value lies between 0 and 23.
        TodayWeatherData todayWeather = new TodayWeatherData(
                WeatherCondition.SkyIsClearDay,
                23.0,
                23.0,
                17.0,
                30.0,
                this.applicationContext.getString(R.string.clear),
                10.0,
                40,
                100.0,
                10,
                34.0,
                "N",
                90,
                sunsetSunriseData,
                this.createDefaultHourlyWeatherData(todayDate, new WeatherCondition[]{
                        WeatherCondition.SkyIsClearDay,
                        WeatherCondition.SkyIsClearDay,
                        WeatherCondition.FewCloudsDay
                },
                        23,
                        false),
                15,
                Time2.now(), new WeatherForDayDescription(null, null, null, null, "weatherDescriptionImperial", "weatherDescriptionMetric"), TimeZone.getDefault());

        LocationData location = this.getLocation();
        // The two trailing timestamps come from new Time2.now() calls, not from todayDate.
        return new WeatherData(location, todayWeather, tomorrowWeather,
                dailyWeatherData, Time2.now(), Time2.now(), TimeZone.getDefault());
    }
}
