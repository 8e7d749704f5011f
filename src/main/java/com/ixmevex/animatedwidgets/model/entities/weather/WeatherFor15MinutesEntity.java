package com.ixmevex.animatedwidgets.model.entities.weather;

import androidx.annotation.Keep;

/**
 * Weather for a quarter of an hour. No provider fills these yet.
 */
@Keep
public class WeatherFor15MinutesEntity {
}
