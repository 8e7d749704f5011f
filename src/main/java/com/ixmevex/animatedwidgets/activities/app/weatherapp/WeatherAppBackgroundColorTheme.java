/*
 * Maps weather conditions and stored integers to background color themes for the weather screen.
 * Each theme carries a fixed integer code, and toValue and the int overload of
 * toWeatherAppBackgroundColor convert between a theme and that code, so a theme can be kept as a
 * plain int and read back. The other overload picks a theme family from a WeatherCondition, then
 * takes the day or night member of that family from a separate flag.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;

/**
 * Day and night members come in pairs with consecutive codes from 0 to 15, with even codes for day
 * and odd codes for night. Default sits apart at 30, outside that run.
 */
public enum WeatherAppBackgroundColorTheme {

    ClearSkyDay(0),
    ClearSkyNight(1),
    OvercastDay(2),
    OvercastNight(3),
    RainDay(4),
    RainNight(5),
    SnowDay(6),
    SnowNight(7),
    ThunderStormDay(8),
    ThunderStormNight(9),
    FewCloudsDay(10),
    FewCloudsNight(11),
    ScatteredCloudsDay(12),
    ScatteredCloudsNight(13),
    FogDay(14),
    FogNight(15),
    Default(30);

    /**
     * This is the code that toValue returns and that the int lookup matches. Codes are unique, so
     * the lookup finds at most one member.
     */
    private final int value;

    WeatherAppBackgroundColorTheme(int value) {
        this.value = value;
    }

    /**
     * Scans values() in declaration order and returns the member whose code equals value. For
     * example, 7 returns SnowNight, while 16 or -1 match nothing and fall back to Default. Passing
     * 30 also yields Default, so Default round-trips.
     */
    public static WeatherAppBackgroundColorTheme toWeatherAppBackgroundColor(int value) {
        for (final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme : WeatherAppBackgroundColorTheme.values()) {
            if (weatherAppBackgroundColorTheme.value == value) {
                return weatherAppBackgroundColorTheme;
            }
        }

        return WeatherAppBackgroundColorTheme.Default;
    }

    /**
     * The condition only chooses a family, and isDay alone picks its day or night member, so
     * SkyIsClearDay with isDay false yields ClearSkyNight despite its name. A null condition makes
     * the enum switch throw NullPointerException.
     */
    public static WeatherAppBackgroundColorTheme toWeatherAppBackgroundColor(WeatherCondition weatherCondition, boolean isDay) {
        switch (weatherCondition) {
            case SkyIsClearDay:
            case Setting:
            case Calm:
                return isDay ? ClearSkyDay : ClearSkyNight;
            case FewCloudsDay:
                return isDay ? FewCloudsDay : FewCloudsNight;
            // Broken and scattered clouds share the FewClouds pair with FewCloudsDay above.
            case BrokenCloudsDay:
            case ScatteredCloudsDay:
                return isDay ? FewCloudsDay : FewCloudsNight;
            case OvercastCloudsDay:
                return isDay ? OvercastDay : OvercastNight;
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
            case HeavyShowerRainAndDrizzle:
                return isDay ? RainDay : RainNight;
            // Sleet shares the rain themes with the rain and drizzle cases above.
            case ShowerSleet:
            case Sleet:
                return isDay ? RainDay : RainNight;
            case LightSnow:
            case LightRainAndSnow:
            case Snow:
            case HeavySnow:
            case HeavyShowerSnow:
            case ShowerSnow:
            case RainAndSnow:
            case LightShowerSnow:
                return isDay ? SnowDay : SnowNight;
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
            case ViolentStorm:
                return isDay ? ThunderStormDay : ThunderStormNight;
            case Fog:
                return isDay ? FogDay : FogNight;
            // NoData gets the overcast pair rather than Default, so a missing reading still
            // follows the day/night flag.
            case NoData:
                return isDay ? OvercastDay : OvercastNight;
            // Mist, smoke, volcanic ash, haze, dust, sand and sand/dust whirls all reuse the fog
            // pair through separate return statements.
            case Mist:
                return isDay ? FogDay : FogNight;
            case Smoke:
            case VolcanicAsh:
                return isDay ? FogDay : FogNight;
            case Haze:
                return isDay ? FogDay : FogNight;
            case Dust:
            case Sand:
                return isDay ? FogDay : FogNight;
            case SandDustWhirls:
                return isDay ? FogDay : FogNight;
            // Tropical storms, tornadoes and hurricanes share the thunderstorm pair.
            case TropicalStorm:
            case Tornado:
            case TornadoAtmosphere:
            case Hurricane:
            case HurricaneAdditional:
                return isDay ? ThunderStormDay : ThunderStormNight;
            case Cold:
                return isDay ? OvercastDay : OvercastNight;
            case Hail:
                return isDay ? RainDay : RainNight;
            case Hot:
                return isDay ? ClearSkyDay : ClearSkyNight;
            // Named wind strengths map to the overcast pair, as Cold does.
            case Windy:
            case Squalls:
            case LightBreeze:
            case GentleBreeze:
            case ModerateBreeze:
            case FreshBreeze:
            case StrongBreeze:
            case HighWindNearGale:
            case Gale:
            case SevereGale:
                return isDay ? OvercastDay : OvercastNight;
            // Any condition not listed above returns Default whatever isDay is, and this is the
            // only branch that returns a theme outside the day/night pairs.
            default:
                return WeatherAppBackgroundColorTheme.Default;
        }
    }

    /**
     * Inverse of the int lookup: toWeatherAppBackgroundColor(x.toValue()) returns x for every
     * member.
     */
    public int toValue() {
        return this.value;
    }
}
