/*
 * STAND-IN for the Google Play Billing library (com.android.billingclient:billing), which is not
 * served here. A device with no app store: the user bought nothing. See BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records);
}
