/*
 * Turns a WeatherAppBackgroundColorTheme into a background Drawable or a single color by choosing
 * a pair of R.color resources for each theme value. Each public method switches on the theme, and
 * the private helpers resolve the start and end resources to ARGB ints through the stored Context
 * with ContextCompat.getColor. The helpers then hand the colors to the shared
 * LinearGradientDrawable. Full and card backgrounds become linear gradients, top and bottom
 * backgrounds become radial ones, and getTopColor returns only the resolved start color. Both
 * dependencies are fixed in the constructor, and this class changes no state of its own between
 * calls.
 */
package com.ixmevex.animatedwidgets.activities.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.util.drawable.LinearGradientDrawable;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * Class for making {@link Drawable} background for the app according
 * to a weather condition.
 */

public class WeatherConditionDrawable {

    private static final String TAG = "WeatherConditionDrawabl";

    /**
     * Shared gradient builder; every Drawable returned here comes from its makeLinearGradient or
     * makeRadialGradient methods.
     */
    private final LinearGradientDrawable linearGradientDrawable;
    /**
     * Used only to resolve R.color ids into ARGB ints through ContextCompat.getColor. The lookup
     * runs again on every request rather than being stored.
     */
    private final Context applicationContext;

    /**
     * Constructor of WeatherConditionDrawable with DI.
     * @param linearGradientDrawable The drawable.
     * @param applicationContext The context.
     */
    public WeatherConditionDrawable(final LinearGradientDrawable linearGradientDrawable,
                                    final Context applicationContext) {
        Log.v(TAG, "WeatherConditionDrawable: ");
        // Both dependencies are checked before assignment, so the other methods use them without
        // further null checks.
        Validator.validateNotNull(linearGradientDrawable, "linearGradientDrawable");
        Validator.validateNotNull(applicationContext, "applicationContext");

        this.applicationContext = applicationContext;
        this.linearGradientDrawable = linearGradientDrawable;
    }

    /**
     * Makes a round gradient Drawable from color resources
     * according to {@link WeatherAppBackgroundColorTheme}.
     * @param weatherAppBackgroundColor The {@link WeatherAppBackgroundColorTheme}.
     *                                  to determine the color of Drawable
     *                                  according to a weather condition.
     * @return Drawable with gradient colors
     * according to a weather condition.
     */
    public Drawable makeTopDrawable(
            final WeatherAppBackgroundColorTheme weatherAppBackgroundColor) {
        // Picks a start and end color pair for the theme and builds a radial gradient through
        // makeTopRoundDrawable. That helper adds two fixed numeric arguments which
        // makeBottomDrawable's radial gradient does not pass.
        Log.v(TAG, "makeTopDrawable: ");
        // The check comes before the switch because switching on a null enum would throw
        // NullPointerException inside it.
        Validator.validateNotNull(weatherAppBackgroundColor);
        switch (weatherAppBackgroundColor) {
            // Each case names only resource ids; they become actual colors inside the private
            // helper, using the stored Context.
            case ClearSkyNight:
                return makeTopRoundDrawable(R.color.clear_sky_night_start,
                        R.color.clear_sky_night_end);
            // Fog has separate day and night pairs, so FogDay and FogNight render differently.
            case FogDay:
                return makeTopRoundDrawable(R.color.fog_day_start, R.color.fog_day_end);

            case FogNight:
                return makeTopRoundDrawable(R.color.fog_night_start,
                        R.color.fog_night_end);

            case FewCloudsNight:
                return makeTopRoundDrawable(R.color.few_clouds_night_start,
                        R.color.few_clouds_night_end);

            case FewCloudsDay:
                return makeTopRoundDrawable(R.color.few_clouds_day_start,
                        R.color.few_clouds_day_end);

            // Scattered clouds reuse the few_clouds resources, so FewClouds and ScatteredClouds
            // draw identically for the same time of day.
            case ScatteredCloudsNight:
                return makeTopRoundDrawable(R.color.few_clouds_night_start,
                        R.color.few_clouds_night_end);

            case ScatteredCloudsDay:
                return makeTopRoundDrawable(R.color.few_clouds_day_start,
                        R.color.few_clouds_day_end);

            // OvercastNight takes the overcast_day pair, the same as OvercastDay, so both themes
            // render the same gradient.
            case OvercastNight:
                return makeTopRoundDrawable(R.color.overcast_day_start,
                        R.color.overcast_day_end);

            case OvercastDay:
                return makeTopRoundDrawable(R.color.overcast_day_start,
                        R.color.overcast_day_end);

            case RainNight:
                return makeTopRoundDrawable(R.color.rain_night_start,
                        R.color.rain_night_end);

            case RainDay:
                return makeTopRoundDrawable(R.color.rain_day_start,
                        R.color.rain_day_end);

            case ThunderStormNight:
                return makeTopRoundDrawable(R.color.thunder_storm_night_start,
                        R.color.thunder_storm_night_end);

            case ThunderStormDay:
                return makeTopRoundDrawable(R.color.thunder_storm_day_start,
                        R.color.thunder_storm_day_end);

            case SnowNight:
                return makeTopRoundDrawable(R.color.snow_night_start,
                        R.color.snow_night_end);

            case SnowDay:
                return makeTopRoundDrawable(R.color.snow_day_start,
                        R.color.snow_day_end);

            // ClearSkyDay has no body and falls through to default. Both it and any theme value
            // without its own case get the clear_sky pair.
            case ClearSkyDay:

            default:
                return makeTopRoundDrawable(R.color.clear_sky_start,
                        R.color.clear_sky_end);
        }

    }


    /**
     * Made linear gradient Drawable according to {@link WeatherAppBackgroundColorTheme}
     * @param weatherAppBackgroundColor The {@link WeatherAppBackgroundColorTheme}
     *                                  to determine the backgroud of a specific
     *                                  weather condition.
     * @return Linear gradient drawable.
     */
    public Drawable makeFullDrawable(
            final WeatherAppBackgroundColorTheme weatherAppBackgroundColor) {
        // Uses the same theme-to-color pairing as makeTopDrawable, but each pair becomes a linear
        // gradient through makeLinearDrawable with orientation argument 3 in every case. Example:
        // RainDay resolves rain_day_start and rain_day_end to two ARGB ints and returns
        // makeLinearGradient(start, end, 3). WebPageView sets this result as the background of its
        // whole parent view.
        Log.v(TAG, "makeTopDrawable: ");
        // Checked before the switch for the same null reason as in makeTopDrawable.
        Validator.validateNotNull(weatherAppBackgroundColor);
        switch (weatherAppBackgroundColor) {
            case ClearSkyNight:
                return makeLinearDrawable(R.color.clear_sky_night_start,
                        R.color.clear_sky_night_end,
                        3);
            case FogDay:
                return makeLinearDrawable(R.color.fog_day_start, R.color.fog_day_end,
                        3);

            case FogNight:
                return makeLinearDrawable(R.color.fog_night_start,
                        R.color.fog_night_end, 3);

            case FewCloudsNight:
                return makeLinearDrawable(R.color.few_clouds_night_start,
                        R.color.few_clouds_night_end, 3);

            case FewCloudsDay:
                return makeLinearDrawable(R.color.few_clouds_day_start,
                        R.color.few_clouds_day_end, 3);

            // As in the top drawable, scattered clouds share the few_clouds pair.
            case ScatteredCloudsNight:
                return makeLinearDrawable(R.color.few_clouds_night_start,
                        R.color.few_clouds_night_end, 3);

            case ScatteredCloudsDay:
                return makeLinearDrawable(R.color.few_clouds_day_start,
                        R.color.few_clouds_day_end, 3);

            // Night and day overcast share the overcast_day pair here too.
            case OvercastNight:
                return makeLinearDrawable(R.color.overcast_day_start,
                        R.color.overcast_day_end, 3);

            case OvercastDay:
                return makeLinearDrawable(R.color.overcast_day_start,
                        R.color.overcast_day_end, 3);

            case RainNight:
                return makeLinearDrawable(R.color.rain_night_start,
                        R.color.rain_night_end, 3);

            case RainDay:
                return makeLinearDrawable(R.color.rain_day_start,
                        R.color.rain_day_end, 3);

            case ThunderStormNight:
                return makeLinearDrawable(R.color.thunder_storm_night_start,
                        R.color.thunder_storm_night_end, 3);

            case ThunderStormDay:
                return makeLinearDrawable(R.color.thunder_storm_day_start,
                        R.color.thunder_storm_day_end, 3);

            case SnowNight:
                return makeLinearDrawable(R.color.snow_night_start,
                        R.color.snow_night_end, 3);

            case SnowDay:
                return makeLinearDrawable(R.color.snow_day_start,
                        R.color.snow_day_end, 3);

            // ClearSkyDay falls through, so unlisted themes also get the clear_sky linear
            // gradient.
            case ClearSkyDay:

            default:
                return makeLinearDrawable(R.color.clear_sky_start,
                        R.color.clear_sky_end, 3);
        }
    }

    /**
     *  Make Card background Drawable according to {@link WeatherAppBackgroundColorTheme}
     * @param weatherAppBackgroundColor The {@link WeatherAppBackgroundColorTheme}
     *                                  to determine the card background of a specific
     *                                  weather condition.
     * @return Linear gradient Drawable.
     */
    public Drawable makeCardDrawable(
            final WeatherAppBackgroundColorTheme weatherAppBackgroundColor) {
        // Gives the same recipe as makeFullDrawable for every theme, case for case, including the
        // fall-through default and orientation 3. The two switches are independent copies, so
        // editing one leaves the other unchanged.
        Log.v(TAG, "makeTopDrawable: ");
        Validator.validateNotNull(weatherAppBackgroundColor);
        switch (weatherAppBackgroundColor) {
            case ClearSkyNight:
                return makeLinearDrawable(R.color.clear_sky_night_start,
                        R.color.clear_sky_night_end,
                        3);
            case FogDay:
                return makeLinearDrawable(R.color.fog_day_start, R.color.fog_day_end,
                        3);

            case FogNight:
                return makeLinearDrawable(R.color.fog_night_start,
                        R.color.fog_night_end, 3);

            case FewCloudsNight:
                return makeLinearDrawable(R.color.few_clouds_night_start,
                        R.color.few_clouds_night_end,
                        3);

            case FewCloudsDay:
                return makeLinearDrawable(R.color.few_clouds_day_start,
                        R.color.few_clouds_day_end, 3);

            // Shares the few_clouds night pair with FewCloudsNight.
            case ScatteredCloudsNight:
                return makeLinearDrawable(R.color.few_clouds_night_start,
                        R.color.few_clouds_night_end,
                        3);

            case ScatteredCloudsDay:
                return makeLinearDrawable(R.color.few_clouds_day_start,
                        R.color.few_clouds_day_end,
                        3);

            // Shares the overcast_day pair with OvercastDay.
            case OvercastNight:
                return makeLinearDrawable(R.color.overcast_day_start,
                        R.color.overcast_day_end,
                        3);

            case OvercastDay:
                return makeLinearDrawable(R.color.overcast_day_start,
                        R.color.overcast_day_end,
                        3);

            case RainNight:
                return makeLinearDrawable(R.color.rain_night_start,
                        R.color.rain_night_end,
                        3);

            case RainDay:
                return makeLinearDrawable(R.color.rain_day_start,
                        R.color.rain_day_end,
                        3);

            case ThunderStormNight:
                return makeLinearDrawable(R.color.thunder_storm_night_start,
                        R.color.thunder_storm_night_end,
                        3);

            case ThunderStormDay:
                return makeLinearDrawable(R.color.thunder_storm_day_start,
                        R.color.thunder_storm_day_end,
                        3);

            case SnowNight:
                return makeLinearDrawable(R.color.snow_night_start,
                        R.color.snow_night_end,
                        3);

            case SnowDay:
                return makeLinearDrawable(R.color.snow_day_start,
                        R.color.snow_day_end,
                        3);

            // Falls through to default, which returns the clear_sky linear gradient.
            case ClearSkyDay:

            default:
                return makeLinearDrawable(R.color.clear_sky_start,
                        R.color.clear_sky_end,
                        3);
        }
    }

    /**
     * Makes a round gradient Drawable from color resources
     * according to {@link WeatherAppBackgroundColorTheme}.
     * @param weatherAppBackgroundColor The {@link WeatherAppBackgroundColorTheme}.
     *                                  to determine the color of Drawable
     *                                  according to a weather condition.
     * @return Drawable with gradient colors
     * according to a weather condition.
     */
    public Drawable makeBottomDrawable(
            final WeatherAppBackgroundColorTheme weatherAppBackgroundColor) {
        // Uses the same color pairs as makeTopDrawable but builds them with makeRoundDrawable, the
        // two-color radial gradient without the extra numeric arguments. A top and a bottom
        // drawable for the same theme therefore use identical colors and differ only in those
        // gradient arguments.
        Log.v(TAG, "makeBottomDrawable: ");
        // The null check again precedes the switch so a missing theme never reaches it.
        Validator.validateNotNull(weatherAppBackgroundColor);
        switch (weatherAppBackgroundColor) {
            case ClearSkyNight:
                return makeRoundDrawable(R.color.clear_sky_night_start,
                        R.color.clear_sky_night_end);
            case FogDay:
                return makeRoundDrawable(R.color.fog_day_start, R.color.fog_day_end);

            case FogNight:
                return makeRoundDrawable(R.color.fog_night_start,
                        R.color.fog_night_end);

            case FewCloudsNight:
                return makeRoundDrawable(R.color.few_clouds_night_start,
                        R.color.few_clouds_night_end);

            case FewCloudsDay:
                return makeRoundDrawable(R.color.few_clouds_day_start,
                        R.color.few_clouds_day_end);

            // Scattered clouds reuse the few_clouds night pair.
            case ScatteredCloudsNight:
                return makeRoundDrawable(R.color.few_clouds_night_start,
                        R.color.few_clouds_night_end);

            case ScatteredCloudsDay:
                return makeRoundDrawable(R.color.few_clouds_day_start,
                        R.color.few_clouds_day_end);

            // Shares the overcast_day pair with OvercastDay.
            case OvercastNight:
                return makeRoundDrawable(R.color.overcast_day_start,
                        R.color.overcast_day_end);

            case OvercastDay:
                return makeRoundDrawable(R.color.overcast_day_start,
                        R.color.overcast_day_end);

            case RainNight:
                return makeRoundDrawable(R.color.rain_night_start,
                        R.color.rain_night_end);

            case RainDay:
                return makeRoundDrawable(R.color.rain_day_start,
                        R.color.rain_day_end);

            case ThunderStormNight:
                return makeRoundDrawable(R.color.thunder_storm_night_start,
                        R.color.thunder_storm_night_end);

            case ThunderStormDay:
                return makeRoundDrawable(R.color.thunder_storm_day_start,
                        R.color.thunder_storm_day_end);

            case SnowNight:
                return makeRoundDrawable(R.color.snow_night_start,
                        R.color.snow_night_end);

            case SnowDay:
                return makeRoundDrawable(R.color.snow_day_start,
                        R.color.snow_day_end);

            // ClearSkyDay and any unlisted theme fall through to the clear_sky pair.
            case ClearSkyDay:

            default:
                return makeRoundDrawable(R.color.clear_sky_start,
                        R.color.clear_sky_end);
        }

    }

    /**
     * Gets the top color according to {@link WeatherAppBackgroundColorTheme}.
     * @param weatherAppBackgroundColor The {@link WeatherAppBackgroundColorTheme}.
     * @return The top color.
     */
    public int getTopColor(
            final WeatherAppBackgroundColorTheme weatherAppBackgroundColor) {
        // Returns one resolved ARGB int rather than a Drawable: the start resource of the pair
        // that the drawable methods use for the same theme. Example: ScatteredCloudsNight returns
        // the color of few_clouds_night_start, the first color of every gradient built for that
        // theme in this class.
        Log.v(TAG, "makeBottomDrawable: ");
        // Checked before the switch so a null theme cannot reach it.
        Validator.validateNotNull(weatherAppBackgroundColor);
        switch (weatherAppBackgroundColor) {
            case ClearSkyNight:
                return ContextCompat.
                        getColor(applicationContext, R.color.clear_sky_night_start);
            case FogDay:
                return ContextCompat.
                        getColor(applicationContext, R.color.fog_day_start);

            case FogNight:
                return ContextCompat.
                        getColor(applicationContext, R.color.fog_night_start);

            case FewCloudsNight:
                return ContextCompat.
                        getColor(applicationContext, R.color.few_clouds_night_start);

            case FewCloudsDay:
                return ContextCompat.
                        getColor(applicationContext, R.color.few_clouds_day_start);

            case ScatteredCloudsNight:
                return ContextCompat.
                        getColor(applicationContext, R.color.few_clouds_night_start);

            case ScatteredCloudsDay:
                return ContextCompat.
                        getColor(applicationContext, R.color.few_clouds_day_start);

            // Same start color as OvercastDay, matching the drawable methods.
            case OvercastNight:
                return ContextCompat.
                        getColor(applicationContext, R.color.overcast_day_start);

            case OvercastDay:
                return ContextCompat.
                        getColor(applicationContext, R.color.overcast_day_start);

            case RainNight:
                return ContextCompat.
                        getColor(applicationContext, R.color.rain_night_start);

            case RainDay:
                return ContextCompat.
                        getColor(applicationContext, R.color.rain_day_start);

            case ThunderStormNight:
                return ContextCompat.
                        getColor(applicationContext, R.color.thunder_storm_night_start);

            case ThunderStormDay:
                return ContextCompat.
                        getColor(applicationContext, R.color.thunder_storm_day_start);

            case SnowNight:
                return ContextCompat.
                        getColor(applicationContext, R.color.snow_night_start);

            case SnowDay:
                return ContextCompat.
                        getColor(applicationContext, R.color.snow_day_start);

            // Falls through, so ClearSkyDay and unlisted themes return the color of
            // clear_sky_start.
            case ClearSkyDay:

            default:
                return ContextCompat.
                        getColor(applicationContext, R.color.clear_sky_start);
        }

    }

    /**
     * nStartColor and nEndColor are R.color ids, not colors; they are resolved here. Passing an
     * already-resolved ARGB value instead would make getColor treat that value as a resource id.
     */
    private Drawable makeLinearDrawable(
            final int nStartColor, final int nEndColor, final int nOrientation) {
        Log.v(TAG, "makeDrawable: ");

        final int startColor = ContextCompat.getColor(applicationContext, nStartColor);
        final int endColor = ContextCompat.getColor(applicationContext, nEndColor);

        // nOrientation is forwarded untouched; the callers in this class only ever pass 3.
        return this.linearGradientDrawable.makeLinearGradient(startColor, endColor, nOrientation);
    }

    /**
     * Radial variant used by makeBottomDrawable: the same two color lookups, then the two-argument
     * makeRadialGradient.
     */
    private Drawable makeRoundDrawable(final int nStartColor, final int nEndColor) {
        Log.v(TAG, "makeDrawable: ");

        final int startColor = ContextCompat.getColor(applicationContext, nStartColor);
        final int endColor = ContextCompat.getColor(applicationContext, nEndColor);

        return this.linearGradientDrawable.makeRadialGradient(
                startColor, endColor);
    }

    /**
     * Radial variant used by makeTopDrawable. It differs from makeRoundDrawable only by passing
     * the fixed values 2.5f and 2.0f to the four-argument makeRadialGradient, which gives them
     * their meaning.
     */
    private Drawable makeTopRoundDrawable(final int nStartColor, final int nEndColor) {
        Log.v(TAG, "makeDrawable: ");

        final int startColor = ContextCompat.getColor(applicationContext, nStartColor);
        final int endColor = ContextCompat.getColor(applicationContext, nEndColor);

        return this.linearGradientDrawable.makeRadialGradient(
                startColor, endColor, 2.5f, 2.0f);
    }
}
