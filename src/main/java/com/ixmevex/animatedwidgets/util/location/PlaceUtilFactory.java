package com.ixmevex.animatedwidgets.util.location;

import android.content.Context;

import com.ixmevex.animatedwidgets.util.LocaleUtil;
import com.ixmevex.animatedwidgets.util.network.HttpConnectionUtil;
import com.ixmevex.animatedwidgets.util.network.NetworkUtil;

/**
 * A factory, which give access to instances of the place utilities.
 */
public class PlaceUtilFactory {
    /**
     * Creates an instance of the place auto completion utility.
     * @param context the context.
     * @return an instance of the place auto completion utility.
     */
    public static PlaceAutocompleteUtil create(final Context context){
        // Each call builds its own network, HTTP and locale helpers, so two utilities from this
        // factory never share state. The HTTP helper depends on the network helper, so it is
        // created second.
        final NetworkUtil networkUtil = new NetworkUtil(context);
        final HttpConnectionUtil httpConnectionUtil = new HttpConnectionUtil(networkUtil);

        final LocaleUtil localeUtil = new LocaleUtil();
        return new PlaceAutocompleteUtil(
                httpConnectionUtil,
                localeUtil);
    }

    /**
     * Creates an instance of the place details utility.
     * @param context the context.
     * @return an instance of the place details utility.
     */
    public static PlaceDetailsUtil createPlaceDetails(final Context context){
        // Uses the same wiring as create(), but the details utility also keeps the context.
        // Nothing here is cached, so every call returns a new object graph.
        final NetworkUtil networkUtil = new NetworkUtil(context);
        final HttpConnectionUtil httpConnectionUtil = new HttpConnectionUtil(networkUtil);

        final LocaleUtil localeUtil = new LocaleUtil();

        return new PlaceDetailsUtil(httpConnectionUtil, localeUtil, context);
    }
}
