/*
 * Maps a weather condition to a string resource and reads the localized text from the context.
 * Conditions named in the switch are matched first. Every other condition falls back to the
 * hundreds digit of its code.
 */
package com.ixmevex.animatedwidgets.model.repositories.util;

import android.content.Context;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * A short text for a weather condition, used when a provider gives no description in the user's
 * language.
 */
public class WeatherDescription {
    private final Context context;

    WeatherDescription(Context context) {
        Validator.validateNotNull(context, "context");
        this.context = context;
    }

    public String getWeatherDescription(WeatherCondition weatherCondition) {
        return context.getString(getDescriptionId(weatherCondition));
    }

    private static int getDescriptionId(WeatherCondition weatherCondition) {
        // These named cases take priority over the code groups below. A null condition throws
        // NullPointerException here, as a Java switch on a null enum does.
        switch (weatherCondition) {
            case Storm:
            case ViolentStorm:
            case TropicalStorm:
            case Tornado:
            case TornadoAtmosphere:
            case Hurricane:
            case HurricaneAdditional:
                return R.string.new_thunderstorm;
            case Hail:
                return R.string.new_rain;
            case Setting:
            case Calm:
            case Hot:
            case SkyIsClearDay:
                return R.string.clear;
            case FewCloudsDay:
            case ScatteredCloudsDay:
                return R.string.partly_cloudy;
            case BrokenCloudsDay:
                return R.string.mostly_cloudy;
            default:
                break;
        }
        // Integer division keeps only the hundreds digit, e.g. a code of 502 gives group 5 and the
        // rain text. A code in none of groups 2, 3, 5, 6 or 7 ends with the overcast text.
        int group = weatherCondition.getCode() / 100;
        if (group == 2) {
            return R.string.new_thunderstorm;
        } else if (group == 3 || group == 5) {
            return R.string.new_rain;
        } else if (group == 6) {
            return R.string.new_snow;
        } else if (group == 7) {
            return R.string.fog;
        }
        return R.string.overcast;
    }
}
