/*
 * Converts weather values such as temperature, pressure, wind speed and distance between units,
 * and formats numbers as strings. The private helpers take a Celsius temperature or an hPa
 * pressure plus a unit choice, convert it and reduce it to a whole number. The public *String
 * methods then format that number with the default locale's NumberFormat. Other public methods
 * return converted doubles, map m/s to a Beaufort number, or format with fixed DecimalFormat
 * patterns. The class keeps no per-instance state, so each call depends only on its arguments and
 * the default locale.
 */
package com.ixmevex.animatedwidgets.util;

import com.ixmevex.animatedwidgets.model.entities.PressureUnit;
import com.ixmevex.animatedwidgets.model.entities.WeatherMeasureUnits;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class UnitConverter {

    private static final String TAG = "UnitConverter";

    /**
     * Linear Celsius-to-Fahrenheit formula: 100 gives 212 and -40 gives -40.
     */
    private double convertToFahrenheit(final double degreesC) {
        return (degreesC * 9) / 5 + 32;
    }

    /**
     * Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
     */
    private long convertToLong(double value) {
        return Math.round(value);
    }

    private long convertToMaxTemperature(double value, WeatherMeasureUnits unitOfMeasure) {
        long roundedValue = convertToLong(value);
        // Metric values are rounded, so 21.6 gives 22. Imperial converts the unrounded Celsius and
        // then rounds, so 21.6 °C (70.88 °F) gives 71.
        return (unitOfMeasure == WeatherMeasureUnits.IMPERIAL) ?
                convertToLong(convertToFahrenheit(value)) : roundedValue;
    }

    /**
     * Unlike the max variant, the cast drops the fraction toward zero instead of rounding, so 21.9
     * °C gives 21 and -3.7 gives -3; imperial 21.9 °C is 71.42 °F, which gives 71.
     */
    private long convertToMinTemperature(double value, WeatherMeasureUnits unitOfMeasure) {
        return (unitOfMeasure == WeatherMeasureUnits.IMPERIAL) ?
                (long) convertToFahrenheit(value) : (long) value;
    }

    /**
     * Input is always in hPa; each branch scales it in place to the target unit before the final
     * rounding.
     */
    private long convertToPressure(double pressureInHpa, PressureUnit pressureUnit) {
        switch (pressureUnit) {
            case MBAR:
            case HPA:
                break;
            case ATM:
                pressureInHpa *= 0.00098692326671601;
                break;
            case MMHG:
                pressureInHpa *= 0.75006375541921;
                break;
            case INHG:
                pressureInHpa *= 0.02953;
                break;
            case KPA:
                pressureInHpa *= 0.1;
                break;
            case PSI:
                pressureInHpa *= 0.014503773773022;
                break;
            // Reached only by a constant not listed above; a null unit throws NullPointerException
            // at the switch before this line.
            default:
                throw new IllegalArgumentException("The pressure unit is invalid: "
                        + pressureUnit.toString());
        }
        // Results are whole units, so 1013 hPa becomes 0.9998 ATM and then 1, or 101.3 kPa and
        // then 101.
        return convertToLong(pressureInHpa);
    }

    /**
     * Math.round on the chosen double gives a long: 21.5 °C stays Celsius and gives 22, while
     * imperial gives 70.7 °F and then 71.
     */
    private long convertToTemperature(double value, WeatherMeasureUnits unitOfMeasure) {
        return (Math.round((unitOfMeasure == WeatherMeasureUnits.IMPERIAL) ?
                convertToFahrenheit(value) : value));
    }

    /**
     * Rounds the value and formats it with the default locale's number format.
     *
     * @param value : The value to format.
     * @return : The formatted rounded value.
     */
    public String convertFromDoubleToLongString(double value) {
        // Grouping follows the default locale, so 1234.6 gives 1235, shown as "1,235" under a US
        // locale.
        return NumberFormat.getNumberInstance().format(convertToLong(value));
    }

    public String convertFromLongToString(long value) {
        // Same locale formatting as above, without rounding because the input is already whole.
        return NumberFormat.getNumberInstance().format(value);
    }

    /**
     * Converts KM/H to M/S.
     *
     * @param kmPerHour : KM/H
     * @return : M/S
     */
    public double convertKmPerHourToMetersPerSecond(double kmPerHour) {
        // 36 km/h gives 36000 / 3600 = 10 m/s.
        double metersPerSecond = kmPerHour * 1000 / 3600;
        return metersPerSecond;
    }

    /**
     * Converts Km to m.
     *
     * @param km : KM
     * @return : M
     */
    public double convertKmToM(double km) {
        double meters = km * 1000;
        return meters;
    }

    /**
     * Converts meters to miles.
     *
     * @param meters : M
     * @return : Miles
     */
    public double convertMetersToMiles(double meters) {
        // 1609.344 m gives about 1.0 mile.
        double miles = meters * 0.000621371192;
        return miles;
    }

    /**
     * Converts Miles/H to M/S.
     *
     * @param milesPerHour : Miles/H
     * @return : M/S
     */
    public double convertMilesPerHourToMetersPerSecond(double milesPerHour) {
        // Uses 1609.34 m per mile, while convertMilesToM uses 1609.344; 10 mph gives about 4.47
        // m/s.
        double metersPerSecond = milesPerHour * 1609.34 / 3600;
        return metersPerSecond;
    }

    /**
     * Converts Miles to m.
     *
     * @param miles : Miles
     * @return : M
     */
    public double convertMilesToM(double miles) {
        double meters = miles * 1609.344;
        return meters;
    }

    /**
     * Converts a speed in m/s to Beaufort.
     *
     * @param windSpeed : Speed in m/s
     * @return : Speed in Beaufort
     */
    public int convertToBeaufort(double windSpeed) {
        int beaufort;
        // Each band includes its lower bound and excludes its upper one, so 5.5 m/s gives 4, not
        // 3; negative speeds give 0.
        if (windSpeed < 0.3) {
            beaufort = 0;
        } else if (windSpeed >= 0.3 && windSpeed < 1.5) {
            beaufort = 1;
        } else if (windSpeed >= 1.5 && windSpeed < 3.3) {
            beaufort = 2;
        } else if (windSpeed >= 3.3 && windSpeed < 5.5) {
            beaufort = 3;
        } else if (windSpeed >= 5.5 && windSpeed < 8.0) {
            beaufort = 4;
        } else if (windSpeed >= 8.0 && windSpeed < 10.8) {
            beaufort = 5;
        } else if (windSpeed >= 10.8 && windSpeed < 13.9) {
            beaufort = 6;
        } else if (windSpeed >= 13.9 && windSpeed < 17.2) {
            beaufort = 7;
        } else if (windSpeed >= 17.2 && windSpeed < 20.7) {
            beaufort = 8;
        } else if (windSpeed >= 20.7 && windSpeed < 24.5) {
            beaufort = 9;
        } else if (windSpeed >= 24.5 && windSpeed < 28.4) {
            beaufort = 10;
        } else if (windSpeed >= 28.4 && windSpeed < 32.6) {
            beaufort = 11;
        } else {
            // Anything at or above 32.6 m/s, and NaN, since every comparison with it is false,
            // lands here.
            beaufort = 12;
        }
        return beaufort;
    }

    public double convertToCelsius(final double degreesF) {
        // 212 °F gives 100 and -40 gives -40.
        return (degreesF - 32) * 5 / 9;
    }

    public Integer convertToInteger(final Double value) {
        // A null input stays null instead of unboxing; otherwise it rounds half up, so 2.5 gives
        // 3.
        return value == null ? null : (int) Math.round(value);
    }

    /**
     * Converts meters to kilometers.
     *
     * @param meters : M
     * @return : Km
     */
    public double convertToKm(double meters) {
        double km = meters / 1000;
        return km;
    }

    /**
     * Converts M/S to KM/H.
     *
     * @param metersPerSecond : M/S
     * @return : Km/h
     */
    public double convertToKmPerH(double metersPerSecond) {
        // 10 m/s gives 36 km/h.
        double kmh = metersPerSecond * 3.6;
        return kmh;
    }

    /**
     * Converts M/S to Knot.
     *
     * @param metersPerSecond : M/S
     * @return : Knot
     */
    public double convertToKnots(double metersPerSecond) {
        // 10 m/s gives about 19.44 knots.
        double knot = metersPerSecond * 1.94384449;
        return knot;
    }

    public String convertToLatOrLongString(double latOrLong) {

        // Fixed US symbols keep '.' as the separator whatever the device locale, so coordinates
        // read the same everywhere.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        // At most six fraction digits with trailing zeros dropped, so 12.3456789 gives "12.345679"
        // and 40.5 gives "40.5".
        DecimalFormat decimalFormat = new DecimalFormat(
                "####.######", otherSymbols);
        decimalFormat.setGroupingUsed(false);

        return decimalFormat.format(latOrLong);
    }

    public String convertToMaxTemperatureString(double value, WeatherMeasureUnits unitOfMeasure) {
        long result = convertToMaxTemperature(value, unitOfMeasure);
        return NumberFormat.getNumberInstance().format(result);
    }

    /**
     * Converts M/S to Miles/H.
     *
     * @param metersPerSecond : M/S
     * @return : Miles/H
     */
    public double convertToMilePerH(double metersPerSecond) {
        double miles = metersPerSecond * 2.23693629;
        return miles;
    }

    public String convertToMinTemperatureString(double value, WeatherMeasureUnits unitOfMeasure) {
        long result = convertToMinTemperature(value, unitOfMeasure);
        return NumberFormat.getNumberInstance().format(result);
    }

    public String convertToPressureString(int pressureInHPa, PressureUnit pressureUnit) {
        // The int pressure is widened to double before scaling.
        long result = convertToPressure(pressureInHPa, pressureUnit);
        return NumberFormat.getNumberInstance().format(result);
    }

    public String convertToString(double number) {
        // Pattern "0" prints no fraction and no grouping; DecimalFormat rounds half-even, so 2.5
        // gives "2" and 3.5 gives "4".
        final DecimalFormat decimalFormat = new DecimalFormat("0");
        return decimalFormat.format(number);
    }

    public String convertToString(int number) {
        // With pattern "0" there is no grouping, so 1234 gives "1234".
        final DecimalFormat decimalFormat = new DecimalFormat("0");
        return decimalFormat.format(number);
    }

    public String convertToTemperatureString(double value, WeatherMeasureUnits unitOfMeasure) {
        long result = convertToTemperature(value, unitOfMeasure);
        return NumberFormat.getNumberInstance().format(result);
    }

    public String convertToTwoDecimalPlaces(double number) {
        // Up to two fraction digits with trailing zeros dropped: 3.14159 gives "3.14", 2.50 gives
        // "2.5" and 2.0 gives "2". The separator comes from the default locale.
        final DecimalFormat decimalFormat = new DecimalFormat("0.##");
        return decimalFormat.format(number);
    }
}
