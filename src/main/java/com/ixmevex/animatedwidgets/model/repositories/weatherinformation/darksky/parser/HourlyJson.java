/*
 * The "hourly" block as Gson fills it; data stays null when the block is absent.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HourlyJson {
    public List<DataForHourJson> data;
}
