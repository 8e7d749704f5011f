/*
 * Drives the weather activity end to end under Robolectric, against a local DarkSkyStandIn HTTP
 * service whose base URL each test publishes in the darksky.baseUrl system property. A test stores
 * a place through the settings aggregate and starts the activity. It then pumps the main looper
 * with settle until loading ends and reads the toolbar, the three pager tabs, and the error or
 * dialog fragments. Expected weather values are fetched from the same service for the same
 * coordinates, so the assertions follow whatever data it returns. setUp must run before any
 * activity is built, and tearDown stops the service and clears the property.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.genericerror.GenericErrorFragment;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.locationpermission.LocationPermissionFragment;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.util.SharedPreferencesUtil;
import com.ixmevex.weatherapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import darksky.DarkSkyStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class WeatherAppActivityTest {
    /**
     * Started fresh for each test; the failing-service test replaces it with a new instance on the
     * old port.
     */
    private DarkSkyStandIn standIn;
    private Application application;

    @Before
    public void setUp() throws Exception {
        // Aligns Robolectric's SystemClock with the wall clock, so time read through it matches
        // the real current time.
        SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        standIn = DarkSkyStandIn.start(0);
        // Points the app's weather requests at this service; this must happen before the activity
        // is built.
        System.setProperty("darksky.baseUrl", standIn.getBaseUrl());
        application = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        standIn.stop();
        // Cleared so no later test sees the URL of a stopped service.
        System.clearProperty("darksky.baseUrl");
    }

    /**
     * Storing a chosen place also turns off current-location detection (see
     * ApplicationSettingsAggregateTest). The activity then loads weather for these coordinates
     * instead of asking for location permission.
     */
    private void storePlace(String name, double latitude, double longitude) {
        AggregatesInjection.provideApplicationSettingsAggregate(application).setUserSelectedLocation(
                new LocationEntity(name, "DE", latitude, longitude, null, "Germany"));
    }

    /**
     * Each round sleeps 30 ms of real time so background work can finish, then runs 100 ms of
     * main-looper time. The first loop always runs at least 10 rounds, so a progress view that has
     * not appeared yet is not taken as finished. It stops once progress_container is not visible,
     * or after 200 rounds (about 6 s of sleep). The second loop's 15 rounds let work posted after
     * the progress view hides run as well.
     */
    private static void settle(WeatherAppActivity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.progress_container);
        for (int i = 0; i < 200 && (i < 10 || progress.getVisibility() == View.VISIBLE); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < 15; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private WeatherAppActivity start() throws InterruptedException {
        WeatherAppActivity activity = Robolectric.buildActivity(WeatherAppActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    /**
     * instantiateItem gives back the fragment the adapter holds for that tab position, and its
     * root view is returned.
     */
    private static View page(WeatherAppActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.container);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * In these tests both the permission screen and the generic error screen are found under this
     * tag, so null means neither is showing.
     */
    private static Fragment errorFragment(WeatherAppActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("locationErrorFragment");
    }

    /**
     * Builds the path key/lat,lon?units=si against the base URL. For 52.52, 13.40 this is
     * key/52.52,13.4?units=si, since Java prints 13.40 as 13.4. Only the daily block of the answer
     * is returned.
     */
    private JsonObject dailyObjectFromStandIn(double latitude, double longitude) throws Exception {
        URL url = new URL(standIn.getBaseUrl() + "key/" + latitude + "," + longitude + "?units=si");
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject forecast = JsonParser.parseReader(reader).getAsJsonObject();
            return forecast.getAsJsonObject("daily");
        }
    }

    /**
     * Rounds each value to the nearest whole degree: a minimum of 3.6 and a maximum of 11.2 give
     * "4° / 11°". The text must match the tab's formatting exactly.
     */
    private static String minMax(JsonObject day) {
        return Math.round(day.get("temperatureMin").getAsDouble()) + "° / "
                + Math.round(day.get("temperatureMax").getAsDouble()) + "°";
    }

    /**
     * Tabs 0 and 1 are checked against daily entries 0 and 1, and the last forecast row against
     * the last daily maximum, so the app must keep the service's day order.
     */
    @Test
    public void weatherOfTheStoredPlaceReachesTheThreeTabs() throws Exception {
        storePlace("Berlin", 52.52, 13.40);
        WeatherAppActivity activity = start();
        JsonObject dailyObject = dailyObjectFromStandIn(52.52, 13.40);
        JsonArray daily = dailyObject.getAsJsonArray("data");

        assertEquals("Berlin", text(activity.findViewById(R.id.toolbar), R.id.toolbar_title));
        assertEquals(minMax(daily.get(0).getAsJsonObject()), text(page(activity, 0), R.id.current_min_max_temperature));
        assertEquals(minMax(daily.get(1).getAsJsonObject()), text(page(activity, 1), R.id.current_min_max_temperature));
        assertEquals(dailyObject.get("summary").getAsString(),
                text(page(activity, 0), R.id.weather_description_day));
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.weather_description_day).getVisibility());
        RecyclerView dailyForecasts = page(activity, 2).findViewById(R.id.daily_forecasts);
        assertTrue(dailyForecasts.getAdapter().getItemCount() > 0);
        String lastMax = Long.toString(Math.round(daily.get(daily.size() - 1).getAsJsonObject()
                .get("temperatureMax").getAsDouble()));
        // Lays out the list by hand in a 10000 px tall frame, so the last row gets a child view;
        // without a layout, findViewByPosition has no views to return.
        dailyForecasts.measure(0, 0);
        dailyForecasts.layout(0, 0, 1000, 10000);
        View lastRow = dailyForecasts.getLayoutManager()
                .findViewByPosition(dailyForecasts.getAdapter().getItemCount() - 1);
        assertTrue(text(lastRow, R.id.forecast_max_temp).contains(lastMax));
    }

    @Test
    public void pullToRefreshReloadsTheWeather() throws Exception {
        storePlace("Berlin", 52.52, 13.40);
        WeatherAppActivity activity = start();
        // Changed after the first load, so the title switches from Berlin to Munich only if the
        // refresh reads the settings again.
        storePlace("Munich", 48.14, 11.58);

        SwipeRefreshLayout swipe = page(activity, 0).findViewById(R.id.swipe);
        // What the layout does when the user pulls past the trigger: spinner on, listener told.
        swipe.setRefreshing(true);
        // The refresh listener lives in the private field mListener, read by reflection; if the
        // library renames it, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle(activity);

        assertEquals("Munich", text(activity.findViewById(R.id.toolbar), R.id.toolbar_title));
        // The spinner turned on above must be turned off again by the app when the reload ends.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void failingWeatherServiceShowsTheGenericErrorAndRetryRecovers() throws Exception {
        storePlace("Hamburg", 53.55, 9.99);
        // Kept so the service can come back on the same port, which the base URL in the system
        // property still names; with the service stopped, the first weather request fails.
        int port = new URL(standIn.getBaseUrl()).getPort();
        standIn.stop();
        WeatherAppActivity activity = start();

        Fragment error = errorFragment(activity);
        assertTrue(error instanceof GenericErrorFragment);
        assertEquals(application.getString(R.string.error_http_exception),
                text(error.getView(), R.id.generic_error_message));

        standIn = DarkSkyStandIn.start(port);
        // Retry must reload the weather and swap the error screen for the pager.
        error.getView().findViewById(R.id.retry).performClick();
        settle(activity);

        assertNull(errorFragment(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        assertEquals("Hamburg", text(activity.findViewById(R.id.toolbar), R.id.toolbar_title));
    }

    @Test
    public void withoutLocationPermissionThePermissionScreenShows() throws Exception {
        // No place is stored, so the default current-location setting applies, and Robolectric
        // grants no location permission unless a test asks for it.
        WeatherAppActivity activity = start();

        Fragment error = errorFragment(activity);
        assertTrue(error instanceof LocationPermissionFragment);
        assertTrue(error.getView().findViewById(R.id.grant_permission).isShown());
    }

    @Test
    public void anotherWidgetIdTakesTheWidgetPathOnTheSameView() throws Exception {
        storePlace("Berlin", 52.52, 13.40);
        ActivityController<WeatherAppActivity> controller =
                Robolectric.buildActivity(WeatherAppActivity.class).setup();
        WeatherAppActivity activity = controller.get();
        settle(activity);

        // Delivers a second intent with widgetId 7 to the running activity; the progress view must
        // show at once, before the looper runs.
        controller.newIntent(new Intent(application, WeatherAppActivity.class).putExtra("widgetId", 7));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_container).getVisibility());
        settle(activity);

        // The widget's settings detect the location, which without permission leads here.
        assertTrue(AggregatesInjection.provideApplicationSettingsAggregate(application).isUseCurrentLocation());
        assertTrue(errorFragment(activity) instanceof LocationPermissionFragment);
    }

    @Test
    public void rateDialogShowsWhenDueAndNotNowDismissesIt() throws Exception {
        // Seeds the rate-app counters straight into shared preferences under the names RateApp and
        // RateAppDataKey, as 3 days and 4 uses, so the dialog is due when the activity starts.
        new SharedPreferencesUtil(application).cacheData(
                "{\"numberOfDaysWhenTheAppWasUsed\":3,\"numberOfTimesTheAppWasUsed\":4}",
                "RateApp", "RateAppDataKey");
        storePlace("Berlin", 52.52, 13.40);
        WeatherAppActivity activity = start();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("rateAppFragment");
        assertTrue(dialog.getDialog().isShowing());
        // Not now must close the dialog and remove its fragment; settle gives that time to happen.
        dialog.getDialog().findViewById(R.id.not_now_button).performClick();
        settle(activity);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("rateAppFragment"));
    }

    @Test
    public void bannerIsRemovedWhenNoAdCanBeLoaded() throws Exception {
        storePlace("Berlin", 52.52, 13.40);
        WeatherAppActivity activity = start();

        // No ad loads in the test run, so the banner parent must be hidden and its container left
        // empty. The today page must also keep no bottom padding for a banner.
        assertEquals(View.GONE, activity.findViewById(R.id.banner_ad_parent).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_ad_container)).getChildCount());
        assertEquals(0, page(activity, 0).findViewById(R.id.today_container_scroll_view).getPaddingBottom());
    }
}
