/*
 * Walks the rate-app rule through one sequence of opens, shows and a rating, each step read
 * through a new call to the injector. The sequence implies that showTheRateAppDialog takes the
 * required days of use, the required opens, and the limit of times shown.
 */
package com.ixmevex.animatedwidgets.model.agregates.rateapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateAppAggregateTest {

    private static RateAppAggregate aggregate() {
        Context context = RuntimeEnvironment.getApplication();
        return RateAppAggregateInjector.provideRateAppAggregate(context);
    }

    @Test
    public void dialogIsDueAfterEnoughUsesAndDaysUntilRatedOrShownTooOften() {
        for (int i = 0; i < 3; i++) {
            aggregate().markAppOpened();
        }
        // Three opens are one short of the 4 required.
        assertFalse(aggregate().showTheRateAppDialog(1, 4, 2));

        aggregate().markAppOpened();
        assertTrue(aggregate().showTheRateAppDialog(1, 4, 2));
        // All four opens were today: one day of use.
        assertFalse(aggregate().showTheRateAppDialog(2, 4, 2));

        aggregate().increaseNumberOfTimesTheAppRateWasShownToUserWithOne();
        // One show so far is below the limit of 2. The second show reaches that limit, while a
        // limit of 3 still allows the dialog.
        assertTrue(aggregate().showTheRateAppDialog(1, 4, 2));
        aggregate().increaseNumberOfTimesTheAppRateWasShownToUserWithOne();
        assertFalse(aggregate().showTheRateAppDialog(1, 4, 2));
        assertTrue(aggregate().showTheRateAppDialog(1, 4, 3));

        // Once the app is rated the dialog is never due again, even with the limit of 3.
        aggregate().markAppRated();
        assertFalse(aggregate().showTheRateAppDialog(1, 4, 3));
    }
}
