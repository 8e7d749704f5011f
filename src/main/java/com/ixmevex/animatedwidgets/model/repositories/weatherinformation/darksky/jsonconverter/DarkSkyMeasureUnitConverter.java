/*
 * Turns raw Dark Sky JSON field strings into the app's units: Celsius, meters, meters per second,
 * whole-number percentages, UTC times and wind information. Each converter first parses the string
 * through JsonUtil and returns null when that gives null. Unit-dependent converters then switch on
 * DarkSkyMeasureUnit to pick a UnitConverter call or pass the value through. Text fields fall back
 * to WeatherDescription or null when the API text is blank or its language is unsupported, and the
 * NonNull variants turn a missing value into ParsingException.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.exceptions.ParsingException;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.model.entities.weather.WindInformation;
import com.ixmevex.animatedwidgets.model.repositories.util.WeatherDescription;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.DarkSkyLanguage;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.DarkSkyMeasureUnit;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser.DataForHourJson;
import com.ixmevex.animatedwidgets.util.JsonUtil;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.UnitConverter;
import com.ixmevex.animatedwidgets.util.datetime.TimeUtil;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.wind.WindDirection;

import java.math.BigDecimal;
import java.util.TimeZone;

@Keep
public class DarkSkyMeasureUnitConverter {

    @SuppressWarnings("unused")
    private static final String TAG = "DarkSkyMeasureUnitConve";

    /**
     * Each field is assigned once in the constructor, so the converter holds no state that changes
     * between calls.
     */
    private final UnitConverter unitConverter;
    private final JsonUtil jsonUtil;
    private final TimeUtil timeUtil;
    private final WeatherDescription weatherDescription;
    private final Application application;

    public DarkSkyMeasureUnitConverter(final TimeUtil timeUtil,
                                       final UnitConverter unitConverter,
                                       final JsonUtil jsonUtil,
                                       final WeatherDescription weatherDescription,
                                       final Application application) {

        // Every dependency goes through Validator before any field is assigned; the methods below
        // use the fields without null checks of their own.
        Validator.validateNotNull(unitConverter, "unitConverter");
        Validator.validateNotNull(jsonUtil, "jsonUtil");
        Validator.validateNotNull(timeUtil, "timeUtil");
        Validator.validateNotNull(weatherDescription, "weatherDescription");
        Validator.validateNotNull(application, "application");

        this.application = application;
        this.unitConverter = unitConverter;
        this.jsonUtil = jsonUtil;
        this.timeUtil = timeUtil;
        this.weatherDescription = weatherDescription;
    }

    /**
     * Shared by the cloud cover, humidity and precipitation probability converters, which receive
     * fractions from the API and return whole percentages; null input or an unparsable string
     * gives null.
     */
    private Integer convertToPercentData(@Nullable String percentDataNumberAsString) {

        final Double percentDataNumberAsDouble = this.jsonUtil.
                convertFromStringToDouble(percentDataNumberAsString);
        if (percentDataNumberAsDouble == null) {
            return null;
        }
        // BigDecimal.valueOf goes through the double's shortest decimal form, so "0.57" becomes
        // exactly 57, whereas 0.57 * 100 in double arithmetic is 56.99999999999999 and would
        // truncate to 56; intValue truncates, so "0.999" gives 99, not 100.
        return BigDecimal.valueOf(percentDataNumberAsDouble).movePointRight(2).intValue();
    }

    /**
     * Returns the parsed bearing unchanged, with no range check or normalisation.
     */
    private Integer convertToWindDirDegrees(@Nullable String windDirDegreesAsString) {

        final Integer windDirDegrees = this.jsonUtil.
                convertFromStringToInteger(windDirDegreesAsString);
        if (windDirDegrees == null) {
            return null;
        }
        return windDirDegrees;
    }

    /**
     * The parsed integer is returned as is for every measure unit; no conversion is applied, and
     * the method takes no unit argument.
     */
    @Nullable
    public Integer convertPressureToMillibars(@Nullable final String pressureAsString) {

        final Integer pressureInMillibar =
                this.jsonUtil.convertFromStringToInteger(pressureAsString);
        if (pressureInMillibar == null) {
            return null;
        }
        return pressureInMillibar;
    }

    @Nullable
    public Double convertToCelsius(@Nullable final String temperatureNumberAsString,
                                   @NonNull final DarkSkyMeasureUnit darkSkyMeasureUnit) {
        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");

        final Double temperatureNumber =
                this.jsonUtil.convertFromStringToDouble(temperatureNumberAsString);

        if (temperatureNumber == null) {
            return null;
        }

        // Only US needs a conversion; SI, CA and UK2 values are already treated as Celsius, so
        // "68" under US goes to UnitConverter while "20" under SI returns 20.0.
        switch (darkSkyMeasureUnit) {
            case US: {
                return this.unitConverter.convertToCelsius(temperatureNumber);
            }
            case SI:
            case CA:
            case UK2: {
                return temperatureNumber;
            }
            default: {
                // Reached only by an enum constant not listed above, so adding a
                // DarkSkyMeasureUnit value without a case here makes every non-null temperature
                // for it throw.
                throw new IllegalArgumentException("The darkSkyMeasureUnit is invalid: "
                        + darkSkyMeasureUnit.toString());
            }
        }
    }

    @Nullable
    public Integer convertToCloudCover(@Nullable final String cloudCoverAsString) {
        return convertToPercentData(cloudCoverAsString);
    }

    /**
     * Returns the API text when it is usable, otherwise text derived from weatherCondition.
     */
    @Nullable
    public String convertToDescription(@Nullable final String description,
                                       @NonNull final String language,
                                       @Nullable final String apiLanguage,
                                       @NonNull final WeatherCondition weatherCondition) {
        Assertion.assertNotNullOrEmpty(language, "language");
        Assertion.assertNotNull(weatherCondition, "weatherCondition");

        // Blank text (only whitespace counts as blank) and a language/apiLanguage pair that
        // DarkSkyLanguage rejects both trigger the fallback.
        if (description == null || description.trim().isEmpty() ||
                !DarkSkyLanguage.isLanguageSupported(language, apiLanguage)) {
            return this.weatherDescription.getWeatherDescription(weatherCondition);
        }
        return description;
    }

    @Nullable
    public Integer convertToHumidity(@Nullable final String humidityAsString) {
        return convertToPercentData(humidityAsString);
    }

    /**
     * Despite the parameter name, the input is read as miles for US and UK2 and as kilometres for
     * CA and SI.
     */
    @Nullable
    public Double convertToMeters(@Nullable final String kmValue,
                                  @NonNull final DarkSkyMeasureUnit darkSkyMeasureUnit) {
        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");

        final Double kmValueAsDouble = this.jsonUtil.convertFromStringToDouble(kmValue);
        if (kmValueAsDouble == null) {
            return null;
        }

        switch (darkSkyMeasureUnit) {
            case UK2:
            case US: {
                // US and UK2 share the miles path, so "10" under either goes through
                // convertMilesToM, not convertKmToM.
                return this.unitConverter.convertMilesToM(kmValueAsDouble);
            }
            case CA: {
                return this.unitConverter.convertKmToM(kmValueAsDouble);
            }
            case SI: {
                return this.unitConverter.convertKmToM(kmValueAsDouble);
            }
            default: {
                throw new IllegalArgumentException("The darkSkyMeasureUnit is invalid: "
                        + darkSkyMeasureUnit.toString());
            }
        }
    }

    /**
     * US and UK2 speeds are read as miles per hour, CA as km per hour, and SI is returned
     * unchanged as already meters per second.
     */
    @Nullable
    public Double convertToMetersPerSecond(@Nullable final String speedValue,
                                           @NonNull final DarkSkyMeasureUnit darkSkyMeasureUnit) {
        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");

        final Double speedValueAsDouble = this.jsonUtil.convertFromStringToDouble(speedValue);

        if (speedValueAsDouble == null) {
            return null;
        }
        switch (darkSkyMeasureUnit) {
            case US:
            case UK2: {
                return this.unitConverter.convertMilesPerHourToMetersPerSecond(speedValueAsDouble);
            }
            case CA: {
                return this.unitConverter.convertKmPerHourToMetersPerSecond(speedValueAsDouble);
            }
            case SI: {
                return speedValueAsDouble;
            }
            default: {
                throw new IllegalArgumentException("The darkSkyMeasureUnit is invalid: "
                        + darkSkyMeasureUnit.toString());
            }
        }
    }

    /**
     * Keeps the API text only under the US unit; every other unit, blank text or an unsupported
     * language gives null.
     */
    @Nullable
    public String convertToMoreDetailsDescriptionFahrenheit(@Nullable final String description,
                                                            @NonNull final String language,
                                                            @Nullable final String apiLanguage,
                                                            @NonNull final
                                                            DarkSkyMeasureUnit darkSkyMeasureUnit) {
        Assertion.assertNotNullOrEmpty(language, "language");
        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");

        if (description == null ||
                description.trim().isEmpty() ||
                !DarkSkyLanguage.isLanguageSupported(language, apiLanguage) ||
                darkSkyMeasureUnit != DarkSkyMeasureUnit.US) {
            return null;
        }
        return description;
    }

    /**
     * Mirror of the Fahrenheit variant: the text is kept only when the unit is not US, so for any
     * one unit at most one of the two methods returns the description.
     */
    @Nullable
    public String convertToMoreDetailsDescriptionMetric(@Nullable final String description,
                                                        @NonNull final String language,
                                                        @Nullable final String apiLanguage,
                                                        @NonNull final
                                                        DarkSkyMeasureUnit darkSkyMeasureUnit) {
        Assertion.assertNotNullOrEmpty(language, "language");
        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");

        if (description == null ||
                description.trim().isEmpty() ||
                !DarkSkyLanguage.isLanguageSupported(language, apiLanguage) ||
                darkSkyMeasureUnit == DarkSkyMeasureUnit.US) {
            return null;
        }
        return description;
    }

    /**
     * Delegates to convertToCelsius and throws ParsingException instead of returning null, for
     * callers where a temperature is mandatory.
     */
    public double convertToNonNullCelsius(@Nullable final String temperatureNumberAsString,
                                          @NonNull final DarkSkyMeasureUnit darkSkyMeasureUnit) {
        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");

        final Double temperatureValue = convertToCelsius(temperatureNumberAsString,
                darkSkyMeasureUnit);
        if (temperatureValue == null) {
            throw new ParsingException("The temperature field is null or invalid.");
        }
        return temperatureValue;
    }

    /**
     * Epoch strings are interpreted in UTC; a null or blank value is rejected before timeUtil is
     * called.
     */
    @NonNull
    public Time2 convertToNonNullTime(@Nullable final String timeEpochAsString) {

        if (timeEpochAsString == null || timeEpochAsString.trim().isEmpty()) {
            throw new ParsingException("The time field is invalid.");
        }
        try {
            return this.timeUtil.convertEpochToTime(timeEpochAsString, TimeZone.getTimeZone("UTC"));
        } catch (Exception e) {
            // Any exception from timeUtil is rethrown as ParsingException with the original as its
            // cause, so callers handle one exception type.
            throw new ParsingException("The time field is invalid.", e);
        }
    }

    /**
     * Same conversion as convertToNonNullTime, but a blank string or any exception from timeUtil
     * yields null instead of an exception.
     */
    @Nullable
    public Time2 convertToNullableTime(@Nullable final String timeEpochAsString) {

        try {
            if (timeEpochAsString == null || timeEpochAsString.trim().isEmpty()) {
                return null;
            }
            return this.timeUtil.convertEpochToTime(timeEpochAsString, TimeZone.getTimeZone("UTC"));
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public Integer convertToPrecipitationProbability(@Nullable final String probabilityApiDataAsString) {
        return convertToPercentData(probabilityApiDataAsString);
    }

    /**
     * The parsed double is returned with no unit conversion for any measure unit.
     */
    @Nullable
    public Double convertToQuantityOfPrecipitation(@Nullable final String quantityForecastDataAsString) {
        return this.jsonUtil.convertFromStringToDouble(quantityForecastDataAsString);
    }

    @Nullable
    public Integer convertToUv(@Nullable final String uvValueAsString) {

        final Integer uvValueAsFloat =
                this.jsonUtil.convertFromStringToInteger(uvValueAsString);
        // Negative values are dropped as null; zero is kept as a valid index.
        if (uvValueAsFloat == null || uvValueAsFloat < 0) {
            return null;
        }
        return uvValueAsFloat;
    }

    /**
     * Builds a WindInformation from three separate conversions, each of which may be null on its
     * own; the object is created even when all three are null.
     */
    @Nullable
    public WindInformation convertToWindInformation(@NonNull final DataForHourJson hourForecastJson,
                                                    @NonNull final DarkSkyMeasureUnit darkSkyMeasureUnit) {
        Assertion.assertNotNull(darkSkyMeasureUnit, "darkSkyMeasureUnit");
        Assertion.assertNotNull(hourForecastJson, "hourForecastJson");

        final Double windSpeed = convertToMetersPerSecond(hourForecastJson.windSpeed,
                darkSkyMeasureUnit);
        // windBearing is parsed twice, once into degrees and once into a direction description, so
        // both values come from the same string.
        final Integer windDirDegrees = convertToWindDirDegrees(hourForecastJson.windBearing);
        final String windDescription = convertWindDirectionFromDegreesToString(
                hourForecastJson.windBearing);
        return new WindInformation(windSpeed, windDescription, windDirDegrees);
    }

    /**
     * Returns null when the string does not parse, when WindDirection finds no direction for the
     * degrees, or when any step throws; application is passed to produce the description text.
     */
    @Nullable
    public String convertWindDirectionFromDegreesToString(@Nullable final String windDirAsString) {
        try {
            final Integer windDirAsInt = this.jsonUtil.convertFromStringToInteger(windDirAsString);
            if (windDirAsInt == null) {
                return null;
            }
            final WindDirection windDirection =
                    WindDirection.convertToWindDirectionFromDegrees(windDirAsInt);
            if (windDirection == null) {
                return null;
            }
            return windDirection.toWindDirectionDescription(this.application);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same parse as convertToWindDirDegrees, but any exception thrown during parsing is swallowed
     * and reported as null.
     */
    @Nullable
    public Integer convertWindDirectionToDegrees(@Nullable final String windDirAsString) {
        try {
            final Integer windDirAsInt = this.jsonUtil.convertFromStringToInteger(windDirAsString);
            if (windDirAsInt == null) {
                return null;
            }
            return windDirAsInt;
        } catch (Exception e) {
            return null;
        }
    }
}
