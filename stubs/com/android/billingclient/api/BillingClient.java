/*
 * STAND-IN for the Google Play Billing library (com.android.billingclient:billing), which is not
 * served here. A device with no app store: the user bought nothing. See BillingClient.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connects at once (OK); the purchase history is {@link #PURCHASE_HISTORY}, empty unless test code
 * adds records; no product can be bought: product queries and the purchase flow answer
 * BILLING_UNAVAILABLE. Answers arrive on the main looper, as the library's do.
 */
public class BillingClient {
    /** The purchases this device remembers. Only test code adds to it. */
    public static final List<PurchaseHistoryRecord> PURCHASE_HISTORY = new CopyOnWriteArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(
                new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connected = false;
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params,
                                          PurchaseHistoryResponseListener listener) {
        BillingResult result = connectionResult(BillingResponseCode.OK);
        List<PurchaseHistoryRecord> records = connected && ProductType.INAPP.equals(
                params.getProductType()) ? new ArrayList<>(PURCHASE_HISTORY) : Collections.emptyList();
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(result, records));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener listener) {
        BillingResult result = connectionResult(BillingResponseCode.BILLING_UNAVAILABLE);
        mainHandler.post(() -> listener.onProductDetailsResponse(result, new ArrayList<>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = connectionResult(BillingResponseCode.BILLING_UNAVAILABLE);
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        return result;
    }

    private BillingResult connectionResult(int connectedCode) {
        return connected ? new BillingResult(connectedCode, "No app store on this device")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }
}
