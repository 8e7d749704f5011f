package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.jsonconverter;

import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherAlert;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherAlertSeverity;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherAlerts;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json.WeatherAlertJson;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.datetime.TimeUtil;
import com.ixmevex.animatedwidgets.util.exceptions.DateParseException;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.validator.Assertion;
import com.ixmevex.weatherapp.R;

import java.util.List;
import java.util.TimeZone;

/**
 * A converter of Json : {@link WeatherAlertJson} list
 * into WeatherAlerts entity.
 *
 * Alerts come either from MeteoAlarm or from Nooa; Nooa alerts are only converted
 * when the language is english.
 */
class WeatherAlertsConverter {

    private static final String TAG = "WeatherAlertsConverter";
    /**
     * Pattern for the Meteoalarm date and expires strings, with the zone name last. The zone
     * passed with it when parsing is UTC.
     */
    private static final String METEO_ALERT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss z";
    @NonNull
    private final TimeUtil timeUtil;
    @NonNull
    private final Resources resources;

    WeatherAlertsConverter(@NonNull final Resources resources,
                           @NonNull final TimeUtil timeUtil) {
        Validator.validateNotNull(resources, "resources");
        Validator.validateNotNull(timeUtil, "timeUtil");
        this.timeUtil = timeUtil;
        this.resources = resources;
    }

    /**
     * Checks if the alert json is from MeteoAlert.
     *
     * @param weatherAlertJson the weather alert json.
     * @return <code>true</code> if the alert json is from MeteoAlert.
     */
    private boolean isAlertFromMeteoAlert(@NonNull final WeatherAlertJson weatherAlertJson) {
        Assertion.assertNotNull(weatherAlertJson, "weatherAlertJson");

        // An alert counts as Meteoalarm only when level_meteoalarm holds a real value. Null, blank
        // or "NA" sends it down the Nooa path, which convert() only takes for English.
        boolean isFromMeteoAlertWhenSeverityIsPresent = weatherAlertJson.level_meteoalarm != null
                && !weatherAlertJson.level_meteoalarm.trim().isEmpty() &&
                !weatherAlertJson.level_meteoalarm.equalsIgnoreCase("NA");
        return isFromMeteoAlertWhenSeverityIsPresent;
    }

    /**
     * Convert severity string from meteo alarms to weather alert severity.
     *
     * @param severityString the string to convert (only accepts 2,3,4 strings values).
     * @return the severity.
     * @throws JsonParseException when the severityString is invalid.
     */
    @NonNull
    private WeatherAlertSeverity convertToWeatherSeverityFromMeteoAlarm(@NonNull final String severityString) {
        Assertion.assertNotNullOrEmpty(severityString, "severityString");

        // The match is exact. Only "2", "3" and "4" are accepted, so "1" or " 3" throws
        // JsonParseException. convert() catches it and drops just this alert.
        switch (severityString) {
            case "2":
                return WeatherAlertSeverity.YELLOW;
            case "3":
                return WeatherAlertSeverity.ORANGE;
            case "4":
                return WeatherAlertSeverity.RED;
            default:
                throw new JsonParseException("The level_meteoalarm field is not valid." + severityString);
        }
    }

    /**
     * Convert severity string from nooa to weather alert severity.
     *
     * @param significance the string to convert (only accepts Y,W,S,A strings values).
     * @return the severity.
     * @throws JsonParseException when the significance is invalid.
     */
    @NonNull
    private WeatherAlertSeverity convertToWeatherSeverityFromNooa(@NonNull final String significance) {
        Assertion.assertNotNullOrEmpty(significance, "significance");

        // The match is case-sensitive, so "y" throws. Y and S both give yellow, A gives orange and
        // W gives red.
        switch (significance) {
            case "Y":
            case "S":
                return WeatherAlertSeverity.YELLOW;
            case "A":
                return WeatherAlertSeverity.ORANGE;
            case "W":
                return WeatherAlertSeverity.RED;
            default:
                throw new JsonParseException("The significance field is not valid." + significance);
        }
    }

    /**
     * Converts the alarm type string from meteoAlarms to the alarm type string
     * of WeatherAlerts entity.
     *
     * @param meteoAlarmType the string to convert.
     * @return the converted string.
     * @throws JsonParseException       when the meteoAlarmType string is invalid.
     */
    @NonNull
    private String geAlarmTypeMeteoAlarm(@NonNull final String meteoAlarmType) {
        Validator.validateNotNull(meteoAlarmType, "meteoAlarmType");

        // Codes "1" to "12" map to string resources. Any other code throws, and convert() skips
        // the alert.
        switch (meteoAlarmType) {
            case "1":
                return resources.getString(R.string.wind_meteo);
            case "2":
                return resources.getString(R.string.snow_ice_meteo);
            case "3":
                return resources.getString(R.string.thunderstorms_meteo);
            case "4":
                return resources.getString(R.string.fog_meteo);
            case "5":
                return resources.getString(R.string.extreme_high_temperature_meteo);
            case "6":
                return resources.getString(R.string.extreme_low_temperature_meteo);
            case "7":
                return resources.getString(R.string.coastal_event_meteo);
            case "8":
                return resources.getString(R.string.forest_fire_meteo);
            case "9":
                return resources.getString(R.string.avalanches_meteo);
            case "10":
                return resources.getString(R.string.rain_meteo);
            case "11":
                return resources.getString(R.string.flood_meteo);
            case "12":
                return resources.getString(R.string.rain_flood_meteo);
            default:
                throw new JsonParseException("The meteoAlarmType field is not valid." + meteoAlarmType);
        }
    }

    /**
     * Get the description string of the severity of the alert.
     *
     * @param weatherSeverity the severity.
     * @return the description.
     * @throws JsonParseException when the weatherSeverity has no description.
     */
    @NonNull
    private String getDescription(@NonNull final WeatherAlertSeverity weatherSeverity) {
        Assertion.assertNotNull(weatherSeverity, "weatherSeverity");
        // The description text depends only on the colour. Any severity other than these three
        // throws.
        switch (weatherSeverity) {
            case YELLOW:
                return resources.getString(R.string.meteo_alarm_yellow_code_description);
            case ORANGE:
                return resources.getString(R.string.meteo_alarm_orange_code_description);
            case RED:
                return resources.getString(R.string.meteo_alarm_red_code_description);
            default:
                throw new JsonParseException("The weatherSeverity field is not valid." + weatherSeverity.getValue());
        }
    }

    /**
     * Creates a new WeatherAlert entity from meteoAlert.
     *
     * @param weatherAlertJson the json object to convert.
     * @return the new entity.
     * @throws DateParseException       when the properties
     *                                  {@link WeatherAlertJson#date}, {@link WeatherAlertJson#expires},
     *                                  {@link WeatherAlertJson#wtype_meteoalarm}, {@link WeatherAlertJson#level_meteoalarm}
     *                                  are null or empty.
     * @throws JsonParseException when the conversion of any field fails.
     */
    @NonNull
    private WeatherAlert convertToWeatherAlertFromMeteoAlert(@NonNull final WeatherAlertJson weatherAlertJson) {
        Assertion.assertNotNull(weatherAlertJson, "weatherAlertJson");

        // These checks run before any parsing, so a missing field fails early with
        // DateParseException. Like every exception here, convert() catches it and skips only this
        // alert.
        if (weatherAlertJson.date == null || weatherAlertJson.date.trim().length() == 0) {
            throw new DateParseException("The date field is null or empty.");
        }
        if (weatherAlertJson.expires == null || weatherAlertJson.expires.trim().length() == 0) {
            throw new DateParseException("The expires field is null or empty.");
        }
        if (weatherAlertJson.wtype_meteoalarm == null || weatherAlertJson.wtype_meteoalarm.trim().length() == 0) {
            throw new DateParseException("The wtype_meteoalarm field is null or empty.");
        }
        if (weatherAlertJson.level_meteoalarm == null || weatherAlertJson.level_meteoalarm.trim().length() == 0) {
            throw new DateParseException("The wtype_meteoalarm field is null or empty.");
        }
        // Both timestamps are converted with UTC passed as the time zone.
        Time2 date = this.timeUtil.convertTime(weatherAlertJson.date, METEO_ALERT_DATE_FORMAT, TimeZone.getTimeZone("UTC"));
        Time2 expires = this.timeUtil.convertTime(weatherAlertJson.expires, METEO_ALERT_DATE_FORMAT, TimeZone.getTimeZone("UTC"));
        WeatherAlertSeverity severity = convertToWeatherSeverityFromMeteoAlarm(weatherAlertJson.level_meteoalarm);
        String type = geAlarmTypeMeteoAlarm(weatherAlertJson.wtype_meteoalarm);
        // Meteoalarm alerts get the fixed text for their severity colour as description. The
        // attribution becomes the message.
        String description = getDescription(severity);
        String message = weatherAlertJson.attribution;
        String link = "http://meteoalarm.eu/";
        return new WeatherAlert(date, expires, type, description, severity, message, link);
    }

    /**
     * Creates a new WeatherAlert entity from Nooa.
     *
     * @param weatherAlertJson the json object to convert.
     * @param language         the language used in the request.
     * @return the new entity.
     * @throws DateParseException       when the properties
     *                                  {@link WeatherAlertJson#date_epoch}, {@link WeatherAlertJson#expires_epoch},
     *                                  {@link WeatherAlertJson#significance} are null or empty.
     * @throws JsonParseException       when the conversion of any field fails.
     */
    @NonNull
    private WeatherAlert convertToWeatherAlertFromNooa(@NonNull final WeatherAlertJson weatherAlertJson,
                                                       @NonNull final String language) {
        Assertion.assertNotNull(weatherAlertJson, "weatherAlertJson");
        Assertion.assertNotNull(language, "language");
        if (weatherAlertJson.date_epoch == null || weatherAlertJson.date_epoch.trim().length() == 0) {
            throw new DateParseException("The date_epoch field is null or empty.");
        }
        if (weatherAlertJson.expires_epoch == null || weatherAlertJson.expires_epoch.trim().length() == 0) {
            throw new DateParseException("The expires_epoch field is null or empty.");
        }
        if (weatherAlertJson.significance == null || weatherAlertJson.significance.trim().length() == 0) {
            throw new DateParseException("The significance field is null or empty.");
        }
        // Both epoch strings are converted with UTC passed as the time zone.
        Time2 date = this.timeUtil.convertEpochToTime(weatherAlertJson.date_epoch, TimeZone.getTimeZone("UTC"));
        Time2 expires = this.timeUtil.convertEpochToTime(weatherAlertJson.expires_epoch, TimeZone.getTimeZone("UTC"));
        WeatherAlertSeverity severity = convertToWeatherSeverityFromNooa(weatherAlertJson.significance);
        // For Nooa alerts the JSON description becomes the type and the JSON message becomes the
        // description. The entity's message stays null.
        String type = weatherAlertJson.description;
        String description = weatherAlertJson.message;
        String message = null;
        String link = "https://www.wunderground.com/severe.asp";
        return new WeatherAlert(date, expires, type, description, severity, message, link);
    }

    /**
     * Converts a list of WeatherAlertJson json objects to a WeatherAlerts entity.
     *
     * @param alerts   the json objects to convert.
     * @param language the language of the call.
     * @return the weather alerts entity.
     */
    @NonNull
    WeatherAlerts convert(@Nullable final List<WeatherAlertJson> alerts, @NonNull final String language) {
        Validator.validateNotNull(language, "language");
        WeatherAlerts weatherAlerts = new WeatherAlerts();
        // A null or empty list yields an empty WeatherAlerts, never null.
        if (alerts == null || alerts.size() == 0) return weatherAlerts;
        for (WeatherAlertJson currentWeatherAlertJson : alerts) {
            try {
                //the try/catch prevents one invalid alert from dropping the entire alert list.
                if (isAlertFromMeteoAlert(currentWeatherAlertJson)) {
                    WeatherAlert weatherAlert = convertToWeatherAlertFromMeteoAlert(currentWeatherAlertJson);
                    weatherAlerts.addAlert(weatherAlert);
                } else {
                    // The comparison ignores case, so "EN" also counts as English.
                    if (language.equalsIgnoreCase("en")) { //checks if the lang is english
                        WeatherAlert weatherAlert = convertToWeatherAlertFromNooa(currentWeatherAlertJson, language);
                        weatherAlerts.addAlert(weatherAlert);
                    }
                    //alerts that are not from meteo alerts are skipped when the language is not english
                }
            } catch (Exception e) {
                //converting this alert to entity failed, so it is skipped.
                Log.e(TAG, "convert: ", e);
            }
        }
        return weatherAlerts;
    }
}
