/*
 * Builds an EarthNetworksCurrentConditions from an AsyncHttpClient configured with a
 * subscription-key header and the shared unit converter. Callers in this package get a ready
 * instance without wiring its dependencies, and each call returns a new one.
 */
package com.ixmevex.animatedwidgets.model.repositories.weatherinformation.earthnetworks;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.util.UnitConverter;
import com.ixmevex.animatedwidgets.util.UtilInjection;
import com.ixmevex.animatedwidgets.util.network.AsyncHttpClient;
import com.ixmevex.animatedwidgets.util.network.NetworkInjection;

class EarthNetworksInjection {

    @NonNull
    static EarthNetworksCurrentConditions provideEarthNetworksCurrentConditions(){
        // The header name and value are passed to NetworkInjection, which builds the client that
        // sends them.
        final AsyncHttpClient asyncHttpClient = NetworkInjection.provideAsyncHttpClient(
                "Ocp-Apim-Subscription-Key",
                "YOUR_SUBSCRIPTION_KEY");

        final UnitConverter unitConverter = UtilInjection.provideUnitConverter();

        return new EarthNetworksCurrentConditions(asyncHttpClient, unitConverter);
    }

}
