/*
 * Holds the reporting station's identity, provider, position and elevation as nullable public
 * fields, named with capitals unlike the other reading classes.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.earthnetworks.parser;

import androidx.annotation.Nullable;

public class Station {
    @Nullable
    public Double Latitude;

    @Nullable
    public Double Longitude;

    @Nullable
    public String ProviderId;

    @Nullable
    public String ProviderName;

    @Nullable
    public String StationId;

    @Nullable
    public String StationName;

    @Nullable
    public Double ElevationAboveSeaLevel;
}
