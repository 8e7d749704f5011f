/*
 * Maps the sixteen compass points, spaced 22.5 degrees apart clockwise from north, to and from
 * their text labels, their degree values and localized strings. Parsing goes from a label or a
 * degree value to a constant, which then yields degrees or a resource string. The resource lookups
 * and the degree conversion both depend on the constants' declaration order.
 */
package com.ixmevex.animatedwidgets.util.wind;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.weatherapp.R;

/**
 * Declaration order is relied on: ordinal() indexes the string arrays and the degree lookup, so
 * inserting or reordering constants changes their results.
 */
public enum WindDirection {

    N("N"),
    NNE("NNE"),
    NE("NE"),
    ENE("ENE"),
    E("E"),
    ESE("ESE"),
    SE("SE"),
    SSE("SSE"),
    S("S"),
    SSW("SSW"),
    SW("SW"),
    WSW("WSW"),
    W("W"),
    WNW("WNW"),
    NW("NW"),
    NNW("NNW");

    @NonNull
    private final String value;

    WindDirection(final String value) {
        this.value = value;
    }

    public float getDegrees() {
        float degrees;
        switch (this) {
            case N:
                degrees = 0F;
                break;
            case NNE:
                degrees = 22.5F;
                break;
            case NE:
                degrees = 45F;
                break;
            case ENE:
                degrees = 67.5F;
                break;
            case E:
                degrees = 90F;
                break;
            case ESE:
                degrees = 112.5F;
                break;
            case SE:
                degrees = 135F;
                break;
            case SSE:
                degrees = 157.5F;
                break;
            case S:
                degrees = 180F;
                break;
            case SSW:
                degrees = 202.5F;
                break;
            case SW:
                degrees = 225F;
                break;
            case WSW:
                degrees = 247.5F;
                break;
            case W:
                degrees = 270F;
                break;
            case WNW:
                degrees = 292.5F;
                break;
            case NW:
                degrees = 315F;
                break;
            case NNW:
                degrees = 337.5F;
                break;
            default:
                // Only reachable if a constant is added without a matching case here.
                throw new IllegalArgumentException("The wind direction is invalid: " + value);
        }
        return degrees;
    }

    @Nullable
    public static WindDirection toWindDirection(@Nullable final String value) {

        // Null or blank input yields null instead of throwing; other input is not trimmed, so " N
        // " matches nothing.
        if (value == null || value.trim().isEmpty()) {
            return null;
        }

        for (final WindDirection windDirection : WindDirection.values()) {
            // Matching ignores case, so "nne" returns NNE.
            if (windDirection.value.equalsIgnoreCase(value)) {
                return windDirection;
            }
        }

        return null;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    /**
     * The direction nearest to the degrees (clockwise from north), or null for null.
     */
    @Nullable
    public static WindDirection convertToWindDirectionFromDegrees(@Nullable final Integer degrees) {
        if (degrees == null) {
            return null;
        }
        // Folds any integer into 0..359, including negatives: -30 % 360 is -30, plus 360 is 330,
        // and 330 % 360 is 330.
        final int normalizedDegrees = ((degrees % 360) + 360) % 360;
        final WindDirection[] windDirections = WindDirection.values();
        // 330 / 22.5 is 14.67, which rounds to 15 (NNW); 350 / 22.5 is 15.56, which rounds to 16,
        // and the modulo wraps that to 0 (N).
        return windDirections[Math.round(normalizedDegrees / 22.5F) % windDirections.length];
    }

    /**
     * The name of the direction, e.g. "North-northeast".
     */
    @NonNull
    public String toWindDirectionDescription(@NonNull final Context context) {
        // The resource array must hold sixteen entries in enum order, otherwise the lookup returns
        // the wrong label or throws ArrayIndexOutOfBoundsException; the same holds for the two
        // methods below.
        return context.getResources().getStringArray(R.array.wind_directions)[ordinal()];
    }

    /**
     * The abbreviation of the direction, e.g. "NNE".
     */
    @NonNull
    public String toShortWindDirectionDescription(@NonNull final Context context) {
        return context.getResources().getStringArray(R.array.wind_directions_short)[ordinal()];
    }

    /**
     * The name of the direction to be used inside a sentence, e.g. "the north-northeast".
     */
    @NonNull
    public String toFullWindDirectionDescription(@NonNull final Context context) {
        return context.getResources().getStringArray(R.array.wind_directions_full)[ordinal()];
    }
}
