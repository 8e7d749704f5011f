/*
 * Outcomes of an app store purchase request, each carrying an integer code read through isValue.
 */
package com.ixmevex.animatedwidgets.common.appstore;

public enum AppStoreResult {
    SUCCESS(1),
    ALREADY_PURCHASED(2),
    CANCELED_BY_USER(2);

    private final int value;

    public int isValue() {
        return value;
    }

    private AppStoreResult(int value) {
        this.value = value;
    }
}
