package com.ixmevex.animatedwidgets.util.location;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import com.ixmevex.animatedwidgets.util.permisions.PermissionUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Builds an {@link LocationUtil} object instance using the correct dependencies.
 */
public class LocationUtilWithFailoverFactory {
    /**
     * Creates a built {@link LocationUtil} instance which is used by the widget.
     *
     * @param widgetId the widget affected by the location.
     * @param context representation of the application environment
     * @return the built {@link LocationUtil} instance.
     */
    public static LocationUtil create(final int widgetId, final Context context) {
        // One PermissionUtil is shared by both clients, so they answer the permission question the
        // same way.
        PermissionUtil permissionUtil = new PermissionUtil(context);
        // The widget client uses fine accuracy and checks providers before permission.
        LocationClient androidLocationUtil = new LocationClientWidgetAndroid(widgetId, context, permissionUtil);
        PlayServicesLocationClientUtil playServicesLocationClientUtil = new PlayServicesLocationClientUtil(context, permissionUtil);
        LocationClient locationClientPlayServices = new LocationClientPlayServices(
                playServicesLocationClientUtil);
        // A new LocationUtil is built on every call. GoogleApiAvailability is the library's shared
        // instance.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        return new LocationUtil(context, androidLocationUtil, locationClientPlayServices, googleApiAvailability);
    }

    /**
     * Creates a built {@link LocationUtil} instance which is used by the application.
     *
     * @param context representation of the application environment
     * @return the built {@link LocationUtil} instance.
     */
    public static LocationUtil createApplicationLocation(final Context context) {
        // Only this factory method validates the context. create passes it on unchecked.
        Validator.validateNotNull(context);
        PermissionUtil permissionUtil = new PermissionUtil(context);
        // The application client uses coarse accuracy and checks permission before providers.
        LocationClient androidLocationUtil = new ApplicationLocationClientAndroid(context, permissionUtil);
        PlayServicesLocationClientUtil playServicesLocationClientUtil = new PlayServicesLocationClientUtil(context, permissionUtil);
        LocationClient locationClientPlayServices = new LocationClientPlayServices(
                playServicesLocationClientUtil);
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        return new LocationUtil(context, androidLocationUtil, locationClientPlayServices, googleApiAvailability);
    }

    private static final String TAG = "LocationUtilWithFailoverFactory";
}
