package com.ixmevex.animatedwidgets.util.text;

import android.content.Context;
import android.text.format.Time;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.PressureUnit;
import com.ixmevex.animatedwidgets.model.entities.WindSpeedUnit;
import com.ixmevex.animatedwidgets.util.UnitConverter;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * <p>
 * Class to convert values from Weather details
 * </p>
 */
public class WeatherDetailsTexts {
    private static final String TAG = WeatherDetailsTexts.class.getSimpleName();
    private final Context context;
    private final UnitConverter unitConverter;

    /**
     * WeatherDetailsTexts constructor
     * @param context context.
     * @param unitConverter Units converter.
     */
    public WeatherDetailsTexts(Context context, UnitConverter unitConverter) {
        // Both are required up front so the converters below never check them again.
        Validator.validateNotNull(context, "context");
        Validator.validateNotNull(unitConverter, "unitConverter");

        this.context = context;
        this.unitConverter = unitConverter;
    }

    /**
     * Calculates how many minutes have passed since the given time.
     * @param lastUpdatedTime Last updated time
     * @return Minutes ago calculated.
     */
    private long getMinutesAgo(@NonNull Time lastUpdatedTime) {
        Assertion.assertNotNull(lastUpdatedTime, "lastUpdatedTime");
        long ts = lastUpdatedTime.toMillis(false);
        Time currentTime = new Time();
        currentTime.setToNow();
        long differenceMs = currentTime.toMillis(false) - ts;
        // Integer division truncates at each step, e.g. 119,999 ms gives 119 s and then 1 minute;
        // a time in the future gives a negative count.
        long differenceSeconds = differenceMs / 1000;
        long differenceMinutes = differenceSeconds / 60;
        return differenceMinutes;
    }

    /**
     * Converts a distance in meters to a distance text, in miles or kilometers depending on the unit.
     * @param meter Distance in meters.
     * @param euUnit Wind speed unit.
     * @return a distance text.
     */
    public String convertToDistance(@Nullable Double meter, @NonNull WindSpeedUnit euUnit) {
        String distance;
        // A missing distance shows "--" and skips the unit lookup entirely.
        if (meter == null) {
            distance = "--";
        } else {

            // The distance unit follows the wind speed unit: BEAUFORT, KNOTS and MPH show miles
            // with two decimals, and every other unit shows kilometres. A null unit throws
            // NullPointerException at the switch.
            switch (euUnit) {
                case BEAUFORT:
                case KNOTS:
                case MPH:
                    double mile = unitConverter.convertMetersToMiles(meter);
                    distance = context.getString(R.string.mi, unitConverter.convertToTwoDecimalPlaces(mile));
                    break;
                default:
                    Double distanceKm = unitConverter.convertToKm(meter);
                    distance = context.getString(R.string.km,unitConverter.convertToString(distanceKm.doubleValue()));
                    break;
            }
        }

        return distance;
    }

    /**
     * Converts a percent to a text.
     * @param percent percent to be converted to a text.
     * @return a percent text.
     */
    public String convertToPercentText(@Nullable Integer percent) {
        String cloudiness;
        // A missing value shows "--", the same placeholder as the other converters.
        if (percent == null) {
            cloudiness = "--";
        } else {
            cloudiness = context.getString(R.string.percent, unitConverter.convertFromDoubleToLongString(percent.intValue()));
        }
        return cloudiness;
    }

    /**
     * Converts a percent to a text.
     * @param percent percent to be converted to a text.
     * @return a percent text.
     */
    public String convertToPercentText(@Nullable String percent) {
        String cloudiness;
        if (percent == null) {
            cloudiness = "--";
        } else {
            // The string is inserted as given, with no number formatting.
            cloudiness = context.getString(R.string.percent, percent);
        }
        return cloudiness;
    }

    /**
     * Converts a precipitation value (like rain or snow) to a text.
     * @param precipitation Precipitation value
     * @return a precipitation text.
     */
    public String convertToPrecipitationText(@Nullable Double precipitation) {
        String precipitationText;
        if (precipitation == null) {
            precipitationText = "--";
        } else {
            // Only the number is returned; no unit label is added here.
            precipitationText = unitConverter.convertToTwoDecimalPlaces(precipitation);
        }

        return precipitationText;
    }

    /**
     * Converts an atmospheric pressure to a text in the given pressure unit.
     * @param pressure Atmospheric pressure to be converted.
     * @param pressureUnit pressure unit.
     * @return an atmospheric pressure text.
     */
    public String convertToPressureText(@Nullable Integer pressure, PressureUnit pressureUnit) {
        String pressureText;
        // pressureUnit is not checked in this overload, so a null pressure returns "--" even when
        // the unit is null.
        if (pressure == null) {
            pressureText = "--";
        } else {
            String pressureString = unitConverter.convertToPressureString(pressure,pressureUnit);
            // The number is formatted first and then wrapped in the label for its unit. The
            // default branch is reached only by a PressureUnit value that has no case here.
            switch (pressureUnit) {
                case MBAR:
                    pressureText = context.getString(R.string.mbar_pressure_unit, pressureString);
                    break;
                case KPA:
                    pressureText = context.getString(R.string.kpa_pressure_unit, pressureString);
                    break;
                case ATM:
                    pressureText = context.getString(R.string.atm_pressure_unit, pressureString);
                    break;
                case HPA:
                    pressureText = context.getString(R.string.hpa_pressure_unit, pressureString);
                    break;
                case INHG:
                    pressureText = context.getString(R.string.inhg_pressure_unit, pressureString);
                    break;
                case PSI:
                    pressureText = context.getString(R.string.psi_pressure_unit, pressureString);
                    break;
                case MMHG:
                    pressureText = context.getString(R.string.mmhg_pressure_unit, pressureString);
                    break;
                default:
                    throw new IllegalArgumentException("The pressure unit is invalid: " + pressureUnit.toString());
            }

        }
        return pressureText;
    }

    /**
     * Converts two atmospheric pressures (like min and max pressure) to a text in the given pressure unit.
     * @param minPressure min atmospheric pressure to be converted.
     * @param maxPressure max atmospheric pressure to be converted.
     * @param pressureUnit pressure unit value.
     * @return an atmospheric pressure text.
     */
    public String convertToPressureText(@Nullable Integer minPressure, @Nullable Integer maxPressure,
                                        @NonNull PressureUnit pressureUnit) {
        String pressureText;
        // Checked before the null test, so a null unit throws even when a bound is missing.
        Validator.validateNotNull(pressureUnit, "pressureUnit");
        // If either bound is missing the whole range shows "--", never half a range.
        if (minPressure == null || maxPressure == null) {
            pressureText = "--";
        } else {
            String minPressureString = unitConverter.convertToPressureString(minPressure, pressureUnit);
            String maxPressureString = unitConverter.convertToPressureString(maxPressure, pressureUnit);
            // Both bounds are joined first and the unit label then wraps the whole range, so the
            // unit appears once, after the second value.
            String pressureUnits = context.getString(R.string.value_dash_value, minPressureString, maxPressureString);
            switch (pressureUnit) {
                case MBAR:
                    pressureText = context.getString(R.string.mbar_pressure_unit, pressureUnits);
                    break;
                case KPA:
                    pressureText = context.getString(R.string.kpa_pressure_unit, pressureUnits);
                    break;
                case ATM:
                    pressureText = context.getString(R.string.atm_pressure_unit, pressureUnits);
                    break;
                case HPA:
                    pressureText = context.getString(R.string.hpa_pressure_unit, pressureUnits);
                    break;
                case INHG:
                    pressureText = context.getString(R.string.inhg_pressure_unit, pressureUnits);
                    break;
                case PSI:
                    pressureText = context.getString(R.string.psi_pressure_unit, pressureUnits);
                    break;
                case MMHG:
                    pressureText = context.getString(R.string.mmhg_pressure_unit, pressureUnits);
                    break;
                default:
                    throw new IllegalArgumentException("The pressure unit is invalid: " + pressureUnit.toString());
            }
        }

        return pressureText;
    }

    /**
     * Converts a probability value to a probability text.
     * @param probability probability value to converted to a probability text.
     * @return a probability text.
     */
    public String convertToProbabilityText(@Nullable Double probability) {
        // A missing probability yields an empty string here, not "--", so nothing is shown.
        if (probability == null) {
            return "";
        } else {
            return context.getString(R.string.percent,
                    unitConverter.convertFromDoubleToLongString(probability.doubleValue()));
        }
    }

    /**
     * Converts a wind speed in Meter per second to a text with the given
     * wind speed unit.
     * @param meterPerS Wind speed in meter per second.
     * @param windSpeedUnit wind speed unit.
     * @return a wind speed text.
     */
    public String convertToWindSpeed(@Nullable Double meterPerS, @NonNull WindSpeedUnit windSpeedUnit) {
        String windSpeedText;
        if (meterPerS == null) {
            windSpeedText = "--";
        } else {
            // The input is always metres per second; each case converts it and then adds its
            // label. The default case prints the raw m/s value with the m/s label.
            switch (windSpeedUnit) {
                case BEAUFORT:
                    // Beaufort is an integer scale, so it is printed with String.valueOf and not
                    // with the decimal formatter.
                    int beaufort = unitConverter.convertToBeaufort(meterPerS);
                    windSpeedText = context.getString(R.string.number_beaufort, String.valueOf(beaufort));
                    break;
                case KNOTS:
                    double knot = unitConverter.convertToKnots(meterPerS);
                    windSpeedText = context.getString(R.string.number_knots,
                            unitConverter.convertFromDoubleToLongString(knot));
                    break;
                case KMH:
                    double kilometerPerH = unitConverter.convertToKmPerH(meterPerS);
                    windSpeedText = context.getString(R.string.km_per_h,
                            unitConverter.convertFromDoubleToLongString(kilometerPerH));
                    break;
                case MPH:
                    double milePerH = unitConverter.convertToMilePerH(meterPerS);
                    windSpeedText = context.getString(R.string.mile_per_h,
                            unitConverter.convertFromDoubleToLongString(milePerH));
                    break;
                default:
                    windSpeedText = context.getString(R.string.m_per_s,
                            unitConverter.convertFromDoubleToLongString(meterPerS.doubleValue()));
                    break;
            }
        }
        return windSpeedText;
    }

    /**
     * Converts two Wind speed values from Meter per second to a text with the given
     * wind speed unit.
     * @param minWindSpeed Min wind speed in meter per second.
     * @param maxWindSpeed Max wind speed in meter per second.
     * @param windSpeedUnit wind speed unit value.
     * @return a wind speed text.
     */
    public String convertToWindSpeed(@Nullable Double minWindSpeed, @Nullable Double maxWindSpeed,
                                     @NonNull WindSpeedUnit windSpeedUnit) {
        String windSpeedText;
        // Checked before the null test, so a null unit throws even when a bound is missing.
        Validator.validateNotNull(windSpeedUnit, "windSpeedUnit");
        // If either bound is missing the whole range shows "--".
        if (minWindSpeed == null || maxWindSpeed == null) {
            windSpeedText = "--";
        } else {
            switch (windSpeedUnit) {
                case BEAUFORT:
                    int minBeaufort = unitConverter.convertToBeaufort(minWindSpeed);
                    int maxBeaufort = unitConverter.convertToBeaufort(maxWindSpeed);
                    // The range is built first and the unit label wraps it afterwards, so the
                    // label appears once.
                    String beaufortText = context.getString(R.string.value_dash_value,
                            String.valueOf(minBeaufort), String.valueOf(maxBeaufort));

                    windSpeedText = context.getString(R.string.number_beaufort, beaufortText);
                    break;
                case KNOTS:

                    double minKnot = unitConverter.convertToKnots(minWindSpeed);
                    double maxKnot = unitConverter.convertToKnots(maxWindSpeed);
                    String knotText = context.getString(R.string.value_dash_value,
                            unitConverter.convertFromDoubleToLongString(minKnot),
                            unitConverter.convertFromDoubleToLongString(maxKnot));

                    windSpeedText = context.getString(R.string.number_knots, knotText);
                    break;
                case KMH:
                    double minKilometerPerH = unitConverter.convertToKmPerH(minWindSpeed);
                    double maxKilometerPerH = unitConverter.convertToKmPerH(maxWindSpeed);

                    String kilometerPerHText = context.getString(R.string.value_dash_value,
                            unitConverter.convertFromDoubleToLongString(minKilometerPerH),
                            unitConverter.convertFromDoubleToLongString(maxKilometerPerH));
                    windSpeedText = context.getString(R.string.km_per_h, kilometerPerHText);
                    break;
                case MPH:
                    double minMilePerH = unitConverter.convertToMilePerH(minWindSpeed);
                    double maxMilePerH = unitConverter.convertToMilePerH(maxWindSpeed);

                    String milePerHText = context.getString(R.string.value_dash_value,
                            unitConverter.convertFromDoubleToLongString(minMilePerH),
                            unitConverter.convertFromDoubleToLongString(maxMilePerH));
                    windSpeedText = context.getString(R.string.mile_per_h, milePerHText);
                    break;
                default:
                    // windSpeedText first holds the bare range and is then wrapped with the m/s
                    // label.
                    windSpeedText = context.getString(R.string.value_dash_value,
                            unitConverter.convertFromDoubleToLongString(minWindSpeed.doubleValue()),
                            unitConverter.convertFromDoubleToLongString(maxWindSpeed.doubleValue()));
                    windSpeedText = context.getString(R.string.m_per_s, windSpeedText);
                    break;
            }
        }

        return windSpeedText;
    }

    /**
     * Converts a wind speed in Meter per second to a text with the given
     * wind speed unit, without the unit label.
     * @param meterPerS Wind speed in meter per second.
     * @param windSpeedUnit wind speed unit.
     * @return a wind speed text.
     */
    public String convertToWindSpeedNoUnit(@Nullable Double meterPerS, @NonNull WindSpeedUnit windSpeedUnit) {
        String windSpeedText;
        if (meterPerS == null) {
            windSpeedText = "--";
        } else {
            // Uses the same per-unit conversion as convertToWindSpeed but returns only the number.
            // A null unit throws at the switch unless the speed is null.
            switch (windSpeedUnit) {
                case BEAUFORT:
                    int beaufort = unitConverter.convertToBeaufort(meterPerS.doubleValue());
                    windSpeedText = String.valueOf(beaufort);
                    break;
                case KNOTS:
                    double knot = unitConverter.convertToKnots(meterPerS);
                    windSpeedText = unitConverter.convertFromDoubleToLongString(knot);
                    break;
                case KMH:
                    double kilometerPerH = unitConverter.convertToKmPerH(meterPerS);
                    windSpeedText = unitConverter.convertFromDoubleToLongString(kilometerPerH);
                    break;
                case MPH:
                    double milePerH = unitConverter.convertToMilePerH(meterPerS);
                    windSpeedText = unitConverter.convertFromDoubleToLongString(milePerH);
                    break;
                default:
                    windSpeedText = unitConverter.convertFromDoubleToLongString(meterPerS);
                    break;
            }
        }
        return windSpeedText;
    }

    /**
     * Get a text representing minutes ago or hours ago used to indicate how many minutes or hours
     * are passed since the given time. Returns an empty text if fewer minutes than the given minimum
     * have passed.
     * @return String representing minutes ago or hours ago.
     */
    public String getTimeAgo(Time lastUpdatedTime, long minMinutesToUpdateWeather) {
        String minutesAgo = "";
        // A null time gives an empty string.
        if (lastUpdatedTime != null) {
            // ago holds whole minutes widened to double, so the 59.99 bound works like "under 60".
            double ago = getMinutesAgo(lastUpdatedTime);

            // Below the threshold nothing is shown, e.g. a threshold of 15 with 10 minutes elapsed
            // returns "".
            if(ago < minMinutesToUpdateWeather){
                return "";
            }

            if (ago <= 59.99) {
                minutesAgo = context.getResources().getString(R.string.minutes_ago, (int) ago);
            } else {
                // Hours are truncated by the int cast, e.g. 150 minutes gives 2.5 and shows 2
                // hours.
                ago /= 60;
                minutesAgo = context.getResources().getString(R.string.hours_ago, (int) ago);
            }
        }
        return minutesAgo;
    }
}
