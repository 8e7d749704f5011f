/*
 * Maps every daily forecast entry of a weather information entity into a WeatherForDayUi, in
 * source order, with each day's date read in the supplied time zone.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.converters;

import android.util.Log;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.DailyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherForDayUi;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherForDay;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.util.validation.Assertion;

import java.util.TimeZone;

class DailyWeatherConverter {
    private static final String TAG = DailyWeatherConverter.class.getSimpleName();

    DailyWeatherConverter() {
    }

    /**
     * No entries are filtered out, so the result has exactly as many days as the source, and an
     * empty daily list gives an empty DailyWeatherData. Both arguments are asserted non-null
     * before the loop starts.
     */
    DailyWeatherData convert(final WeatherInformationEntity weatherInformationEntity, final TimeZone timeZone) {
        Log.d(TAG, "convert: ");
        Assertion.assertNotNull(weatherInformationEntity, "weatherInformationEntity");
        Assertion.assertNotNull(timeZone, "timeZone");

        final DailyWeatherData dailyWeather = new DailyWeatherData();
        for (WeatherForDay dailyWeatherDataEntity :
                weatherInformationEntity.getDailyWeatherDataEntities()) {
            // The constructor order is min and max temperature, precipitation probability, day,
            // condition description, then condition; swapping the two temperature arguments would
            // compile but show the values reversed.
            dailyWeather.addWeatherForDay(
                    new WeatherForDayUi(
                            dailyWeatherDataEntity.getMinTemperatureCelsius(),
                            dailyWeatherDataEntity.getMaxTemperatureCelsius(),
                            dailyWeatherDataEntity.getProbabilityOfPrecipitation(),
                            dailyWeatherDataEntity.getDay(timeZone),
                            dailyWeatherDataEntity.getWeatherConditionDescription(),
                            dailyWeatherDataEntity.getWeatherCondition()
                    )
            );
        }
        return dailyWeather;
    }
}
