package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.weatherapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import darksky.DarkSkyStandIn;

/**
 * Starts the app the way its users do, in its host: WeatherAppActivity launched under
 * Robolectric, with the Dark Sky stand-in started in-process and the darksky.baseUrl setting
 * pointed at it. Saves what the screen shows to target/app-start.png and prints the visible texts.
 * Options: -Dplace="Name,CC,lat,lon" starts as a user who picked that place; -Dtab=today,
 * tomorrow or daily swipes to that tab. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class AppStart {
    private static final List<String> TABS = Arrays.asList("today", "tomorrow", "daily");

    @Test
    public void start() throws Exception {
        // The host's clock: Robolectric's starts at 1970, the device's shows today.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        DarkSkyStandIn standIn = DarkSkyStandIn.start(0);
        System.setProperty("darksky.baseUrl", standIn.getBaseUrl());
        Application application = RuntimeEnvironment.getApplication();
        String place = System.getProperty("place", "");
        if (!place.isEmpty()) {
            String[] parts = place.split(",");
            AggregatesInjection.provideApplicationSettingsAggregate(application).setUserSelectedLocation(
                    new LocationEntity(parts[0].trim(), parts[1].trim(), Double.parseDouble(parts[2]),
                            Double.parseDouble(parts[3]), null, parts[1].trim()));
        }

        WeatherAppActivity activity = Robolectric.buildActivity(WeatherAppActivity.class).setup().get();
        settle(activity);
        String tab = System.getProperty("tab", "");
        if (!tab.isEmpty()) {
            ViewPager pager = activity.findViewById(R.id.container);
            pager.setCurrentItem(TABS.indexOf(tab.toLowerCase()), false);
            settle(activity);
        }

        View decorView = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        System.out.println("Visible texts:");
        printTexts(decorView);
        standIn.stop();
    }

    /** Lets the background loads, the main thread and the app's delayed posts run until quiet. */
    private static void settle(WeatherAppActivity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.progress_container);
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (i > 20 && progress.getVisibility() != View.VISIBLE) {
                break;
            }
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void printTexts(View view) {
        Rect rect = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
