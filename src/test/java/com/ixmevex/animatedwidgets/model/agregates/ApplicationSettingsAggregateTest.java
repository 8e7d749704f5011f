/*
 * Checks the defaults of the application settings, and that changes made through one aggregate are
 * read back by the next one obtained from AggregatesInjection. Robolectric gives each test a fresh
 * application and storage, so the defaults test does not see the other test's values.
 */
package com.ixmevex.animatedwidgets.model.agregates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.PressureUnit;
import com.ixmevex.animatedwidgets.model.entities.WeatherMeasureUnits;
import com.ixmevex.animatedwidgets.model.entities.WeatherProvider;
import com.ixmevex.animatedwidgets.model.entities.WindSpeedUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationSettingsAggregateTest {

    private static ApplicationSettingsAggregate aggregate() {
        Context context = RuntimeEnvironment.getApplication();
        return AggregatesInjection.provideApplicationSettingsAggregate(context);
    }

    @Test
    public void nothingStoredGivesTheDefaults() {
        ApplicationSettingsAggregate settings = aggregate();
        assertTrue(settings.isUseCurrentLocation());
        assertEquals(WeatherProvider.DARK_SKY, settings.getWeatherProvider());
        assertEquals(WeatherMeasureUnits.METRIC, settings.getWeatherMeasureUnit());
        assertEquals(WindSpeedUnit.KMH, settings.getWindSpeedUnit());
        assertEquals(PressureUnit.HPA, settings.getPressureUnit());
        assertTrue(settings.getLocations().isEmpty());
    }

    @Test
    public void selectedPlaceUnitsAndSavedPlacesSurviveANewAggregate() {
        ApplicationSettingsAggregate before = aggregate();
        LocationEntity sofia = new LocationEntity("Sofia", "BG", 42.7, 23.3, null, "Bulgaria");
        before.setUserSelectedLocation(sofia);
        before.setWeatherMeasureUnit(WeatherMeasureUnits.IMPERIAL);
        before.setWindSpeedUnit(WindSpeedUnit.KNOTS);
        before.setPressureUnit(PressureUnit.INHG);
        before.addLocation(sofia);
        // Same name and country in another case, with a null country name and the same
        // coordinates. The final count of 1 depends on this not adding a second Sofia.
        before.addLocation(new LocationEntity("sofia", "bg", 42.7, 23.3, null, null));
        before.addLocation(new LocationEntity("Oslo", "NO", 59.9, 10.7, null, "Norway"));
        // Oslo must be removed even though the entity passed has coordinates 0, 0, so removal does
        // not match on coordinates. After this only Sofia remains, hence the size of 1.
        before.removeLocation(new LocationEntity("Oslo", "NO", 0, 0, null, null));

        ApplicationSettingsAggregate after = aggregate();
        // Selecting a place turned off current-location detection, and the new aggregate must see
        // that.
        assertFalse(after.isUseCurrentLocation());
        assertTrue(sofia.isSameLocation(after.getUserSelectedLocation()));
        // Delta 0 means the longitude must come back from storage exactly unchanged.
        assertEquals(23.3, after.getUserSelectedLocation().getLongitude(), 0);
        assertEquals(WeatherMeasureUnits.IMPERIAL, after.getWeatherMeasureUnit());
        assertEquals(WindSpeedUnit.KNOTS, after.getWindSpeedUnit());
        assertEquals(PressureUnit.INHG, after.getPressureUnit());
        assertEquals(1, after.getLocations().size());

        // setAutomaticallyDetectLocation switches detection back on, and a further aggregate reads
        // it.
        after.setAutomaticallyDetectLocation();
        assertTrue(aggregate().isUseCurrentLocation());
    }
}
