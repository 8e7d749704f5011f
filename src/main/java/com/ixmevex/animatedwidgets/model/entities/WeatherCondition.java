/*
 * Gives each weather condition the widgets can show a fixed integer code, returned by getCode.
 * Ordinals and codes are unrelated: SkyIsClearDay has ordinal 0 but code 800, because the
 * constants are not listed in code order. No two constants share a code. The negative codes -2 and
 * -1 belong only to Setting and NoData. Moving constants changes their ordinals but not their
 * codes.
 */
package com.ixmevex.animatedwidgets.model.entities;

/**
 * The weather conditions the app shows. The code of each is the OpenWeatherMap condition id of the
 * same name; Setting and NoData are the app's own and have codes outside the id ranges.
 */
public enum WeatherCondition {
    /**
     * Codes run in families here: 2xx thunderstorm, 3xx drizzle, 5xx rain, 6xx snow, 7xx
     * atmosphere, 800 to 804 clouds, and 9xx extreme or wind conditions.
     */
    SkyIsClearDay(800),
    Setting(-2),
    Calm(951),
    FewCloudsDay(801),
    BrokenCloudsDay(803),
    ScatteredCloudsDay(802),
    OvercastCloudsDay(804),
    LightRain(500),
    ModerateRain(501),
    HeavyIntensityRain(502),
    VeryHeavyRain(503),
    ExtremeRain(504),
    LightIntensityShowerRain(520),
    FreezingRain(511),
    ShowerRain(521),
    HeavyIntensityShowerRain(522),
    RaggedShowerRain(531),
    LightIntensityDrizzle(300),
    Drizzle(301),
    HeavyIntensityDrizzle(302),
    LightIntensityDrizzleRain(310),
    DrizzleRain(311),
    HeavyIntensityDrizzleRain(312),
    ShowerDrizzle(321),
    ShowerRainAndDrizzle(313),
    HeavyShowerRainAndDrizzle(314),
    ShowerSleet(612),
    Sleet(611),
    LightSnow(600),
    LightRainAndSnow(615),
    Snow(601),
    HeavySnow(602),
    HeavyShowerSnow(622),
    ShowerSnow(621),
    RainAndSnow(616),
    LightShowerSnow(620),
    ThunderstormWithLightRain(200),
    ThunderstormWithRain(201),
    ThunderstormWithHeavyRain(202),
    LightThunderstorm(210),
    Thunderstorm(211),
    HeavyThunderstorm(212),
    RaggedThunderstorm(221),
    ThunderstormWithLightDrizzle(230),
    ThunderstormWithDrizzle(231),
    ThunderstormWithHeavyDrizzle(232),
    Storm(960),
    ViolentStorm(961),
    Fog(741),
    NoData(-1),
    Mist(701),
    Smoke(711),
    VolcanicAsh(762),
    Haze(721),
    Dust(761),
    Sand(751),
    SandDustWhirls(731),
    TropicalStorm(901),
    Tornado(900),
    TornadoAtmosphere(781),
    Hurricane(902),
    HurricaneAdditional(962),
    Cold(903),
    Hail(906),
    Hot(904),
    Windy(905),
    Squalls(771),
    LightBreeze(952),
    GentleBreeze(953),
    ModerateBreeze(954),
    FreshBreeze(955),
    StrongBreeze(956),
    HighWindNearGale(957),
    Gale(958),
    SevereGale(959);

    /**
     * The only data each constant carries. This enum has no lookup from a code back to its
     * constant.
     */
    private final int code;

    WeatherCondition(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
