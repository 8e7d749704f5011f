/*
 * Single-constant enum that holds the Facebook native ad placement id string, read through
 * toValue.
 */
package com.ixmevex.animatedwidgets.common;

public enum  FacebookNativeAdPlacementsIds{
    FACEBOOK_NATIVE_AD_PLACEMENT_ID("YOUR_FACEBOOK_NATIVE_AD_PLACEMENT_ID");

    private String value;

    FacebookNativeAdPlacementsIds(String value) {
        this.value = value;
    }

    public String toValue() {
        return this.value;
    }
}
