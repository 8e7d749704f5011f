/*
 * Robolectric test that LocationUtil still returns a position when Google Play Services reports
 * API_UNAVAILABLE. It then takes the position from the Android LocationManager. Permissions are
 * granted, the network provider is enabled and a fix at 48.86, 2.35 is simulated before the util
 * is built. The anonymous GoogleApiAvailability forces the Play Services check to fail.
 */
package com.ixmevex.animatedwidgets.util.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ixmevex.animatedwidgets.util.permisions.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

    @Test
    public void unresolvablePlayServicesErrorUsesLocationManager() {
        final Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front, so a missing permission cannot be why a
        // lookup fails.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        final LocationManager locationManager =
                (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled before the fix is simulated, so the shadow holds a last known
        // location for NETWORK_PROVIDER.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        final Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.86);
        fix.setLongitude(2.35);
        shadowOf(locationManager).simulateLocation(fix);

        final PermissionUtil permissionUtil = new PermissionUtil(app);
        final LocationUtil locationUtil = new LocationUtil(app,
                new ApplicationLocationClientAndroid(app, permissionUtil),
                new LocationClientPlayServices(new PlayServicesLocationClientUtil(app, permissionUtil)),
                new GoogleApiAvailability() {
                    // Always answers API_UNAVAILABLE, the unresolvable error this test is about,
                    // whatever context is passed.
                    @Override
                    public int isGooglePlayServicesAvailable(final Context context) {
                        return ConnectionResult.API_UNAVAILABLE;
                    }
                });

        // The returned location must carry exactly the simulated coordinates, within 1e-9.
        final Location location = locationUtil.getCurrentLocation();
        assertEquals(48.86, location.getLatitude(), 1e-9);
        assertEquals(2.35, location.getLongitude(), 1e-9);
    }
}
