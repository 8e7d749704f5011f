/*
 * Assembles a complete WeatherInformationEntity from one parsed Dark Sky response. It pulls the
 * hourly and daily lists out of their optional wrapper blocks. It then hands the current block,
 * hourly list, daily list, time zone, alerts and sunrise/sunset data to the injected converters
 * and combines their results with the requested location and the conversion time. Exceptions from
 * the current, hourly and daily converters propagate to the caller, while alerts that fail are
 * dropped inside their own converter.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.WeatherProvider;
import com.ixmevex.animatedwidgets.model.entities.weather.DailySunsetSunrise;
import com.ixmevex.animatedwidgets.model.entities.weather.MinutelyWeatherDataEntities;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.DarkSkyMeasureUnit;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser.DarkSkyWeatherInformationJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser.DataForDayJson;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser.DataForHourJson;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.List;
import java.util.TimeZone;

@Keep
public class DarkSkyJsonToEntityConverter {
    private final DarkSkyCurrentWeatherConverter darkSkyCurrentWeatherConverter;
    private final DarkSkyHourlyWeatherConverter darkSkyHourlyWeatherConverter;
    private final DarkSkyDailyWeatherConverter darkSkyDailyWeatherConverter;
    private final DarkSkyTimeZoneConverter darkSkyTimeZoneConverter;
    private final DarkSkySunsetSunriseConverter darkSkySunsetSunriseConverter;
    private final DarkSkyAlertsConverter darkSkyAlertsConverter;

    public DarkSkyJsonToEntityConverter(DarkSkyCurrentWeatherConverter darkSkyCurrentWeatherConverter,
                                        DarkSkyHourlyWeatherConverter darkSkyHourlyWeatherConverter,
                                        DarkSkyDailyWeatherConverter darkSkyDailyWeatherConverter,
                                        DarkSkyTimeZoneConverter darkSkyTimeZoneConverter,
                                        DarkSkySunsetSunriseConverter darkSkySunsetSunriseConverter,
                                        @NonNull final DarkSkyAlertsConverter darkSkyAlertsConverter) {
        Validator.validateNotNull(darkSkyCurrentWeatherConverter, "darkSkyCurrentWeatherConverter");
        Validator.validateNotNull(darkSkyHourlyWeatherConverter, "darkSkyHourlyWeatherConverter");
        Validator.validateNotNull(darkSkyDailyWeatherConverter, "darkSkyDailyWeatherConverter");
        Validator.validateNotNull(darkSkyTimeZoneConverter, "darkSkyTimeZoneConverter");
        Validator.validateNotNull(darkSkySunsetSunriseConverter, "darkSkySunsetSunriseConverter");
        Validator.validateNotNull(darkSkyAlertsConverter, "darkSkyAlertsConverter");

        this.darkSkyAlertsConverter = darkSkyAlertsConverter;
        this.darkSkyCurrentWeatherConverter = darkSkyCurrentWeatherConverter;
        this.darkSkyHourlyWeatherConverter = darkSkyHourlyWeatherConverter;
        this.darkSkyDailyWeatherConverter = darkSkyDailyWeatherConverter;
        this.darkSkyTimeZoneConverter = darkSkyTimeZoneConverter;
        this.darkSkySunsetSunriseConverter = darkSkySunsetSunriseConverter;
    }

    /**
     * moreDetailsApiLanguage may be null and is passed unchanged to the current, hourly and daily
     * converters. The result always carries the DARK_SKY provider and an empty minutely
     * collection, whatever the response contains.
     */
    public WeatherInformationEntity convert(@NonNull final DarkSkyWeatherInformationJson darkSkyWeatherInformationJson,
                                            @NonNull final LocationEntity requestedLocation,
                                            @NonNull final String language,
                                            @Nullable final String moreDetailsApiLanguage,
                                            @NonNull final DarkSkyMeasureUnit darkSkyMeasureUnit) {
        Validator.validateNotNull(darkSkyWeatherInformationJson, "darkSkyWeatherInformationJson");
        Validator.validateNotNull(requestedLocation, "requestedLocation");
        Validator.validateNotNullOrEmpty(language, "language");
        Validator.validateNotNull(darkSkyMeasureUnit, "measureUnit");

        // The request time is the device clock at the moment of conversion, in UTC, not a value
        // taken from the response.
        Time2 requestedTime = Time2.now(TimeZone.getTimeZone("UTC"));

        // A missing hourly block becomes a null list, which the hourly converter rejects by
        // throwing, so the whole conversion fails.
        List<DataForHourJson> dataForHourJsonList = (darkSkyWeatherInformationJson.hourly != null) ? darkSkyWeatherInformationJson.hourly.data : null;

        String dailySummary = null;
        List<DataForDayJson> dataForDayJsonList = null;

        // Likewise, a missing daily block leaves both the summary and the list null, and the daily
        // converter then throws InvalidDataException.
        if (darkSkyWeatherInformationJson.daily != null) {
            dailySummary = darkSkyWeatherInformationJson.daily.summary;
            dataForDayJsonList = darkSkyWeatherInformationJson.daily.data;
        }

        // The sunset converter reads the same daily list, possibly null, three times: here for the
        // per-day data, and below for today and for tomorrow.
        DailySunsetSunrise dailySunsetSunrise = darkSkySunsetSunriseConverter.getDailySunsetSunrise(dataForDayJsonList);

        // Java evaluates these arguments left to right, so the current block is converted before
        // the hourly and daily lists. The first of these that throws stops the rest, so the
        // sunrise, time zone and alert conversions run only if all three succeed.
        return new WeatherInformationEntity(
                this.darkSkyCurrentWeatherConverter.convert(darkSkyWeatherInformationJson.currently,
                        darkSkyMeasureUnit,
                        language,
                        moreDetailsApiLanguage),
                this.darkSkyHourlyWeatherConverter.convert(dataForHourJsonList,
                        darkSkyMeasureUnit,
                        language,
                        moreDetailsApiLanguage),
                this.darkSkyDailyWeatherConverter.convert(dataForDayJsonList,
                        darkSkyMeasureUnit,
                        language,
                        moreDetailsApiLanguage,
                        dailySummary),
                requestedLocation,
                requestedTime,
                this.darkSkySunsetSunriseConverter.getTodaySunriseSunset(dataForDayJsonList),
                this.darkSkySunsetSunriseConverter.getTomorrowSunriseSunset(dataForDayJsonList),
                this.darkSkyTimeZoneConverter.convertToTimeZoneEntity(darkSkyWeatherInformationJson.timezone),
                this.darkSkyAlertsConverter.convert(darkSkyWeatherInformationJson.alerts),
                WeatherProvider.DARK_SKY,
                new MinutelyWeatherDataEntities(),
                dailySunsetSunrise
        );
    }
}
