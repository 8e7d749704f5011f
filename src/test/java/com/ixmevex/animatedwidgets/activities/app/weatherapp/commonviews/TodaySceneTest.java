/*
 * Checks that the today tab draws an animated scene matching the current condition, and that the
 * animation stops once another tab is shown. A local HttpServer forwards each request to
 * DarkSkyStandIn and rewrites the first icon field of the reply with the value the test set, so
 * one service yields four conditions. checkScene stores a distinct place per condition and waits
 * until the scene draws something. It then compares bitmaps taken at different times, before and
 * after switching tabs. Native graphics mode is needed so drawing into a Bitmap gives real pixels
 * to compare.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppActivity;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.weatherapp.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;

import darksky.DarkSkyStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp")
public class TodaySceneTest {
    @Test
    public void todayTabAnimatesTheSceneOfTheCurrentConditionUntilTheTabIsLeft() throws Exception {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // Longitudes where the sun is now highest and lowest, so the day flag is known.
        double noon = 15 * (12 - (System.currentTimeMillis() % 86400000L) / 3600000.0);
        double midnight = noon > 0 ? noon - 180 : noon + 180;
        DarkSkyStandIn standIn = DarkSkyStandIn.start(0);
        // Answers as the stand-in does, with the current icon the test gives.
        final String[] icon = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The base URL ends with a slash, so the leading slash of the request path is dropped
            // to avoid doubling it.
            String url = standIn.getBaseUrl() + exchange.getRequestURI().toString().substring(1);
            String json;
            try (InputStream in = new URL(url).openStream()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Only the first icon field is replaced. The content length is taken from the
            // rewritten bytes, because the new icon can differ in length from the old one.
            byte[] body = json.replaceFirst("\"icon\":\"[^\"]*\"", "\"icon\":\"" + icon[0] + "\"")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The app is sent to this proxy rather than to DarkSkyStandIn directly.
        System.setProperty("darksky.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            // One place each, as the app caches the weather of a place.
            checkScene("clear-day", 0, noon, SunCustomView.class, icon);
            checkScene("rain", 10, noon, RainCustomView.class, icon);
            checkScene("fog", -10, noon, FogView.class, icon);
            checkScene("clear-night", 0, midnight, MoonCustomView.class, icon);
        } finally {
            System.clearProperty("darksky.baseUrl");
            server.stop(0);
            standIn.stop();
        }
    }

    /**
     * Waits up to 300 rounds of 50 ms for the scene view to appear and draw non-blank pixels, and
     * only then checks its class. The activity is finished at the end, so the next condition
     * starts with a new one.
     */
    private static void checkScene(String currentIcon, double latitude, double longitude, Class<?> sceneClass,
                                   String[] icon) throws Exception {
        icon[0] = currentIcon;
        AggregatesInjection.provideApplicationSettingsAggregate(RuntimeEnvironment.getApplication())
                .setUserSelectedLocation(new LocationEntity(currentIcon, "XX", latitude, longitude, null, "X"));
        WeatherAppActivity activity = Robolectric.buildActivity(WeatherAppActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        View today = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        View scene = null;
        for (int i = 0; i < 300 && (scene == null || frame(scene).sameAs(blank(scene))); i++) {
            idle(50);
            scene = today.findViewById(R.id.current_weather_animation_view);
        }
        assertEquals(currentIcon, sceneClass, scene.getClass());
        assertFalse(currentIcon + ": nothing drawn", frame(scene).sameAs(blank(scene)));

        // Two frames 100 ms apart must differ, which shows the scene is animating.
        Bitmap frame = frame(scene);
        idle(100);
        assertFalse(currentIcon + ": not animated", frame(scene).sameAs(frame));

        // Switches tab without smooth scrolling and gives 500 ms to settle. Two frames taken 500
        // ms apart must then be identical.
        pager.setCurrentItem(1, false);
        idle(500);
        frame = frame(scene);
        idle(500);
        assertTrue(currentIcon + ": still animated on another tab", frame(scene).sameAs(frame));
        activity.finish();
    }

    /**
     * Advances the looper in 50 ms steps, each with a 20 ms real sleep for background threads. A
     * length that is not a multiple of 50 rounds up: 120 gives three steps.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * A new ARGB_8888 bitmap is fully transparent, so it serves as the picture of nothing drawn.
     * createBitmap throws if the view's width or height is 0, so the view must already be laid
     * out.
     */
    private static Bitmap blank(View view) {
        return Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws the view's current state; comparing two such frames with sameAs tells whether any
     * pixel changed.
     */
    private static Bitmap frame(View view) {
        Bitmap bitmap = blank(view);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
