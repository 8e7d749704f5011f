/*
 * Turns daily entries into sunrise and sunset pairs. Each time is parsed by the measure-unit
 * converter's nullable time conversion. A null day, or a day where either time fails to convert,
 * yields no pair. The daily list skips such days, while today and tomorrow are read from positions
 * 0 and 1.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.model.entities.weather.DailySunsetSunrise;
import com.ixmevex.animatedwidgets.model.entities.weather.SunsetSunriseEntity;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser.DataForDayJson;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.List;

/**
 * Reads the sunrise and sunset times of the daily block. A day without both times (polar day or
 * night, or bad values) has none.
 */
@Keep
public class DarkSkySunsetSunriseConverter {
    private final DarkSkyMeasureUnitConverter darkSkyMeasureUnitConverter;

    public DarkSkySunsetSunriseConverter(@NonNull final DarkSkyMeasureUnitConverter darkSkyMeasureUnitConverter) {
        Validator.validateNotNull(darkSkyMeasureUnitConverter, "darkSkyMeasureUnitConverter");
        this.darkSkyMeasureUnitConverter = darkSkyMeasureUnitConverter;
    }

    /**
     * The days that have both times, in order; empty for a null list.
     */
    @NonNull
    public DailySunsetSunrise getDailySunsetSunrise(@Nullable final List<DataForDayJson> days) {
        DailySunsetSunrise result = new DailySunsetSunrise();
        if (days != null) {
            for (DataForDayJson day : days) {
                // Skipped days leave no gap, so positions in the result need not match positions
                // in days. For example, if day 0 has no sunset, the result starts with day 1.
                SunsetSunriseEntity sunsetSunrise = convert(day);
                if (sunsetSunrise != null) {
                    result.addSunsetSunrise(sunsetSunrise);
                }
            }
        }
        return result;
    }

    @Nullable
    public SunsetSunriseEntity getTodaySunriseSunset(@Nullable final List<DataForDayJson> days) {
        // Today is index 0 and tomorrow is index 1 by position alone, and no date in the entry is
        // checked. A missing or incomplete entry gives null instead of falling through to the next
        // day.
        return days != null && days.size() > 0 ? convert(days.get(0)) : null;
    }

    @Nullable
    public SunsetSunriseEntity getTomorrowSunriseSunset(@Nullable final List<DataForDayJson> days) {
        return days != null && days.size() > 1 ? convert(days.get(1)) : null;
    }

    @Nullable
    private SunsetSunriseEntity convert(@Nullable final DataForDayJson day) {
        if (day == null) {
            return null;
        }
        Time2 sunrise = darkSkyMeasureUnitConverter.convertToNullableTime(day.sunriseTime);
        Time2 sunset = darkSkyMeasureUnitConverter.convertToNullableTime(day.sunsetTime);
        // A pair is made only when both times converted, never a half pair.
        return sunrise != null && sunset != null ? new SunsetSunriseEntity(sunrise, sunset) : null;
    }
}
