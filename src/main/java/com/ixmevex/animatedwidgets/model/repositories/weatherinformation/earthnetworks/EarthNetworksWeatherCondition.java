/*
 * Translates the integer weather codes of one provider's feed into the app's own WeatherCondition
 * values, in two steps. An int is first matched against the code stored in each enum constant by a
 * linear search, and UnknownDay is returned for any int that matches nothing, so parsing never
 * throws. The chosen constant is then folded by a large switch into a much smaller set of
 * WeatherCondition values, with many constants sharing one result. For example, code 7 gives
 * SunnyDay and then FewCloudsDay. The only state is the fixed code in each constant, so the two
 * steps need no particular call order and can be used separately.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.earthnetworks;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;

/**
 * Each constant carries a fixed int code. The codes run from 0 to 282 in declaration order with no
 * gaps or repeats, so each int in that range names exactly one constant. A new constant needs a
 * code of its own and also a case label in toWeatherCondition, because the compiler does not
 * require that switch to cover every constant.
 */
public enum EarthNetworksWeatherCondition {
    /**
     * Code 0 is the lowest code. Any negative int matches no constant and parses to UnknownDay.
     */
    ClearDay(0),
    CloudyDay(1),
    PartlyCloudyNight(2),
    PartlyCloudyDay(3),
    PartlySunnyDay(4),
    RainDay(5),
    ThunderstormsDay(6),
    SunnyDay(7),
    SnowDay(8),
    FlurriesDay(9),
    /**
     * UnknownDay is also the fallback of convertToWeatherUndergroundCondition. A real code 10 and
     * an unmatched code such as 500 therefore give the same constant, and both convert to NoData.
     */
    UnknownDay(10),
    ChanceOfSnowDay(11),
    SnowNight(12),
    CloudyNight(13),
    RainNight(14),
    ChanceOfRainNight(15),
    /**
     * A trailing digit, as in PartlyCloudyNight1, makes a separate constant with its own code (16
     * here, against 2 for PartlyCloudyNight). Each such constant needs its own case label in the
     * switch.
     */
    PartlyCloudyNight1(16),
    ClearNight(17),
    ThunderstormsNight(18),
    ChanceOfFlurriesDay(19),
    ChanceOfRainDay(20),
    ChanceOfSleetDay(21),
    ChanceOfStormsDay(22),
    HazyDay(23),
    MostlyCloudyDay(24),
    SleetDay(25),
    MostlySunnyDay(26),
    ChanceOfFlurriesNight(27),
    ChanceOfSleetNight(28),
    ChanceOfSnowNight(29),
    ChanceOfStormsNight(30),
    ClearNight1(31),
    FlurriesNight(32),
    HazyNight(33),
    MostlyCloudyDay1(34),
    MostlySunnyDay1(35),
    SleetNight(36),
    UnknownNight(37),
    ChanceOfRainShowersDay(38),
    ChanceOfSnowShowersDay(39),
    SnowShowersDay(40),
    RainShowersDay(41),
    ChanceOfRainShowersNight(42),
    ChanceOfSnowShowersNight(43),
    SnowShowersNight(44),
    RainShowersNight(45),
    FreezingRainDay(46),
    FreezingRainNight(47),
    ChanceOfFreezingRainDay(48),
    ChanceOfFreezingRainNight(49),
    WindyDay(50),
    FoggyDay(51),
    ScatteredShowersDay(52),
    ScatteredThunderstormsDay(53),
    LightSnowDay(54),
    ChanceOfLightSnowDay(55),
    FrozenMixDay(56),
    ChanceOfFrozenMixDay(57),
    DrizzleDay(58),
    ChanceOfDrizzleDay(59),
    FreezingDrizzleDay(60),
    ChanceOfFreezingDrizzleDay(61),
    HeavySnowDay(62),
    HeavyRainDay(63),
    HotAndHumidDay(64),
    VeryHotDay(65),
    IncreasingCloudsDay(66),
    ClearingDay(67),
    MostlyCloudyDay2(68),
    VeryColdDay(69),
    MostlyClearNight(70),
    IncreasingCloudsNight(71),
    ClearingNight(72),
    MostlyCloudyNight(73),
    VeryColdNight(74),
    WarmAndHumidNight(75),
    NowDay(76),
    ExclamationDay(77),
    /**
     * The suffixed series that starts here is a set of separate codes. ChanceofSnowDay30, 40 and
     * 50 (78 to 80) are all listed in the same switch group as ChanceOfSnowDay (11), so all four
     * yield Snow.
     */
    ChanceofSnowDay30(78),
    ChanceofSnowDay40(79),
    ChanceofSnowDay50(80),
    ChanceofRainNight30(81),
    ChanceofRainNight40(82),
    ChanceofRainNight50(83),
    ChanceofFlurriesDay30(84),
    ChanceofFlurriesDay40(85),
    ChanceofFlurriesDay50(86),
    ChanceofRainDay30(87),
    ChanceofRainDay40(88),
    ChanceofRainDay50(89),
    ChanceofSleetDay30(90),
    ChanceofSleetDay40(91),
    ChanceofSleetDay50(92),
    ChanceofStormsDay30(93),
    ChanceofStormsDay40(94),
    ChanceofStormsDay50(95),
    ChanceofFlurriesNight30(96),
    ChanceofFlurriesNight40(97),
    ChanceofFlurriesNight50(98),
    ChanceofSleetNight30(99),
    ChanceofSleetNight40(100),
    ChanceofSleetNight50(101),
    ChanceofSnowNight30(102),
    ChanceofSnowNight40(103),
    ChanceofSnowNight50(104),
    ChanceofStormsNight30(105),
    ChanceofStormsNight40(106),
    ChanceofStormsNight50(107),
    ChanceRainShowersDay30(108),
    ChanceRainShowersDay40(109),
    ChanceRainShowersDay50(110),
    ChanceSnowShowersDay30(111),
    ChanceSnowShowersDay40(112),
    ChanceSnowShowersDay50(113),
    ChanceRainShowersNight30(114),
    ChanceRainShowersNight40(115),
    ChanceRainShowersNight50(116),
    ChanceSnowShowersNight30(117),
    ChanceSnowShowersNight40(118),
    ChanceSnowShowersNight50(119),
    ChanceFreezingRainDay30(120),
    ChanceFreezingRainDay40(121),
    ChanceFreezingRainDay50(122),
    ChanceFreezingRainNight30(123),
    ChanceFreezingRainNight40(124),
    ChanceFreezingRainNight50(125),
    ChanceLightSnowDay30(126),
    ChanceLightSnowDay40(127),
    ChanceLightSnowDay50(128),
    ChanceFrozenMixDay30(129),
    ChanceFrozenMixDay40(130),
    ChanceFrozenMixDay50(131),
    ChanceofDrizzleDay30(132),
    ChanceofDrizzleDay40(133),
    ChanceofDrizzleDay50(134),
    ChanceFreezingDrizzleDay30(135),
    ChanceFreezingDrizzleDay40(136),
    ChanceFreezingDrizzleDay50(137),
    /**
     * ChanceofSnowDay differs from ChanceOfSnowDay only in the case of one letter. Java names are
     * case-sensitive, so these are two constants with codes 138 and 11, each needing its own
     * label.
     */
    ChanceofSnowDay(138),
    ChanceofRainDay(139),
    ChanceofFlurriesDay(140),
    ChanceofRainDay1(141),
    ChanceofSleetDay(142),
    ChanceofStormsDay(143),
    ChanceofFlurriesDay1(144),
    ChanceofSleetDay1(145),
    ChanceofSnowDay1(146),
    ChanceofStormsDay1(147),
    ChanceofRainShowersDay(148),
    ChanceofSnowShowersDay(149),
    ChanceofRainShowersDay1(150),
    ChanceofSnowShowersDay1(151),
    ChanceofFreezingRainDay(152),
    ChanceofFreezingRainDay1(153),
    ChanceofLightSnowDay(154),
    ChanceofFrozenMixDay(155),
    ChanceofDrizzleDay(156),
    ChanceofFreezingDrizzleDay(157),
    WindyNight(158),
    FoggyNight(159),
    LightSnowNight(160),
    FrozenMixNight(161),
    DrizzleNight(162),
    HeavyRainNight(163),
    ChanceofFrozenMixNight(164),
    ChanceofDrizzleNight(165),
    ChanceofFrozenDrizzleNight(166),
    ChanceofDrizzleNight30(167),
    ChanceFrozenDrizzleNight30(168),
    ChanceFrozenMixNight30(169),
    ChanceofDrizzleNight40(170),
    ChanceFrozenDrizzleNight40(171),
    ChanceFrozenMixNight40(172),
    ChanceofDrizzleNight50(173),
    ChanceFrozenDrizzleNight50(174),
    ChanceFrozenMixNight50(175),
    ChanceofLightSnowNight(176),
    ChanceLightSnowNight30(177),
    ChanceLightSnowNight40(178),
    ChanceLightSnowNight50(179),
    ScatteredThunderstormsDay1(180),
    FreezingDrizzleNight(181),
    ScatteredShowersNight(182),
    ScatteredThunderstormsNight(183),
    /**
     * WarmandHumidNight (184) and WarmAndHumidNight (75) are distinct constants. Both end up as
     * Hot, but through separate case labels.
     */
    WarmandHumidNight(184),
    ChanceofSnowDay60(185),
    ChanceofSnowDay70(186),
    ChanceofSnowDay80(187),
    ChanceofRainNight60(188),
    ChanceofRainNight70(189),
    ChanceofRainNight80(190),
    ChanceofFlurriesDay60(191),
    ChanceofFlurriesDay70(192),
    ChanceofFlurriesDay80(193),
    ChanceofRainDay60(194),
    ChanceofRainDay70(195),
    ChanceofRainDay80(196),
    ChanceofSleetDay60(197),
    ChanceofSleetDay70(198),
    ChanceofSleetDay80(199),
    ChanceofStormsDay60(200),
    ChanceofStormsDay70(201),
    ChanceofStormsDay80(202),
    ChanceofFlurriesNight60(203),
    ChanceofFlurriesNight70(204),
    ChanceofFlurriesNight80(205),
    ChanceofSleetNight60(206),
    ChanceofSleetNight70(207),
    ChanceofSleetNight80(208),
    ChanceofSnowNight60(209),
    ChanceofSnowNight70(210),
    ChanceofSnowNight80(211),
    ChanceofStormsNight60(212),
    ChanceofStormsNight70(213),
    ChanceofStormsNight80(214),
    ChanceRainShowersDay60(215),
    ChanceRainShowersDay70(216),
    ChanceRainShowersDay80(217),
    ChanceSnowShowersDay60(218),
    ChanceSnowShowersDay70(219),
    ChanceSnowShowersDay80(220),
    ChanceRainShowersNight60(221),
    ChanceRainShowersNight70(222),
    ChanceRainShowersNight80(223),
    ChanceSnowShowersNight60(224),
    ChanceSnowShowersNight70(225),
    ChanceSnowShowersNight80(226),
    ChanceFreezingRainDay60(227),
    ChanceFreezingRainDay70(228),
    ChanceFreezingRainDay80(229),
    ChanceFreezingRainNight60(230),
    ChanceFreezingRainNight70(231),
    ChanceFreezingRainNight80(232),
    ChanceLightSnowDay60(233),
    ChanceLightSnowDay70(234),
    ChanceLightSnowDay80(235),
    ChanceFrozenMixDay60(236),
    ChanceFrozenMixDay70(237),
    ChanceFrozenMixDay80(238),
    ChanceofDrizzleDay60(239),
    ChanceofDrizzleDay70(240),
    ChanceofDrizzleDay80(241),
    ChanceFreezingDrizzleDay60(242),
    ChanceFreezingDrizzleDay70(243),
    ChanceFreezingDrizzleDay80(244),
    ChanceLightSnowNight60(245),
    ChanceLightSnowNight70(246),
    ChanceLightSnowNight80(247),
    ChanceFrozenMixNight60(248),
    ChanceFrozenMixNight70(249),
    ChanceFrozenMixNight80(250),
    ChanceofLightRainNight(251),
    ChanceofLightRainNight30(252),
    ChanceofLightRainNight40(253),
    ChanceofLightRainNight50(254),
    ChanceofLightRainNight60(255),
    ChanceofLightRainNight70(256),
    ChanceofLightRainNight80(257),
    LightRainNight(258),
    ChanceofLightRainDay(259),
    ChanceofLightRainDay30(260),
    ChanceofLightRainDay40(261),
    ChanceofLightRainDay50(262),
    ChanceofLightRainDay60(263),
    ChanceofLightRainDay70(264),
    ChanceofLightRainDay80(265),
    LightRainDay(266),
    HeavySnowNight(267),
    ChanceofHeavySnowNight(268),
    ChanceofHeavySnowNight30(269),
    ChanceofHeavySnowNight40(270),
    ChanceofHeavySnowNight50(271),
    ChanceofHeavySnowNight60(272),
    ChanceofHeavySnowNight70(273),
    ChanceofHeavySnowNight80(274),
    /**
     * Code 282 is the highest code. The semicolon closes the constant list, and any int above 282
     * parses to UnknownDay.
     */
    HeavySnowDay1(275),
    ChanceofHeavySnowDay(276),
    ChanceofHeavySnowDay30(277),
    ChanceofHeavySnowDay40(278),
    ChanceofHeavySnowDay50(279),
    ChanceofHeavySnowDay60(280),
    ChanceofHeavySnowDay70(281),
    ChanceofHeavySnowDay80(282);

    /**
     * Holds the feed code for this constant. It is set once per constant when the enum class
     * loads, and it is the value the parse loop compares and getValue returns.
     */
    private final int value;

    /**
     * Enum constructors are implicitly private, so only the constants listed above can exist, each
     * with the code written beside it.
     */
    EarthNetworksWeatherCondition(int value) {
        this.value = value;
    }

    /**
     * Convert an int to EarthNetworksWeatherCondition
     *
     * @param value of enum
     * @return EarthNetworksWeatherCondition instance
     */
    public static EarthNetworksWeatherCondition convertToWeatherUndergroundCondition(int value) {
        // Each call to values() returns a fresh array in declaration order, so one lookup
        // allocates an array and compares up to 283 constants.
        for (EarthNetworksWeatherCondition condition : EarthNetworksWeatherCondition.values()) {
            // The match is on the stored code, not the ordinal. If two constants ever shared a
            // code, the one declared first would always win, because the loop returns on the first
            // match.
            if (condition.value == value) {
                // For input 63 the loop stops at HeavyRainDay. For -1 or 500 it runs past the last
                // constant and falls through to the UnknownDay default.
                return condition;
            }
        }

        //Default value
        return UnknownDay;
    }

    /**
     * Gets underlying int value for the enum.
     *
     * @return Int value for the enum.
     */
    public int getValue() {
        // Returns the stored code unchanged. For a constant obtained from the parse method this
        // equals the int passed in, except when that int matched nothing: then it is 10, the code
        // of UnknownDay.
        return this.value;
    }

    /**
     * Convert to WeatherCondition
     *
     * @return WeatherCondition
     * instance.
     */
    public WeatherCondition toWeatherCondition() {
        // The switch is on this constant, so its subject is never null. Each run of fall-through
        // labels ends in a single return. Java rejects a label repeated within one switch, so each
        // constant appears in at most one group and that group alone decides its result.
        switch (this) {
            // Sunny, mostly sunny and clearing codes, plus MostlyClearNight and ClearingNight, all
            // yield FewCloudsDay. The result carries a day name even for night constants, as
            // several groups below also do.
            case SunnyDay:
            case MostlySunnyDay:
            case ClearingDay:
            case MostlyClearNight:
            case ClearingNight:
            case NowDay:
            case ExclamationDay:
                // NowDay (76) and ExclamationDay (77) join this group, so they also yield
                // FewCloudsDay.
                return WeatherCondition.FewCloudsDay;
            case HotAndHumidDay:
            case VeryHotDay:
            case WarmAndHumidNight:
                return WeatherCondition.Hot;
            case HazyDay:
            case HazyNight:
                return WeatherCondition.Haze;
            // ScatteredShowersNight (182) and ScatteredShowersDay (52) sit in separate groups
            // here. They yield ShowerRain and RaggedShowerRain respectively.
            case ScatteredShowersNight:
                return WeatherCondition.ShowerRain;
            case ScatteredShowersDay:
                return WeatherCondition.RaggedShowerRain;
            // Partly cloudy, partly sunny, mostly cloudy and increasing-clouds-at-night codes all
            // collapse to ScatteredCloudsDay. This includes the numbered variants
            // MostlyCloudyDay1, MostlyCloudyDay2 and MostlySunnyDay1.
            case PartlyCloudyNight:
            case PartlyCloudyDay:
            case PartlySunnyDay:
            case PartlyCloudyNight1:
            case MostlyCloudyDay:
            case MostlyCloudyDay1:
            case MostlySunnyDay1:
            case MostlyCloudyDay2:
            case IncreasingCloudsNight:
            case MostlyCloudyNight:
                return WeatherCondition.ScatteredCloudsDay;
            // ClearDay (0) and both clear-night codes 17 and 31 give SkyIsClearDay.
            // MostlyClearNight was already sent to FewCloudsDay above.
            case ClearDay:
            case ClearNight:
            case ClearNight1:
                return WeatherCondition.SkyIsClearDay;
            // IncreasingCloudsDay (66) yields OvercastCloudsDay here. IncreasingCloudsNight (71)
            // was placed in the ScatteredCloudsDay group above.
            case CloudyDay:
            case CloudyNight:
            case IncreasingCloudsDay:
                return WeatherCondition.OvercastCloudsDay;
            case WindyDay:
            case WindyNight:
                return WeatherCondition.Windy;
            case FoggyDay:
            case FoggyNight:
                return WeatherCondition.Fog;
            // This one-label group returns the same RaggedThunderstorm as the group just below it.
            // As a result, codes 53, 180 and 183 all map alike.
            case ScatteredThunderstormsDay:
                return WeatherCondition.RaggedThunderstorm;
            case ScatteredThunderstormsDay1:
            case ScatteredThunderstormsNight:
                return WeatherCondition.RaggedThunderstorm;
            // Every unmatched int also ends here, because the parse method defaults to UnknownDay.
            // For example, code 999 becomes NoData rather than raising the exception at the end.
            case UnknownDay:
            case UnknownNight:
                return WeatherCondition.NoData;
            // VeryColdDay yields Cold here. VeryColdNight reaches the same result through its own
            // group further down.
            case VeryColdDay:
                return WeatherCondition.Cold;
            /* light rain */
            case ChanceofLightRainNight:
            // All sixteen light-rain codes, from 251 to 266, share the result LightRain. This
            // includes the plain LightRainNight (258) and LightRainDay (266).
            case ChanceofLightRainNight30:
            case ChanceofLightRainNight40:
            case ChanceofLightRainNight50:
            case ChanceofLightRainNight60:
            case ChanceofLightRainNight70:
            case ChanceofLightRainNight80:
            case LightRainNight:
            case ChanceofLightRainDay:
            case ChanceofLightRainDay30:
            case ChanceofLightRainDay40:
            case ChanceofLightRainDay50:
            case ChanceofLightRainDay60:
            case ChanceofLightRainDay70:
            case ChanceofLightRainDay80:
            case LightRainDay:
                return WeatherCondition.LightRain;
            /* moderate rain*/
            case RainDay:
            // Plain rain codes 5 and 14 and every listed chance-of-rain code, including the
            // suffixed ones 81 to 89 and 188 to 196, yield ModerateRain.
            case RainNight:
            case ChanceOfRainNight:
            case ChanceOfRainDay:
            case ChanceOfRainShowersDay:
            case ChanceofRainNight30:
            case ChanceofRainNight40:
            case ChanceofRainNight50:
            case ChanceofRainDay30:
            case ChanceofRainDay40:
            case ChanceofRainDay50:
            case ChanceofRainDay:
            case ChanceofRainDay1:
            case ChanceofRainNight60:
            case ChanceofRainNight70:
            case ChanceofRainNight80:
            case ChanceofRainDay60:
            case ChanceofRainDay70:
            case ChanceofRainDay80:
                return WeatherCondition.ModerateRain;
            // Drizzle codes for day and night, together with day-side freezing-drizzle chance
            // codes such as 61 and 135 to 137, yield Drizzle.
            case DrizzleDay:
            case ChanceOfDrizzleDay:
            case ChanceOfFreezingDrizzleDay:
            case ChanceofDrizzleDay30:
            case ChanceofDrizzleDay40:
            case ChanceofDrizzleDay50:
            case ChanceFreezingDrizzleDay30:
            case ChanceFreezingDrizzleDay40:
            case ChanceFreezingDrizzleDay50:
            case ChanceofDrizzleDay:
            case ChanceofFreezingDrizzleDay:
            case DrizzleNight:
            case ChanceofDrizzleNight:
            case ChanceofDrizzleNight30:
            case ChanceofDrizzleNight40:
            case ChanceFrozenDrizzleNight40:
            case ChanceofDrizzleNight50:
            case ChanceFrozenDrizzleNight50:
            case ChanceofDrizzleDay60:
            case ChanceofDrizzleDay70:
            case ChanceofDrizzleDay80:
            case ChanceFreezingDrizzleDay60:
            case ChanceFreezingDrizzleDay70:
            case ChanceFreezingDrizzleDay80:
                return WeatherCondition.Drizzle;
            // VeryColdNight (74) yields Cold. It is a separate group from VeryColdDay above, with
            // the same result.
            case VeryColdNight:
                return WeatherCondition.Cold;
            // WarmandHumidNight (184) yields Hot, matching the group that already holds
            // WarmAndHumidNight (75).
            case WarmandHumidNight:
                return WeatherCondition.Hot;
            // Freezing-rain codes and the two plain freezing-drizzle codes, FreezingDrizzleDay
            // (60) and FreezingDrizzleNight (181), all yield FreezingRain.
            case FreezingRainDay:
            case FreezingRainNight:
            case ChanceOfFreezingRainDay:
            case ChanceOfFreezingRainNight:
            case FreezingDrizzleDay:
            case ChanceFreezingRainDay30:
            case ChanceFreezingRainDay40:
            case ChanceFreezingRainDay50:
            case ChanceFreezingRainNight30:
            case ChanceFreezingRainNight40:
            case ChanceFreezingRainNight50:
            case ChanceofFreezingRainDay:
            case ChanceofFreezingRainDay1:
            case FreezingDrizzleNight:
            case ChanceFreezingRainDay60:
            case ChanceFreezingRainDay70:
            case ChanceFreezingRainDay80:
            case ChanceFreezingRainNight60:
            case ChanceFreezingRainNight70:
            case ChanceFreezingRainNight80:
                return WeatherCondition.FreezingRain;
            // Frozen-mix codes form a second group with the same FreezingRain result. After this
            // conversion they cannot be told apart from freezing rain.
            case FrozenMixDay:
            case ChanceOfFrozenMixDay:
            case ChanceFrozenMixDay30:
            case ChanceFrozenMixDay40:
            case ChanceFrozenMixDay50:
            case ChanceofFrozenMixDay:
            case FrozenMixNight:
            case ChanceofFrozenMixNight:
            // ChanceofFrozenDrizzleNight (166) and ChanceFrozenDrizzleNight30 (168) are listed in
            // this frozen-mix group, so they yield FreezingRain.
            case ChanceofFrozenDrizzleNight:
            case ChanceFrozenDrizzleNight30:
            case ChanceFrozenMixNight30:
            case ChanceFrozenMixNight40:
            case ChanceFrozenMixNight50:
            case ChanceFrozenMixDay60:
            case ChanceFrozenMixDay70:
            case ChanceFrozenMixDay80:
            case ChanceFrozenMixNight60:
            case ChanceFrozenMixNight70:
            case ChanceFrozenMixNight80:
                return WeatherCondition.FreezingRain;
            /* light snow */
            case FlurriesDay:
            // Flurries codes share LightSnow with the light-snow codes. For example, 9
            // (FlurriesDay) and 54 (LightSnowDay) both give LightSnow.
            case ChanceOfFlurriesDay:
            case ChanceOfFlurriesNight:
            case FlurriesNight:
            case LightSnowDay:
            case ChanceOfLightSnowDay:
            case ChanceofFlurriesDay30:
            case ChanceofFlurriesDay40:
            case ChanceofFlurriesDay50:
            case ChanceofFlurriesNight30:
            case ChanceofFlurriesNight40:
            case ChanceofFlurriesNight50:
            case ChanceLightSnowDay30:
            case ChanceLightSnowDay40:
            case ChanceLightSnowDay50:
            case ChanceofFlurriesDay:
            case ChanceofFlurriesDay1:
            case ChanceofLightSnowDay:
            case LightSnowNight:
            case ChanceofLightSnowNight:
            case ChanceLightSnowNight30:
            case ChanceLightSnowNight40:
            case ChanceLightSnowNight50:
            case ChanceofFlurriesDay60:
            case ChanceofFlurriesDay70:
            case ChanceofFlurriesDay80:
            case ChanceofFlurriesNight60:
            case ChanceofFlurriesNight70:
            case ChanceofFlurriesNight80:
            case ChanceLightSnowDay60:
            case ChanceLightSnowDay70:
            case ChanceLightSnowDay80:
            case ChanceLightSnowNight60:
            case ChanceLightSnowNight70:
            case ChanceLightSnowNight80:
                return WeatherCondition.LightSnow;
            /* heavy snow*/
            case HeavySnowDay:
            // HeavySnowDay (62) and every code from 267 to 282 yield HeavySnow, covering both
            // HeavySnowDay1 and HeavySnowNight.
            case HeavySnowNight:
            case ChanceofHeavySnowNight:
            case ChanceofHeavySnowNight30:
            case ChanceofHeavySnowNight40:
            case ChanceofHeavySnowNight50:
            case ChanceofHeavySnowNight60:
            case ChanceofHeavySnowNight70:
            case ChanceofHeavySnowNight80:
            case HeavySnowDay1:
            case ChanceofHeavySnowDay:
            case ChanceofHeavySnowDay30:
            case ChanceofHeavySnowDay40:
            case ChanceofHeavySnowDay50:
            case ChanceofHeavySnowDay60:
            case ChanceofHeavySnowDay70:
            case ChanceofHeavySnowDay80:
                return WeatherCondition.HeavySnow;
            // Chance-of-storms codes yield Storm. The plain thunderstorm codes 6 and 18 yield
            // Thunderstorm further down instead.
            case ChanceOfStormsDay:
            case ChanceOfStormsNight:
            case ChanceofStormsDay30:
            case ChanceofStormsDay40:
            case ChanceofStormsDay50:
            case ChanceofStormsNight30:
            case ChanceofStormsNight40:
            case ChanceofStormsNight50:
            case ChanceofStormsDay:
            case ChanceofStormsDay1:
            case ChanceofStormsDay60:
            case ChanceofStormsDay70:
            case ChanceofStormsDay80:
            case ChanceofStormsNight60:
            case ChanceofStormsNight70:
            case ChanceofStormsNight80:
                return WeatherCondition.Storm;
            // Plain snow codes 8 and 12 and every chance-of-snow code listed here yield Snow. Snow
            // showers and flurries are handled by their own groups.
            case SnowDay:
            case ChanceOfSnowDay:
            case SnowNight:
            case ChanceOfSnowNight:
            case ChanceofSnowDay30:
            case ChanceofSnowDay40:
            case ChanceofSnowDay50:
            case ChanceofSnowNight30:
            case ChanceofSnowNight40:
            case ChanceofSnowNight50:
            case ChanceofSnowDay:
            case ChanceofSnowDay1:
            case ChanceofSnowDay60:
            case ChanceofSnowDay70:
            case ChanceofSnowDay80:
            case ChanceofSnowNight60:
            case ChanceofSnowNight70:
            case ChanceofSnowNight80:
                return WeatherCondition.Snow;
            // Only ThunderstormsDay (6) and ThunderstormsNight (18) reach Thunderstorm. Scattered
            // thunderstorms went to RaggedThunderstorm above.
            case ThunderstormsDay:
            case ThunderstormsNight:
                return WeatherCondition.Thunderstorm;
            // Sleet codes, whether plain, chance or suffixed, all yield Sleet, from 21 and 25
            // through 208.
            case ChanceOfSleetDay:
            case SleetDay:
            case ChanceOfSleetNight:
            case SleetNight:
            case ChanceofSleetDay30:
            case ChanceofSleetDay40:
            case ChanceofSleetDay50:
            case ChanceofSleetNight30:
            case ChanceofSleetNight40:
            case ChanceofSleetNight50:
            case ChanceofSleetDay:
            case ChanceofSleetDay1:
            case ChanceofSleetDay60:
            case ChanceofSleetDay70:
            case ChanceofSleetDay80:
            case ChanceofSleetNight60:
            case ChanceofSleetNight70:
            case ChanceofSleetNight80:
                return WeatherCondition.Sleet;
            // Rain-shower codes yield ShowerRain. This includes the suffixed chance codes 108 to
            // 110, 114 to 116 and 215 to 223.
            case RainShowersDay:
            case ChanceOfRainShowersNight:
            case RainShowersNight:
            case ChanceRainShowersDay30:
            case ChanceRainShowersDay40:
            case ChanceRainShowersDay50:
            case ChanceRainShowersNight30:
            case ChanceRainShowersNight40:
            case ChanceRainShowersNight50:
            case ChanceofRainShowersDay:
            case ChanceofRainShowersDay1:
            case ChanceRainShowersDay60:
            case ChanceRainShowersDay70:
            case ChanceRainShowersDay80:
            case ChanceRainShowersNight60:
            case ChanceRainShowersNight70:
            case ChanceRainShowersNight80:
                return WeatherCondition.ShowerRain;

            /* shower snow*/
            case ChanceOfSnowShowersDay:
            // Snow-shower codes yield ShowerSnow, which keeps them apart from the plain Snow group
            // above.
            case SnowShowersDay:
            case ChanceOfSnowShowersNight:
            case SnowShowersNight:
            case ChanceSnowShowersDay30:
            case ChanceSnowShowersDay40:
            case ChanceSnowShowersDay50:
            case ChanceSnowShowersNight30:
            case ChanceSnowShowersNight40:
            case ChanceSnowShowersNight50:
            case ChanceofSnowShowersDay:
            case ChanceofSnowShowersDay1:
            case ChanceSnowShowersDay60:
            case ChanceSnowShowersDay70:
            case ChanceSnowShowersDay80:
            case ChanceSnowShowersNight60:
            case ChanceSnowShowersNight70:
            case ChanceSnowShowersNight80:
                return WeatherCondition.ShowerSnow;
            /* heavy rain */
            case HeavyRainDay:
            // HeavyRainDay (63) and HeavyRainNight (163) are the only codes mapped to
            // VeryHeavyRain.
            case HeavyRainNight:
                return WeatherCondition.VeryHeavyRain;
        }
        // Only a constant with no case label above gets past the switch. It then fails with
        // IllegalArgumentException carrying its code, instead of returning a value, so callers
        // learn of it at once.
        throw new IllegalArgumentException("The earth network weather condition is illegal:" + this.getValue());
    }
}
