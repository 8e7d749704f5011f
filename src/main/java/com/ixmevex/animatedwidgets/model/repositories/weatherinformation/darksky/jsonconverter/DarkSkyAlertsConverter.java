/*
 * Turns the alert list from a parsed Dark Sky response into a WeatherAlerts collection. The public
 * convert walks the list and hands each AlertJson to the private convert. That method checks the
 * text fields, maps the severity word through convertToWeatherSeverity, and converts both
 * timestamps with the shared measure-unit converter. An alert that fails any step is dropped on
 * its own, so one malformed entry never empties the whole collection.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.exceptions.InvalidFieldException;

import com.ixmevex.animatedwidgets.model.entities.weather.WeatherAlert;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherAlertSeverity;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherAlerts;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser.AlertJson;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.List;

@Keep
public class DarkSkyAlertsConverter {
    private static final String TAG = DarkSkyAlertsConverter.class.getSimpleName();

    /**
     * Here the shared measure-unit converter is used only to turn the start and expiry timestamps
     * into Time2 values.
     */
    private final DarkSkyMeasureUnitConverter darkSkyMeasureUnitConverter;

    public DarkSkyAlertsConverter(@NonNull final DarkSkyMeasureUnitConverter darkSkyMeasureUnitConverter) {
        Validator.validateNotNull(darkSkyMeasureUnitConverter,
                "darkSkyMeasureUnitConverter");

        this.darkSkyMeasureUnitConverter = darkSkyMeasureUnitConverter;
    }

    /**
     * Builds one alert or throws, and the public convert relies on the throw to skip the entry.
     * Both times are converted before the text checks run.
     */
    private WeatherAlert convert(@NonNull final AlertJson alertJson) {
        Assertion.assertNotNull(alertJson, "alertJson");

        Time2 startTime = this.darkSkyMeasureUnitConverter.convertToNonNullTime(alertJson.time);
        Time2 endTime = this.darkSkyMeasureUnitConverter.convertToNonNullTime(alertJson.expires);

        String title = alertJson.title;

        // A title made only of whitespace counts as missing, but a title that passes is kept as it
        // is, untrimmed.
        if (title == null || title.trim().isEmpty()) {
            final String message = MessageFormatter.format("The title field is not valid.", title);

            throw new InvalidFieldException(message);
        }

        String description = alertJson.description;

        if (description == null || description.trim().isEmpty()) {
            final String message = MessageFormatter.format("The description field is not valid.", description);

            throw new InvalidFieldException(message);
        }

        WeatherAlertSeverity severity = convertToWeatherSeverity(alertJson.severity);

        // The uri is passed on without any check and may be null.
        String uri = alertJson.uri;

        return new WeatherAlert(startTime, endTime, title, description, severity, null, uri);
    }

    private WeatherAlertSeverity convertToWeatherSeverity(@Nullable final String severityString) {

        if (severityString == null || severityString.trim().isEmpty()) {
            final String message = MessageFormatter.format("The level_meteoalarm field is not valid.", severityString);

            throw new InvalidFieldException(message);
        }

        // The match is exact and case-sensitive: "warning" gives RED, while "Warning" or "
        // warning" with a leading space reaches the default branch and throws.
        switch (severityString) {
            case "advisory":
                return WeatherAlertSeverity.YELLOW;

            case "watch":
                return WeatherAlertSeverity.ORANGE;

            case "warning":
                return WeatherAlertSeverity.RED;

            default:
                final String message = MessageFormatter.format("The severityString field is not valid.", severityString);

                throw new InvalidFieldException(message);
        }
    }

    public WeatherAlerts convert(@Nullable final List<AlertJson> alerts) {
        WeatherAlerts weatherAlerts = new WeatherAlerts();

        // Having no alerts is a normal case here and yields an empty collection, not an error.
        if (alerts == null || alerts.size() == 0) {
            return weatherAlerts;
        }

        for (AlertJson alertJson : alerts) {
            // Anything thrown while converting one element is swallowed, including the
            // InvalidFieldException from the checks above, so the loop goes on with the next
            // alert.
            try {
                weatherAlerts.addAlert(this.convert(alertJson));
            } catch (Exception e) {
                // Alerts that cannot be converted are skipped.
            }
        }

        return weatherAlerts;
    }
}
