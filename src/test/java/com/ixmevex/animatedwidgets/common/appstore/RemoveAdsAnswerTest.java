/*
 * Checks where the remove-ads answer comes from: the purchase history kept by BillingClient, or a
 * flag in the app-store settings. It also checks that starting a purchase reports a billing error.
 * BillingClient.PURCHASE_HISTORY is a static list the tests fill directly, so it is cleared after
 * each test to keep one test's purchases out of the next.
 */
package com.ixmevex.animatedwidgets.common.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.android.gms.tasks.Task;
import com.ixmevex.animatedwidgets.model.agregates.appstore.AppStoreAggregateInjection;
import com.ixmevex.animatedwidgets.model.repositories.appstore.InAppPurchaseUpdateListener;
import com.ixmevex.animatedwidgets.model.repositories.appstore.Sku;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsAnswerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void forgetPurchases() {
        BillingClient.PURCHASE_HISTORY.clear();
    }

    /**
     * executeAsync returns a Task, and the main looper is idled up to 10 times until it completes.
     * If it is still incomplete after that, getResult throws IllegalStateException and the test
     * fails.
     */
    private boolean hasUserBoughtRemoveAds() {
        Task<Boolean> answer = AppStoreInjection
                .provideHasUserBoughtRemoveAdsFromAppStoreUseCase(context).executeAsync();
        for (int i = 0; i < 10 && !answer.isComplete(); i++) {
            ShadowLooper.idleMainLooper();
        }
        return answer.getResult();
    }

    @Test
    public void unpaidByDefaultPaidWhenTheStoreHistoryHasTheProduct() {
        // With an empty history and no flag the answer is false; adding a record with the
        // remove-ads SKU value turns it true.
        assertFalse(hasUserBoughtRemoveAds());

        BillingClient.PURCHASE_HISTORY.add(
                new PurchaseHistoryRecord(Collections.singletonList(Sku.SKU_REMOVE_ADS.getValue())));
        assertTrue(hasUserBoughtRemoveAds());
    }

    @Test
    public void settingsFlagAnswersWithoutTheStore() {
        // Only the settings flag is set and the history stays empty, so a true answer must come
        // from the flag.
        AppStoreAggregateInjection.provideAppStoreAggregate(context).setUserBoughtRemoveAds();
        assertTrue(hasUserBoughtRemoveAds());
    }

    @Test
    public void purchaseFlowNeverPays() {
        List<Integer> codes = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every callback that reports appends to codes, with -100 marking onException. The
        // equality below therefore also fails if an exception is reported or if more than one
        // update arrives.
        AppStoreAggregateInjection.proviInAppPurchasesAggregate(context)
                .initiateRemoveAdsPurchaseFlow(activity, new InAppPurchaseUpdateListener() {
                    @Override
                    public void onPurchaseUpdated(int code, Sku sku) {
                        codes.add(code);
                    }

                    @Override
                    public void onException(Exception exception) {
                        codes.add(-100);
                    }

                    @Override
                    public void onAppStoreConnection() {
                    }
                });
        ShadowLooper.idleMainLooper();
        // BILLING_UNAVAILABLE must be the only code, so no completed purchase is reported.
        assertEquals(Collections.singletonList(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE),
                codes);
    }
}
