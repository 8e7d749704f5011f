/*
 * Starts the weather activity with location permissions granted and no stored place, and checks
 * that detection ends on the Play services location error screen. It then presses both of that
 * screen's buttons: fix can only show a toast, and choose location opens the place search.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.playserviceslocationerror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.searchplaces.SearchPlacesActivity;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppActivity;
import com.ixmevex.weatherapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class PlayServicesMissingTest {

    @Test
    public void detectionShowsThePlayServicesErrorAndChooseLocationOpensSearch() throws Exception {
        // Granted up front so the flow passes the permission screen and reaches the Play services
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WeatherAppActivity main = Robolectric.buildActivity(WeatherAppActivity.class).setup().get();
        // Thirty rounds of 30 ms real sleep and 100 ms of looper time give detection time to fail
        // and the error fragment time to be added.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        Fragment error = main.getSupportFragmentManager().findFragmentByTag("locationErrorFragment");
        assertTrue(error instanceof PlayServicesLocationErrorFragment);
        // No resolution comes with a missing Play services, so 'fix' can only say so.
        error.getView().findViewById(R.id.fix).performClick();
        assertEquals(main.getString(R.string.could_not_start_resolution), ShadowToast.getTextOfLatestToast());
        error.getView().findViewById(R.id.choose_location).performClick();
        // getNextStartedActivity returns the intent the activity started; its component must name
        // SearchPlacesActivity.
        assertEquals(SearchPlacesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
