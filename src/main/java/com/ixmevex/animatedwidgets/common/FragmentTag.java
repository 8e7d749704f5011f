/*
 * Maps each fragment kind to a fixed string tag, which toValue returns for lookup by tag.
 */
package com.ixmevex.animatedwidgets.common;

public enum FragmentTag {
    REMOVE_ADS_FRAGMENT("RemoveAdsFragment"),
    LOCATION_ERROR_FRAGMENT("locationErrorFragment");

    private final String value;

    FragmentTag(String value) {
        this.value = value;
    }

    public String toValue(){
        return value;
    }
}
