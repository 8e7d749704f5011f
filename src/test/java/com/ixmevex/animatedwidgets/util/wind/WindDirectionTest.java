/*
 * Robolectric test that bearings in degrees map to the nearest of 16 compass points, and that a
 * point gives its short label from the app's resources.
 */
package com.ixmevex.animatedwidgets.util.wind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WindDirectionTest {

    @Test
    public void degreesGiveTheNearestOfTheSixteenDirections() {
        // Each point spans 22.5 degrees. 350 is 10 from 360, so N; 12 is nearer 22.5 than 0, so
        // NNE. 200 is 2.5 from 202.5, so SSW, and null degrees give null.
        assertEquals(WindDirection.N, WindDirection.convertToWindDirectionFromDegrees(350));
        assertEquals(WindDirection.NNE, WindDirection.convertToWindDirectionFromDegrees(12));
        assertEquals(WindDirection.W, WindDirection.convertToWindDirectionFromDegrees(270));
        assertNull(WindDirection.convertToWindDirectionFromDegrees(null));
        assertEquals("SSW", WindDirection.convertToWindDirectionFromDegrees(200)
                .toShortWindDirectionDescription(RuntimeEnvironment.getApplication()));
    }
}
