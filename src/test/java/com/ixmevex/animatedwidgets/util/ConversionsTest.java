package com.ixmevex.animatedwidgets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConversionsTest {

    @Test
    public void decimalValuesAreReadAndRoundedForIntegers() {
        JsonUtil jsonUtil = new JsonUtil();
        assertEquals(1016, (int) jsonUtil.convertFromStringToInteger("1015.8"));
        assertEquals(1015.8, jsonUtil.convertFromStringToDouble("1015.8"), 0.0);
        assertNull(jsonUtil.convertFromStringToInteger("n/a"));
    }

    @Test
    public void aMileIsAbout1609Meters() {
        assertEquals(1609.344, new UnitConverter().convertMilesToM(1), 1e-9);
    }
}
