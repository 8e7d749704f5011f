/*
 * Plain holder for one current-conditions reading: the reporting station, the daily extremes and
 * the latest observation, each of which may be null.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.earthnetworks.parser;

import androidx.annotation.Nullable;

public class CurrentConditions {
    @Nullable
    public Station station;

    @Nullable
    public CurrentConditionsHighLow highlow;

    @Nullable
    public CurrentConditionsObservations observation;
}
