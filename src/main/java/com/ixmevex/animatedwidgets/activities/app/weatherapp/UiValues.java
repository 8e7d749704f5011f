/*
 * Turns raw weather numbers and times into display strings. It reads the current unit choices from
 * ApplicationSettingsAggregate on every call and formats through UnitConverter,
 * WeatherDetailsTexts, DateTimeUtil and string resources. Null input usually yields a placeholder
 * instead of an exception: some methods return an empty string, others "--", and a few pass null
 * on to their helper. Because units are read per call, a settings change shows up in the next
 * conversion without building a new instance.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import android.app.Application;
import android.util.Log;

import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.entities.WeatherMeasureUnits;
import com.ixmevex.animatedwidgets.util.DateTimeUtil;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.UnitConverter;
import com.ixmevex.animatedwidgets.util.text.WeatherDetailsTexts;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.wind.WindDirection;
import com.ixmevex.weatherapp.R;

import java.util.concurrent.TimeUnit;

public class UiValues {

    private static final String TAG = "UiValues";

    private final UnitConverter unitConverter;

    private final WeatherDetailsTexts weatherDetailsTexts;

    private final ApplicationSettingsAggregate applicationSettingsAggregate;
    private final Application applicationContext;
    private final DateTimeUtil dateTimeUtil;
    /**
     * Date pattern of weekday, day of month and month, used by convertToDay for any day other than
     * today.
     */
    private static final String DAY_MONTH_FULL = "EEEdMMM";

    /**
     * All five collaborators are required. Any null one is rejected before fields are set.
     */
    public UiValues(final UnitConverter unitConverter,
                    final ApplicationSettingsAggregate applicationSettingsAggregate,
                    final Application applicationContext,
                    final WeatherDetailsTexts weatherDetailsTexts,
                    final DateTimeUtil dateTimeUtil) {
        Log.v(TAG, "UiValues: ");
        Validator.validateNotNull(unitConverter, "unitConverter");
        Validator.validateNotNull(applicationSettingsAggregate, "applicationSettingsAggregate");
        Validator.validateNotNull(applicationContext, "applicationContext");
        Validator.validateNotNull(weatherDetailsTexts, "weatherDetailsTexts");
        Validator.validateNotNull(dateTimeUtil, "dateTimeUtil");
        this.weatherDetailsTexts = weatherDetailsTexts;
        this.unitConverter = unitConverter;
        this.applicationSettingsAggregate = applicationSettingsAggregate;
        this.applicationContext = applicationContext;
        this.dateTimeUtil = dateTimeUtil;
    }

    /**
     * Null becomes an empty string. Any other value is returned unchanged.
     */
    public String getString(final String value) {
        Log.v(TAG, "getString: ");
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * The converted number is placed into the temperature resource format. Null gives an empty
     * string.
     */
    public String convertToTemperatureString(final Double value) {
        Log.v(TAG, "In convertToTemperature");
        if (value == null) {
            return "";
        }
        final String convertedValue = unitConverter.convertToTemperatureString(value,
                applicationSettingsAggregate.getWeatherMeasureUnit());
        return applicationContext
                .getResources().getString(R.string.temperature, convertedValue);
    }

    /**
     * Same conversion as convertToTemperatureString but without the temperature resource wrapper.
     */
    public String convertToTemperatureStringNoDegreeChar(final Double value) {
        Log.v(TAG, "In convertToTemperature");
        if (value == null) {
            return "";
        }
        return unitConverter.convertToTemperatureString(value,
                applicationSettingsAggregate.getWeatherMeasureUnit());
    }

    /**
     * Null gives "--" here, whereas temperatures give an empty string.
     */
    public String convertToPressureString(final Integer value) {
        Log.v(TAG, "In convertToPressureString");
        if (value == null) {
            return "--";
        }
        return weatherDetailsTexts.convertToPressureText(value,
                applicationSettingsAggregate.getPressureUnit());
    }

    /**
     * If either bound is null, the result is an empty string rather than "--".
     */
    public String convertToMinMaxPressureString(final Integer min, final Integer max) {
        Log.v(TAG, "In convertToMinMaxPressureString");
        if (min == null || max == null) {
            return "";
        }
        return weatherDetailsTexts.convertToPressureText(min, max,
                applicationSettingsAggregate.getPressureUnit());
    }

    /**
     * Any measure unit other than METRIC selects the imperial text.
     */
    public String getMetricOrImperialString(final String metric, final String
            imperial) {
        if (applicationSettingsAggregate.getWeatherMeasureUnit() == WeatherMeasureUnits.METRIC) {
            return metric;
        }
        return imperial;
    }

    /**
     * Degrees are mapped through WindDirection. A null mapping also gives an empty string;
     * otherwise the full direction description is placed into the "from" resource format.
     */
    public String convertToWindDirectionText(final Integer value) {
        Log.v(TAG, "In convertToWindSpeedAndDirection");
        if (value == null) {
            return "";
        }
        final WindDirection windDirection =
                WindDirection.convertToWindDirectionFromDegrees(value);
        if (windDirection == null) {
            return "";
        }

        return applicationContext.getString(R.string.from, windDirection.
                toFullWindDirectionDescription(applicationContext));
    }

    /**
     * There is no null check, so a null value reaches WeatherDetailsTexts as is.
     */
    public String convertToWindSpeed(final Double value) {
        Log.v(TAG, "In convertToWindSpeed");
        return weatherDetailsTexts.convertToWindSpeed(value,
                applicationSettingsAggregate.getWindSpeedUnit());
    }

    public String convertToWindSpeedNoUnit(final Double value) {
        Log.v(TAG, "In convertToWindSpeedNoUnit");
        return weatherDetailsTexts.convertToWindSpeedNoUnit(value,
                applicationSettingsAggregate.getWindSpeedUnit());
    }

    public String convertToMinMaxWindSpeedString(final Double min, final Double max) {
        Log.v(TAG, "In convertToMinMaxWindSpeedString");
        if (min == null || max == null) {
            return "--";
        }
        return weatherDetailsTexts.convertToWindSpeed(min, max,
                applicationSettingsAggregate.getWindSpeedUnit());
    }

    /**
     * Null gives "--". Otherwise the unit passed along comes from getWindSpeedUnit.
     */
    public String convertToDistance(final Double value) {
        Log.v(TAG, "In convertToDistance");
        if (value == null) {
            return "--";
        }
        return weatherDetailsTexts.convertToDistance(value,
                applicationSettingsAggregate.getWindSpeedUnit());
    }

    /**
     * Under METRIC the value is formatted as is. Otherwise it is scaled from millimetres to inches
     * first, matching the mm and in labels in convertToMinMaxPrecipitation. A null value reaches
     * the formatter as null in both branches.
     */
    public String convertToPrecipitationValue(final Double value) {
        Log.v(TAG, "In convertToPrecipitationValue");
        String result;
        if (applicationSettingsAggregate.getWeatherMeasureUnit() == WeatherMeasureUnits.METRIC) {
            result = weatherDetailsTexts.convertToPrecipitationText(value);
        } else {
            if (value != null) {
                // For example, 10.0 becomes 0.3937007874 before formatting.
                result = weatherDetailsTexts.convertToPrecipitationText(value * 0.03937007874);
            } else {
                result = weatherDetailsTexts.convertToPrecipitationText(null);
            }
        }
        return result;
    }

    /**
     * Either bound null gives "--". Each bound goes through convertToPrecipitationValue, so in
     * imperial both are scaled. The amount is then joined with mm (METRIC) or in (otherwise)
     * through the value_space_value resource.
     */
    public String convertToMinMaxPrecipitation(final Double min, final Double max) {
        Log.v(TAG, "convertToWindSpeed: ");
        if (min == null || max == null) {
            return "--";
        }

        // Double.equals compares exact values, so 2.0 and 2.0 print once, while 2.0 and 2.0000001
        // print as a dash-separated range.
        String precipitationAmount =
                min.equals(max) ? convertToPrecipitationValue(min) :
                        applicationContext.getString(R.string.value_dash_value,
                                convertToPrecipitationValue(min),
                                convertToPrecipitationValue(max));

        String measureUnit;
        if (applicationSettingsAggregate.getWeatherMeasureUnit() == WeatherMeasureUnits.METRIC) {
            measureUnit = applicationContext.getString(R.string.mm);
        } else {
            measureUnit = applicationContext.getString(R.string.in);
        }
        final String finalValue =
                applicationContext.getString(R.string.value_space_value,
                        precipitationAmount, measureUnit);
        return finalValue;
    }

    /**
     * Bands: up to 2 is low (negatives included), 3 to 5 moderate, 6 to 7 high, 8 to 10 very high,
     * and above 10 extreme. For example, 6 maps to high.
     */
    private String getUvIndexDescription(final int uvIndex) {
        Log.v(TAG, "getUvIndexDescription: ");
        final String description;
        if (uvIndex <= 2) {
            description = applicationContext.getResources().getString(R.string.low);
        } else if (uvIndex > 2 && uvIndex <= 5) {
            description = applicationContext.getResources().getString(R.string.moderate);
        } else if (uvIndex > 5 && uvIndex <= 7) {
            description = applicationContext.getResources().getString(R.string.high);
        } else if (uvIndex > 7 && uvIndex <= 10) {
            description = applicationContext.getResources().getString(R.string.very_high);
        } else {
            description = applicationContext.getResources().getString(R.string.extreme);
        }
        return description;
    }

    /**
     * Null gives "--". Otherwise the band description and the converted index are joined through
     * value_comma_value; for example, 6 gives the high text followed by the converted 6.
     */
    public String convertToUvIndex(final Integer value) {
        Log.v(TAG, "In convertToDistance");
        if (value == null) {
            return "--";
        }
        final int uvIndex = value;

        final String uvIndexDescription = getUvIndexDescription(uvIndex);
        final String convertedUvIndex = unitConverter.convertToString(uvIndex);
        return applicationContext.getResources().getString(R.string.value_comma_value,
                uvIndexDescription, convertedUvIndex);
    }

    /**
     * Null gives an empty string. Otherwise DateTimeUtil produces the hour with its AM/PM marker.
     */
    public String convertToHour(final Time2 time) {
        Log.v(TAG, "convertToHour: ");
        if (time == null) {
            return "";
        }
        return dateTimeUtil.getHourWithPmAm(time);
    }

    /**
     * A time that falls today shows the today resource instead of a date. Null gives an empty
     * string.
     */
    public String convertToDay(final Time2 time) {
        Log.v(TAG, "convertToDay: ");
        if (time == null) {
            return "";
        }
        if (time.isToday()) {
            return applicationContext.getResources().getString(R.string.today);
        }

        return dateTimeUtil.convertToString(time,
                UiValues.DAY_MONTH_FULL);
    }

    /**
     * There is no null check; the value goes straight to WeatherDetailsTexts.
     */
    public String convertToPercentText(final Integer value) {
        return weatherDetailsTexts.convertToPercentText(value);
    }

    /**
     * Either bound null gives "--". Otherwise each bound is converted, the two are joined with the
     * dash resource, and the whole range is passed to the String form of convertToPercentText.
     */
    public String convertToMinPercentText(final Integer min,
                                                  final Integer max) {
        Log.d(TAG, "convertToMinPercentText: ");
        if (min == null || max == null) {
            return "--";
        }
        final String minMax = applicationContext.getString(R.string.value_dash_value,
                unitConverter.convertFromLongToString(min.intValue()),
                unitConverter.convertFromLongToString(max.intValue()));
        return weatherDetailsTexts.convertToPercentText(minMax);
    }

    /**
     * Up to 5 minutes, including negative values when the time lies in the future, reads as just
     * now. Above 120 minutes shows whole hours truncated, so 150 minutes gives 2. Anything from 6
     * to 120 shows the minute count. A null time is rejected.
     */
    public String getMinutesOrHoursAgo(Time2 time) {
        Validator.validateNotNull(time, "time");

        long minutesAgo = getMinutesAgo(time);

        if (minutesAgo <= 5) {
            return applicationContext.getString(R.string.just_now);
        } else if (minutesAgo > 120) {
            return applicationContext.getString(R.string.last_updated_hours,
                    Long.toString(TimeUnit.MINUTES.toHours(minutesAgo)));
        } else {
            return applicationContext.getString(R.string.last_updated_minutes, Long.toString(minutesAgo));
        }
    }

    /**
     * Subtracts the time's epoch milliseconds from the current one and truncates to whole minutes.
     * For example, 359,999 ms gives 5 minutes, which getMinutesOrHoursAgo shows as just now.
     */
    private long getMinutesAgo(Time2 time) {
        Validator.validateNotNull(time, "time");
        Time2 now = Time2.now();
        long millisAgo = now.toEpochMilliseconds() - time.toEpochMilliseconds();
        return TimeUnit.MILLISECONDS.toMinutes(millisAgo);
    }
}
