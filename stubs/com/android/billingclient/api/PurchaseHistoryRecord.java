/*
 * STAND-IN for the Google Play Billing library (com.android.billingclient:billing), which is not
 * served here. A device with no app store: the user bought nothing. See BillingClient.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryRecord {
    private final List<String> products;

    public PurchaseHistoryRecord(List<String> products) {
        this.products = new ArrayList<>(products);
    }

    public List<String> getProducts() {
        return products;
    }
}
