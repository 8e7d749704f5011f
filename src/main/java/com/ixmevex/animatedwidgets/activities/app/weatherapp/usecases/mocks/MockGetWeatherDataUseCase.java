/*
 * Produces a randomized WeatherData snapshot with no outside input, built from scratch on every
 * execute call. createDefaultWeatherData assembles today, tomorrow, a ten-day list and a fixed
 * location. The hourly and daily builders pick conditions through getWeatherCondition by loop
 * index and draw numeric values from one shared RandomUtil. As a result, two calls return
 * different numbers but the same sequence of conditions.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.mocks;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.CacheExpirationUseCaseParam;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.DailyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.HourlyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.LocationData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TodayWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.TomorrowWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherForDayUi;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherForHour;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WindInfo;
import com.ixmevex.animatedwidgets.common.usecase.BaseUseCase;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDayDescription;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.math.RandomUtil;
import com.ixmevex.animatedwidgets.util.wind.WindDirection;

import java.util.TimeZone;

/**
 * Mock implementation for the GetWeatherDataUseCase.
 */
public class MockGetWeatherDataUseCase extends BaseUseCase<WeatherData, CacheExpirationUseCaseParam> {
    /**
     * Single source of random values for every hourly and daily entry this instance builds.
     */
    private final RandomUtil randomUtil;

    public MockGetWeatherDataUseCase(){
        this.randomUtil = new RandomUtil();
    }

    /**
     * Maps a position to a fixed condition by plain equality tests, so the order of the branches
     * (18 sits between 2 and 3) does not affect the result. Indices 20, 23 and above, and negative
     * values fall through to HeavyIntensityRain. Some conditions repeat: 4 and 12 both give
     * ScatteredCloudsDay, 2 and 19 give FewCloudsDay, and 1 and 21 give BrokenCloudsDay.
     */
    private WeatherCondition getWeatherCondition(int index){
        if (index == 0) {
            return WeatherCondition.SkyIsClearDay;
        } else if (index == 1) {
            return WeatherCondition.BrokenCloudsDay;
        } else if (index == 2) {
            return WeatherCondition.FewCloudsDay;
        } else if (index == 18) {
            return WeatherCondition.Hurricane;
        } else if (index == 3){
            return WeatherCondition.Hail;
        } else if (index == 4) {
            return WeatherCondition.ScatteredCloudsDay;
        } else if (index == 5){
            return WeatherCondition.Thunderstorm;
        } else if (index == 6){
            return WeatherCondition.Windy;
        } else if (index == 7){
            return WeatherCondition.Drizzle;
        } else if (index == 8){
            return WeatherCondition.FreezingRain;
        } else if (index == 9){
            return WeatherCondition.Snow;
        } else if (index == 10){
            return WeatherCondition.HeavySnow;
        } else if (index == 11){
            return WeatherCondition.Smoke;
        } else if (index == 12){
            return WeatherCondition.ScatteredCloudsDay;
        } else if (index == 13){
            return WeatherCondition.Sleet;
        } else if (index == 14){
            return WeatherCondition.SandDustWhirls;
        } else if (index == 15){
            return WeatherCondition.OvercastCloudsDay;
        } else if (index == 16){
            return WeatherCondition.NoData;
        } else if (index == 17){
            return WeatherCondition.Mist;
        } else if (index == 19){
            return WeatherCondition.FewCloudsDay;
        } else if (index == 21){
            return WeatherCondition.BrokenCloudsDay;
        } else if (index == 22){
            return WeatherCondition.Cold;
        }


        return WeatherCondition.HeavyIntensityRain;
    }

    private HourlyWeatherData createDefaultHourlyWeatherData(){
        HourlyWeatherData hourlyWeatherData = new HourlyWeatherData();
        Time2 now = Time2.now();
        // Subtracting the minute count times 60 seconds rolls the start back to the top of the
        // hour, for example 14:37 becomes 14:00; the seconds part is left as it was.
        Time2 tempTime = now.minusSeconds(now.getMinute() * 60);
        // Twenty-three entries with i from 0 to 22, so index 20 lands on the HeavyIntensityRain
        // fallback and 22 on Cold.
        for (int i = 0; i < 23; i++){
            // Only the condition follows the index. The two numbers come from RandomUtil with
            // bounds 10 to 28 and 0 to 100, while the wind and the last value are the same for
            // every hour.
            hourlyWeatherData.addWeatherForHour(new WeatherForHour(tempTime, getWeatherCondition(i),
                    (double) randomUtil.getRandom(10,28),randomUtil.getRandom(0,100), new WindInfo(WindDirection.S, 5.0, 180.0F), 0.0));
            // Each entry is one hour after the previous one, so the series covers 23 consecutive
            // hours from the current hour.
            tempTime = tempTime.plusHours(1);
        }
        return hourlyWeatherData;
    }

    private DailyWeatherData createDefaultDailyWeatherData(){
        DailyWeatherData dailyWeatherData = new DailyWeatherData();

        Time2 now = Time2.now();
        // Ten days using indices 0 to 9, so the conditions run from SkyIsClearDay through Snow.
        for (int i = 0; i < 10; i++){
            dailyWeatherData.addWeatherForDay(
                    new WeatherForDayUi((double) randomUtil.getRandom(10,20),(double) randomUtil.getRandom(20,28),randomUtil.getRandom(0,100),
                            now, "Heavy rain", getWeatherCondition(i)));
            // Advancing by 24 hours keeps the time of day, giving one entry per day starting
            // today.
            now = now.plusHours(24);
        }
        return dailyWeatherData;
    }

    private WeatherData createDefaultWeatherData(){
        DailyWeatherData dailyWeatherData = createDefaultDailyWeatherData();

        // Sunrise and sunset are pinned to 07:00 and 20:30 on the current date, and the single
        // object built from them is shared by today and tomorrow.
        Time2 sunrise = Time2.ofCurrentDate(7,0,0);
        Time2 sunset = Time2.ofCurrentDate(20,30,0);

        SunsetSunriseData sunsetSunriseData = new SunsetSunriseData(sunrise, sunset, TimeZone.getDefault());
        // createDefaultHourlyWeatherData is called separately for tomorrow and for today, so the
        // two days get independently randomized hourly series.
        TomorrowWeatherData tomorrowWeatherData =
                new TomorrowWeatherData(WeatherCondition.Thunderstorm, 10.0, 28.4,
                        "Scattered clouds", 3, 10, 20, 100.0, 150.0,
                        "NV", null, sunsetSunriseData, createDefaultHourlyWeatherData(), 30, 130,
                        new WeatherForDayDescription("weather description imperial day", "weather description metric day", "weather description imperial night", "weather description celsius night", "weatherDescriptionImperial", "weatherDescriptionMetric"), TimeZone.getDefault());

        TodayWeatherData todayWeatherData =
                new TodayWeatherData(WeatherCondition.ScatteredCloudsDay, 23.0, 25.0,
                        10.0, 28.4, "Scattered clouds", 10.0, 20, 100.0,
                        3, 34.0, "N", 90, sunsetSunriseData, createDefaultHourlyWeatherData(), 302,
                        Time2.now(), new WeatherForDayDescription("weather description imperial day",
                        "weather description metric day",
                        "weather description imperial night",
                        "weather description celsius night",
                        "weatherDescriptionImperial",
                        "weatherDescriptionMetric"), TimeZone.getDefault());
        // The location is constant; 26.34 and 46.45 are passed to LocationData in that order.
        LocationData locationData = new LocationData(26.34,46.45,"Cluj","Romania");
        return new WeatherData(locationData, todayWeatherData, tomorrowWeatherData,
                dailyWeatherData,  Time2.now(), Time2.now(), TimeZone.getDefault());
    }

    /**
     * Execute use case.
     *
     * @param param the param of the use case.
     * @return one weather data object.
     */
    @Override
    protected WeatherData execute(CacheExpirationUseCaseParam param) {
        // The parameter is not read, and each call returns a newly randomized snapshot.
        return createDefaultWeatherData();
    }
}
