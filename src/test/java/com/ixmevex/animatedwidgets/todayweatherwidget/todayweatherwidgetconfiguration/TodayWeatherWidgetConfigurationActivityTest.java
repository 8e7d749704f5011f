/*
 * Robolectric tests that drive the weather app's settings screen and the screens it opens, with
 * forecast data served from a DarkSkyStandIn whose base URL is published in the darksky.baseUrl
 * system property. setUp sets the shadow clock to real time, starts that server and stores Berlin
 * as the selected location; tearDown stops it and clears the property. Each activity is built with
 * Robolectric and then settle() is called, so background work and main-looper tasks finish before
 * any view is read. A screen started by another activity is taken from the starter's shadow record
 * of started intents and built by hand.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.todayweatherwidgetconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppActivity;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.appstore.AppStoreAggregateInjection;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.todayweatherwidget.measureunits.ChooseMeasureUnitActivity;
import com.ixmevex.animatedwidgets.todayweatherwidget.removeads.RemoveAdsActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;

import darksky.DarkSkyStandIn;

/**
 * The w411dp-h820dp qualifiers give every test a phone-sized screen unless the test overrides
 * them, as twoPaneUnitChoiceShowsInTheOptionsListAtOnce does with large-land.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class TodayWeatherWidgetConfigurationActivityTest {
    /**
     * Started fresh in each setUp and stopped in tearDown; forecastToday reads the same base URL
     * to compute expected values.
     */
    private DarkSkyStandIn standIn;
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Robolectric's shadow clock does not follow the wall clock, so it is set to now, keeping
        // code that reads SystemClock in step with code that reads Instant or system time.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        standIn = DarkSkyStandIn.start(0);
        // Set after start so the property holds the running server's actual base URL, and cleared
        // in tearDown so it does not leak into later tests.
        System.setProperty("darksky.baseUrl", standIn.getBaseUrl());
        // Stored before any screen opens. forecastToday asks for the same point (52.52, 13.4), so
        // the expected and shown forecasts are for the same place.
        AggregatesInjection.provideApplicationSettingsAggregate(application).setUserSelectedLocation(
                new LocationEntity("Berlin", "DE", 52.52, 13.40, null, "Germany"));
    }

    @After
    public void tearDown() {
        standIn.stop();
        System.clearProperty("darksky.baseUrl");
    }

    /**
     * Waits out work on other threads and drains the main looper: 40 rounds of a real 30 ms sleep,
     * each followed by running tasks due within 100 ms of shadow time. That is about 1.2 s of real
     * time and 4 s of shadow time. The real sleeps let other threads post their results, and
     * idleFor then runs those along with any delayed posts.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // Fails fast if the started screen is not the expected one; an intent with no component
        // would throw here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible before settle lets
        // its asynchronous loads finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The main screen, its drawer's Settings item, and the screen it opens. */
    private Intent openSettingsFromTheDrawer(WeatherAppActivity main) throws Exception {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened and closed without animation (false), so no animation frames have to run around
        // the menu action.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.menu_settings, 0);
        drawer.closeDrawer(GravityCompat.START, false);
        // Settings is started for a result, so its intent comes from the for-result record; the
        // test later hands a result for this same intent back to main.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /**
     * Reads text from the page at position 0 of the main screen's ViewPager, the Today tab. The
     * page is cast to Fragment and its view is read, so that page must already have a view.
     */
    private static String todayText(WeatherAppActivity main, int id) {
        ViewPager pager = main.findViewById(R.id.container);
        Fragment today = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        return ((TextView) today.getView().findViewById(id)).getText().toString();
    }

    /**
     * Converts a Celsius value from the SI forecast to whole Fahrenheit as c * 9 / 5 + 32, then
     * rounds it. For example, 21.6 gives 70.88, which shows as 71, and -1.2 gives 29.84, which
     * shows as 30.
     */
    private static long fahrenheit(JsonObject day, String field) {
        return Math.round(day.get(field).getAsDouble() * 9 / 5 + 32);
    }

    @Test
    public void fahrenheitAndMphChosenInTheUnitsScreenShowInTheTodayTab() throws Exception {
        // Walks the whole path: the main screen, the drawer's Settings item, the units screen and
        // back. Fahrenheit is picked by tapping its row, and the wind speed by calling the
        // spinner's listener directly with position 0, which the test expects to show as mph.
        WeatherAppActivity main = Robolectric.buildActivity(WeatherAppActivity.class).setup().get();
        settle();
        Intent settingsIntent = openSettingsFromTheDrawer(main);
        assertEquals(TodayWeatherWidgetConfigurationActivity.class.getName(),
                settingsIntent.getComponent().getClassName());
        // Kept as a controller rather than just the activity, so the test can pause and resume it
        // after the units screen finishes.
        ActivityController<TodayWeatherWidgetConfigurationActivity> settingsScreen = Robolectric
                .buildActivity(TodayWeatherWidgetConfigurationActivity.class, settingsIntent).setup();
        TodayWeatherWidgetConfigurationActivity settings = settingsScreen.get();
        settle();

        settings.findViewById(R.id.weather_unit_layout).performClick();
        ChooseMeasureUnitActivity units = open(ChooseMeasureUnitActivity.class,
                shadowOf(settings).getNextStartedActivity());
        units.findViewById(R.id.fahrenheit_layout).performClick();
        Spinner windSpeed = units.findViewById(R.id.wind_speed_unit_spinner);
        windSpeed.getOnItemSelectedListener().onItemSelected(windSpeed, null, 0, 0);
        settle();
        // Finishing the units screen returns nothing to settings under Robolectric; the pause and
        // resume below act out the return to it.
        units.finish();

        // Back in the settings list, then back on the main screen.
        settingsScreen.pause().resume();
        // Checked after the resume, so the row must show a unit that was chosen on another screen
        // while settings was paused.
        assertEquals(application.getString(R.string.fahrenheit),
                ((TextView) settings.findViewById(R.id.weather_unit)).getText().toString());
        // Delivers RESULT_CANCELED for the settings intent, as pressing back would. The Today tab
        // is still expected to show the new units, so the change cannot depend on the result code.
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null);
        settle();

        JsonObject day = forecastToday();
        // Built as "min° / max°"; for example, -1.2 and 4.4 °C give "30° / 40°".
        assertEquals(fahrenheit(day, "temperatureMin") + "° / " + fahrenheit(day, "temperatureMax") + "°",
                todayText(main, R.id.current_min_max_temperature));
        // Only the unit suffix is checked, since the wind number passes through conversions
        // outside this test.
        assertTrue(todayText(main, R.id.wind_value).endsWith(" mph"));
    }

    /**
     * large-land replaces the class qualifiers with a large landscape screen. The unit choices
     * then sit on the settings screen itself, so fahrenheit_layout is found there without opening
     * another activity.
     */
    @Test
    @Config(qualifiers = "large-land")
    public void twoPaneUnitChoiceShowsInTheOptionsListAtOnce() throws Exception {
        // Built from a direct intent with StartedFromApplication set to true, not through the main
        // screen's drawer.
        TodayWeatherWidgetConfigurationActivity settings = open(
                TodayWeatherWidgetConfigurationActivity.class,
                new Intent(application, TodayWeatherWidgetConfigurationActivity.class)
                        .putExtra("StartedFromApplication", true));

        settings.findViewById(R.id.fahrenheit_layout).performClick();
        settle();

        assertEquals(application.getString(R.string.fahrenheit),
                ((TextView) settings.findViewById(R.id.weather_unit)).getText().toString());
    }

    /**
     * Fetches the Berlin forecast in SI units from the same base URL and returns daily.data[0],
     * the first day, parsed as UTF-8 JSON. Any failure to connect or parse throws and fails the
     * calling test.
     */
    private JsonObject forecastToday() throws Exception {
        URL url = new URL(standIn.getBaseUrl() + "key/52.52,13.4?units=si");
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("daily")
                    .getAsJsonArray("data").get(0).getAsJsonObject();
        }
    }

    /**
     * Tapping the one-time payment card must end in failure: the unknown_error toast, the card
     * still visible, the progress view gone and no purchase stored.
     */
    @Test
    public void removeAdsStaysUnpaidAndShowsTheError() throws Exception {
        TodayWeatherWidgetConfigurationActivity settings = open(
                TodayWeatherWidgetConfigurationActivity.class,
                new Intent(application, TodayWeatherWidgetConfigurationActivity.class)
                        .putExtra("StartedFromApplication", true));

        settings.findViewById(R.id.remove_ads).performClick();
        // Remove ads is started for a result, so its intent comes from the for-result record.
        RemoveAdsActivity removeAds = open(RemoveAdsActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent);
        View card = removeAds.findViewById(R.id.remove_ads_one_time_payment_card);
        card.performClick();
        // Lets the asynchronous failure arrive before the screen state is checked.
        settle();

        assertEquals(application.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, removeAds.findViewById(R.id.progress).getVisibility());
        // Read back from the app store aggregate to show that the failed attempt stored nothing.
        assertFalse(AppStoreAggregateInjection.provideAppStoreAggregate(application)
                .hasUserBoughtRemoveAds());
    }

    @Test
    public void removeAdsRowHidesOnceTheSettingsSayItWasBought() throws Exception {
        // The purchase is marked before settings opens, so the screen must read the flag when it
        // starts; both rows are then expected to be gone.
        AppStoreAggregateInjection.provideAppStoreAggregate(application).setUserBoughtRemoveAds();
        TodayWeatherWidgetConfigurationActivity settings = open(
                TodayWeatherWidgetConfigurationActivity.class,
                new Intent(application, TodayWeatherWidgetConfigurationActivity.class)
                        .putExtra("StartedFromApplication", true));

        assertEquals(View.GONE, settings.findViewById(R.id.remove_ads).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ui_settings_layout).getVisibility());
    }
}
