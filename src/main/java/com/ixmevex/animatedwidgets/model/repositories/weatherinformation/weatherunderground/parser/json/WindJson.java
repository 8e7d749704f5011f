/*
 * Average or maximum wind of a forecast day: a direction plus speed strings in both mph and kph.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class WindJson {

    public String dir;
    public String degrees;
    public String mph;
    public String kph;
}
