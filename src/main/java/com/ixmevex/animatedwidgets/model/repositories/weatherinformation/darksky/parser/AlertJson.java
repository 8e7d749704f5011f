package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.parser;

import androidx.annotation.Keep;

/**
 * One entry of "alerts"; time and expires are in epoch seconds.
 */
@Keep
public class AlertJson {
    public String time;
    public String expires;
    public String title;
    public String description;
    public String severity;
    public String uri;
}
