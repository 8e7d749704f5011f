/*
 * Maps a WeatherCondition and a day flag to the resource id of a small drawable icon for that
 * condition. getWeatherIconSmall does all the work in one switch, where many conditions share one
 * icon. Only the clear-sky group and the few, scattered and broken cloud cases look at the day
 * flag; every other case returns the same icon by day and night. The class keeps no state besides
 * its log tag, so one instance serves any number of lookups.
 */
package com.ixmevex.animatedwidgets.activities.common;

import android.util.Log;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.weatherapp.R;

/**
 * Returns the icon resource according to {@link WeatherCondition}
 */

public class WeatherConditionIconUri {

    private static final String TAG = "WeatherConditionIconUri";

    /**
     * Instantiates a new instance of the WeatherConditionIconUri class.
     */
    public WeatherConditionIconUri() {
        Log.v(TAG, "New WeatherConditionIconUri");
    }

    /**
     * Gets the small icon according to {@link WeatherCondition}.
     * @param condition The weather condition.
     * @param isDay If current time of day is day (if night then will put moon for relevant icons).
     * @return The drawable resource id.
     */
    public int getWeatherIconSmall(final WeatherCondition condition, final boolean isDay) {
        Log.v(TAG, "~IN getWeatherIconSmall");
        int resId = R.drawable.sun_small;
        // A null condition makes this switch throw NullPointerException, since no check comes
        // before it.
        switch (condition) {
            // Setting and Calm fall through to the clear-sky icons, so they also switch between
            // sun and moon; for example, (Calm, false) yields moon_small.
            case SkyIsClearDay:
            case Setting:
            case Calm: {
                resId = isDay ? R.drawable.sun_small : R.drawable.moon_small;
                break;
            }
            // For these cloud cases isDay picks the day or night artwork; for example,
            // (FewCloudsDay, false) yields few_clouds_night.
            case FewCloudsDay: {
                resId = isDay ? R.drawable.few_clouds_day : R.drawable.few_clouds_night;
                break;
            }
            case ScatteredCloudsDay: {
                resId = isDay ? R.drawable.scatered_clouds_day : R.drawable.scatered_clouds_night;
                break;
            }
            case BrokenCloudsDay: {
                resId = isDay ? R.drawable.broken_clouds_day : R.drawable.broken_clouds_night;
                break;
            }
            // Overcast, unlike the other cloud cases, ignores isDay.
            case OvercastCloudsDay: {
                resId = R.drawable.overcast_clouds_small;
                break;
            }
            // Every rain, shower and drizzle intensity collapses into the single rain icon.
            case LightRain:
            case ModerateRain:
            case HeavyIntensityRain:
            case VeryHeavyRain:
            case ExtremeRain:
            case LightIntensityShowerRain:
            case FreezingRain:
            case ShowerRain:
            case HeavyIntensityShowerRain:
            case RaggedShowerRain:
            case LightIntensityDrizzle:
            case Drizzle:
            case HeavyIntensityDrizzle:
            case LightIntensityDrizzleRain:
            case DrizzleRain:
            case HeavyIntensityDrizzleRain:
            case ShowerDrizzle:
            case ShowerRainAndDrizzle:
            case HeavyShowerRainAndDrizzle: {
                resId = R.drawable.rain_small;
                break;
            }
            // The thunderstorm family and the two storm cases share one icon, which the tropical
            // storm, tornado and hurricane cases below also reuse.
            case ThunderstormWithLightRain:
            case ThunderstormWithRain:
            case ThunderstormWithHeavyRain:
            case LightThunderstorm:
            case Thunderstorm:
            case HeavyThunderstorm:
            case RaggedThunderstorm:
            case ThunderstormWithLightDrizzle:
            case ThunderstormWithDrizzle:
            case ThunderstormWithHeavyDrizzle:
            case Storm:
            case ViolentStorm: {
                resId = R.drawable.thunderstorm_small;
                break;
            }
            // LightRainAndSnow counts as snow rather than rain here; these cases share snow_small
            // with the ShowerSnow group further down.
            case LightSnow:
            case LightRainAndSnow:
            case Snow: {
                resId = R.drawable.snow_small;
                break;
            }
            case HeavySnow:
            case HeavyShowerSnow: {
                resId = R.drawable.heavy_snow_small;
                break;
            }
            case ShowerSleet:
            case Sleet: {
                resId = R.drawable.sleet_small;
                break;
            }
            case ShowerSnow:
            case RainAndSnow:
            case LightShowerSnow: {
                resId = R.drawable.snow_small;
                break;
            }
            // NoData gives the same icon as the default branch.
            case NoData: {
                resId = R.drawable.no_data_small;
                break;
            }
            case Mist: {
                resId = R.drawable.mist_small;
                break;
            }
            case Smoke:
            case VolcanicAsh: {
                resId = R.drawable.smoke_small;
                break;
            }
            case Haze:
            case Dust:
            case Sand:
            case SandDustWhirls: {
                resId = R.drawable.sand_dust_swirl_small;
                break;
            }
            // Fog reuses the mist icon.
            case Fog: {
                resId = R.drawable.mist_small;
                break;
            }
            case TropicalStorm:
            case Tornado:
            case TornadoAtmosphere:
            case Hurricane:
            case HurricaneAdditional: {
                resId = R.drawable.thunderstorm_small;
                break;
            }
            case Cold: {
                resId = R.drawable.cold_small;
                break;
            }
            case Hail: {
                resId = R.drawable.hail_small;
                break;
            }
            // Hot reuses sun_small even at night, because isDay is not consulted in this case.
            case Hot: {
                resId = R.drawable.sun_small;
                break;
            }
            // All wind strengths, from light breeze to severe gale, share one icon.
            case Windy:
            case Squalls:
            case LightBreeze:
            case GentleBreeze:
            case ModerateBreeze:
            case FreshBreeze:
            case StrongBreeze:
            case HighWindNearGale:
            case Gale:
            case SevereGale: {
                resId = R.drawable.windy_small;
                break;
            }
            // Any condition not listed above gets the no-data icon, the same result as NoData.
            default:
                resId = R.drawable.no_data_small;
        }

        return resId;
    }
}
