package com.ixmevex.animatedwidgets.model.repositories.appstore;

/**
 * Whether a product is found in the user's purchase history.
 */
public enum AppStorePurchaseStatus {
    Purchased, NotPurchased
}
