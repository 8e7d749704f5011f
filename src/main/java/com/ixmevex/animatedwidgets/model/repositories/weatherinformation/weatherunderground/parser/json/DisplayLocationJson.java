/*
 * Place names from the observation, handed with the requested location to the location converter.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.weatherunderground.parser.json;

import androidx.annotation.Keep;

@Keep
public class DisplayLocationJson {

    public String city;
    public String country;
    public String state_name;
}
