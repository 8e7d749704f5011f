package com.ixmevex.animatedwidgets.model.repositories.appstore;

/**
 * Receives the progress of a purchase flow.
 */
public interface InAppPurchaseUpdateListener {
    /**
     * @param code a BillingClient.BillingResponseCode.
     */
    void onPurchaseUpdated(int code, Sku sku);

    void onException(Exception exception);

    void onAppStoreConnection();
}
