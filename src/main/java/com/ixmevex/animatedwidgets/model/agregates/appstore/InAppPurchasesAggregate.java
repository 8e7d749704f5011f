/*
 * initiateRemoveAdsPurchaseFlow ends any earlier client, builds a new BillingClient whose purchase
 * listener forwards each update's response code, and starts its connection. Once setup succeeds,
 * the listener hears onAppStoreConnection, and launchPurchase queries the remove-ads in-app
 * product and opens the billing flow on the activity. The outcome of that flow then arrives
 * through the purchase listener. The billingClient field holds only the latest client, which
 * endConnection closes.
 */
package com.ixmevex.animatedwidgets.model.agregates.appstore;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.ixmevex.animatedwidgets.model.exceptions.BillingException;
import com.ixmevex.animatedwidgets.model.repositories.appstore.InAppPurchaseUpdateListener;
import com.ixmevex.animatedwidgets.model.repositories.appstore.Sku;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.Collections;
import java.util.List;

/**
 * Runs the purchase flow of remove ads: connects to the store, looks the product up and opens the
 * store's purchase screen. Every answer goes to the listener as a billing response code.
 */
public class InAppPurchasesAggregate {
    private final Context applicationContext;
    /**
     * Null until a flow starts, and null again after endConnection.
     */
    private BillingClient billingClient;

    InAppPurchasesAggregate(Context applicationContext) {
        Validator.validateNotNull(applicationContext, "applicationContext");
        this.applicationContext = applicationContext;
    }

    /**
     * @throws BillingException when the store connection cannot be started.
     */
    public void initiateRemoveAdsPurchaseFlow(Activity activity,
                                              InAppPurchaseUpdateListener listener) {
        // Closes the client of an earlier flow, so each aggregate keeps at most one open
        // connection.
        endConnection();
        final Sku sku = Sku.SKU_REMOVE_ADS;
        try {
            // The builder's listener receives the flow's purchase updates, including its final
            // result, each reported with the remove-ads sku.
            final BillingClient client = BillingClient.newBuilder(applicationContext)
                    .setListener((billingResult, purchases) ->
                            listener.onPurchaseUpdated(billingResult.getResponseCode(), sku))
                    .enablePendingPurchases()
                    .build();
            billingClient = client;
            // The callbacks use the local client, so a later flow that replaces the field does not
            // redirect this one.
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // On a failed setup the flow stops here and reports through onException rather
                    // than onPurchaseUpdated.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        listener.onException(new BillingException(
                                "Cannot connect to the app store: " + billingResult.getDebugMessage()));
                        return;
                    }
                    listener.onAppStoreConnection();
                    launchPurchase(client, activity, sku, listener);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // The flow already started reports through the purchases listener.
                }
            });
        } catch (RuntimeException exception) {
            // Only errors raised while building or starting the client land here. The setup
            // callback runs later, outside this try, so its failures go to the listener.
            throw new BillingException("Cannot start the purchase flow", exception);
        }
    }

    private void launchPurchase(BillingClient client, Activity activity, Sku sku,
                                InAppPurchaseUpdateListener listener) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku.getValue())
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        // Asynchronous: the lambda runs when the store answers, and a non-OK code goes straight to
        // the listener as the purchase result.
        client.queryProductDetailsAsync(params, (billingResult, productDetails) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                listener.onPurchaseUpdated(billingResult.getResponseCode(), sku);
                return;
            }
            // The store knows no such product: OK here would count as bought.
            if (productDetails.isEmpty()) {
                listener.onPurchaseUpdated(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, sku);
                return;
            }
            // Only one product was asked for, so the first entry is the remove-ads product.
            List<BillingFlowParams.ProductDetailsParams> products = Collections.singletonList(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails.get(0)).build());
            client.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setProductDetailsParamsList(products).build());
        });
    }

    public void endConnection() {
        // A second call finds null and does nothing.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }
}
