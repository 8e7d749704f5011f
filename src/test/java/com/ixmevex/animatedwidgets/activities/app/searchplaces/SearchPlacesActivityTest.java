/*
 * Robolectric tests for the place search screen. Before each test, DarkSkyStandIn.start(0) is
 * called and the base URL it reports is put in the darksky.baseUrl system property. settle
 * alternates real sleeps with main-looper idling, so background loads and the results they post
 * arrive before the assertions, and it follows each user step. The tests cover typing a name and
 * picking a prediction, a saved place being listed again in a new search screen and then swiped
 * away, and the messages shown for an unknown name and for a blank search.
 */
package com.ixmevex.animatedwidgets.activities.app.searchplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppActivity;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.weatherapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import darksky.DarkSkyStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class SearchPlacesActivityTest {
    private DarkSkyStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // Sets SystemClock to the host's current time, so time-based app logic sees today instead
        // of the clock's starting value.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        standIn = DarkSkyStandIn.start(0);
        System.setProperty("darksky.baseUrl", standIn.getBaseUrl());
    }

    @After
    public void tearDown() {
        standIn.stop();
        // Stopping the instance and clearing the property keep either one from carrying over into
        // the next test.
        System.clearProperty("darksky.baseUrl");
    }

    /** Runs the main thread and lets the background work finish. */
    private static void settle() throws InterruptedException {
        // 40 rounds of a 30 ms sleep and 100 ms of looper time give about 1.2 s of real time and 4
        // s of main-thread time. There is no check for when the work has finished.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.locations);
    }

    private static String title(RecyclerView rows, int position) {
        // The position indexes the RecyclerView's laid-out children, not its adapter items, so it
        // matches an item only while every row is on screen.
        return ((TextView) rows.getChildAt(position).findViewById(R.id.location_title))
                .getText().toString();
    }

    /** Types the name into the search field and picks the first prediction. */
    private static void pickFirstPrediction(Activity search, String name) throws InterruptedException {
        // The first settle lets the new screen finish starting up before the name is typed. The
        // click then goes to the first laid-out row.
        settle();
        ((EditText) search.findViewById(R.id.search_location)).setText(name);
        settle();
        rows(search).getChildAt(0).findViewById(R.id.location_layout).performClick();
        settle();
    }

    @Test
    public void typedNamePredictsAndPickedPlaceShowsItsWeather() throws Exception {
        // The place is saved before the main activity is built, so the main screen starts from a
        // known place.
        AggregatesInjection.provideApplicationSettingsAggregate(RuntimeEnvironment.getApplication())
                .setUserSelectedLocation(new LocationEntity("Berlin", "DE", 52.52, 13.40, null, "Germany"));
        WeatherAppActivity main = Robolectric.buildActivity(WeatherAppActivity.class).setup().get();
        settle();
        shadowOf(main).clickMenuItem(R.id.menu_search_location);
        // The search screen is started for a result. The same Intent is used to build it and later
        // to hand the result back to the main screen.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity search = Robolectric.buildActivity(SearchPlacesActivity.class, intent).setup().get();

        settle();
        ((EditText) search.findViewById(R.id.search_location)).setText("par");
        settle();
        RecyclerView rows = rows(search);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Paris, France", title(rows, 0));
        assertEquals("Paramaribo, Suriname", title(rows, 1));
        rows.getChildAt(0).findViewById(R.id.location_layout).performClick();
        settle();

        // Picking a prediction must finish the search screen with RESULT_OK. receiveResult
        // delivers that result to the main screen by hand, and the toolbar is then expected to
        // show the picked place.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        settle();
        assertEquals("Paris", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void savedPlaceSurvivesARestartAndCanBeSwipedAway() throws Exception {
        // A first search screen saves the place by picking the prediction for "Tok". A second,
        // newly built search screen must then list it as row 1, which shows it was stored and not
        // only held by the first screen.
        pickFirstPrediction(Robolectric.buildActivity(SearchPlacesActivity.class).setup().get(), "Tok");

        Activity search = Robolectric.buildActivity(SearchPlacesActivity.class).setup().get();
        settle();
        RecyclerView rows = rows(search);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Tokyo", title(rows, 1));
        View row = rows.getChildAt(1).findViewById(R.id.location_layout);
        // The events go straight to the row: down at x 10, a move to x 300 and up at x 400. That
        // is a 390 px horizontal drag with 2 px of vertical drift, the gesture this test expects
        // to remove the row.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 12, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 12, 0));
        settle();

        // One row remains and no saved places are left, so the swipe removed the place from
        // storage as well as from the list.
        assertEquals(1, rows.getAdapter().getItemCount());
        List<LocationEntity> saved = AggregatesInjection
                .provideApplicationSettingsAggregate(RuntimeEnvironment.getApplication()).getLocations();
        assertEquals(0, saved.size());
    }

    @Test
    public void unknownNameAndBlankSearchShowTheirMessages() throws Exception {
        Activity search = Robolectric.buildActivity(SearchPlacesActivity.class).setup().get();
        settle();
        EditText field = search.findViewById(R.id.search_location);
        TextView message = search.findViewById(R.id.search_location_message);

        // "Xq" gets no predictions, so the no-location message shows. A blank query sent with the
        // search action shows the enter-location message. That second check runs without settle,
        // so the message must already be set on the main thread.
        field.setText("Xq");
        settle();
        assertEquals(search.getString(R.string.no_location_found), message.getText().toString());
        field.setText(" ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.enter_location), message.getText().toString());
    }
}
