/*
 * Checks which scene view WeatherConditionViewManager puts into its container for a condition and
 * day flag, and that repeating the same pair keeps the existing view. JUnit makes a new instance
 * of the class for each test method, so every test gets a fresh container and manager.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherConditionViewManagerTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final FrameLayout container = new FrameLayout(application);
    private final WeatherConditionViewManager manager = new WeatherConditionViewManager(container, application);

    /**
     * Requires exactly one child after each call, so a new condition must replace the old scene
     * rather than be added beside it.
     */
    private Class<?> sceneFor(WeatherCondition condition, boolean isDay) {
        manager.setWeatherCondition(condition, isDay);
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0).getClass();
    }

    @Test
    public void cloudsPickTheirViewByDayAndPrecipitationByKind() {
        // The day flag, not the Day in the condition name, picks day or night: FewCloudsDay with
        // false gives FewCloudsNightView. BrokenCloudsDay shares the scattered-clouds view.
        assertEquals(FewCloudsDayView.class, sceneFor(WeatherCondition.FewCloudsDay, true));
        assertEquals(FewCloudsNightView.class, sceneFor(WeatherCondition.FewCloudsDay, false));
        assertEquals(ScatteredCloudsDayView.class, sceneFor(WeatherCondition.BrokenCloudsDay, true));
        assertEquals(ScatteredCloudsNightView.class, sceneFor(WeatherCondition.ScatteredCloudsDay, false));
        assertEquals(OvercastCustomView2.class, sceneFor(WeatherCondition.OvercastCloudsDay, false));
        assertEquals(SnowCustomView.class, sceneFor(WeatherCondition.Snow, true));
        assertEquals(LightingView.class, sceneFor(WeatherCondition.Thunderstorm, true));
    }

    @Test
    public void theSameConditionAndDayFlagKeepTheView() {
        manager.setWeatherCondition(WeatherCondition.Snow, true);
        View scene = container.getChildAt(0);
        manager.setWeatherCondition(WeatherCondition.Snow, true);
        // Same instance, so a repeated update leaves the shown view in place.
        assertSame(scene, container.getChildAt(0));
    }
}
