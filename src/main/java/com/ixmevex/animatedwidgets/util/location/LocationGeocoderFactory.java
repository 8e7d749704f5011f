package com.ixmevex.animatedwidgets.util.location;

import android.content.Context;

import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.util.AddressUtil;
import com.ixmevex.animatedwidgets.util.network.NetworkUtil;

/**
 * Builds the {@link LocationGeocoder} object instance using the correct dependencies.
 */
public class LocationGeocoderFactory {
    /**
     * Creates the built {@link LocationGeocoder} object instance.
     *
     * @param context the application context
     * @return the {@link LocationGeocoder} instance
     */
    public static LocationGeocoder create(final Context context) {
        new NetworkUtil(context);

        // A new geocoder is built on every call. The settings aggregate goes to AddressUtil, which
        // supplies each address's locality name.
        ApplicationSettingsAggregate appSettingAggregate = AggregatesInjection.provideApplicationSettingsAggregate(context);
        AddressUtil addressUtil = new AddressUtil(appSettingAggregate);
        return new AndroidLocationGeocoder(context, addressUtil);
    }


    private static final String TAG = "LocationGeocoderFactory";
}
