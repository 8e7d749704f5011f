/*
 * Builds a ready WeatherInformationEntityToWeatherDataConverter by hand, creating each
 * sub-converter it needs.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.converters;

import android.util.Log;

public class UseCaseConvertersInjection {
    private static final String TAG = "UseCaseConvertersInject";

    /**
     * Each call creates a fresh set of objects. One ConvertersUtil instance is shared by the today
     * and tomorrow converters, which is harmless because it keeps no state. DailyWeatherConverter
     * needs no helper.
     */
    public static WeatherInformationEntityToWeatherDataConverter
    provideWeatherInformationEntityToWeatherDataConverter() {
        Log.v(TAG, "provideWeatherInformationEntityToWeatherDataConverter: ");
        final ConvertersUtil convertersUtil = new ConvertersUtil();
        final TodayWeatherConverter todayWeatherConverter = new TodayWeatherConverter(convertersUtil);
        final TomorrowWeatherConverter tomorrowWeatherConverter = new TomorrowWeatherConverter(convertersUtil);
        final DailyWeatherConverter dailyWeatherConverter = new DailyWeatherConverter();
        final WeatherInformationEntityToWeatherDataConverter
                weatherInformationEntityToWeatherDataConverter = new WeatherInformationEntityToWeatherDataConverter(
                todayWeatherConverter,
                tomorrowWeatherConverter,
                dailyWeatherConverter);
        return weatherInformationEntityToWeatherDataConverter;
    }
}
