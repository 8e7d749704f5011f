/*
 * Plain JUnit checks of number parsing and unit conversion, chosen so that rounding and truncation
 * give different answers.
 */
package com.ixmevex.animatedwidgets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ixmevex.animatedwidgets.model.entities.WeatherMeasureUnits;
import com.ixmevex.animatedwidgets.model.repositories.util.RepositoryUtilInjection;
import com.ixmevex.animatedwidgets.model.repositories.weatherinformation.darksky.jsonconverter.DarkSkyMeasureUnitConverter;
import com.ixmevex.animatedwidgets.util.datetime.DateTimeInjection;

import org.junit.Test;

public class ConversionsTest {

    @Test
    public void decimalValuesAreReadAndRoundedForIntegers() {
        JsonUtil jsonUtil = new JsonUtil();
        // 1015.8 read as an integer rounds to 1016 rather than being cut to 1015, the double keeps
        // 1015.8 exactly, and text that is not a number gives null instead of throwing.
        assertEquals(1016, (int) jsonUtil.convertFromStringToInteger("1015.8"));
        assertEquals(1015.8, jsonUtil.convertFromStringToDouble("1015.8"), 0.0);
        assertNull(jsonUtil.convertFromStringToInteger("n/a"));
    }

    @Test
    public void aMileIsAbout1609Meters() {
        // A mile is exactly 1609.344 m, so the tolerance only absorbs floating-point error.
        assertEquals(1609.344, new UnitConverter().convertMilesToM(1), 1e-9);
    }

    @Test
    public void shownWholeNumbersAreNotCutShort() {
        // 21.6 °C is 70.88 °F; the maximum is rounded in both units.
        assertEquals("71", new UnitConverter()
                .convertToMaxTemperatureString(21.6, WeatherMeasureUnits.IMPERIAL));
        // 0.29 * 100 is 28.999999999999996 in doubles.
        Application application = new Application();
        // Built with real collaborators from the injection helpers and a bare Application.
        DarkSkyMeasureUnitConverter darkSky = new DarkSkyMeasureUnitConverter(
                DateTimeInjection.provideTimeUtil(), new UnitConverter(), new JsonUtil(),
                RepositoryUtilInjection.provideWeatherDescription(application), application);
        // Expects 29, so the percentage must be rounded; a plain cast of the product would give
        // 28.
        assertEquals(29, (int) darkSky.convertToHumidity("0.29"));
    }
}
