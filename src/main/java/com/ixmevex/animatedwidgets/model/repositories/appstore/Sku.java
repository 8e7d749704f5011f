package com.ixmevex.animatedwidgets.model.repositories.appstore;

/**
 * The in-app products sold in the app store.
 */
public enum Sku {
    SKU_REMOVE_ADS("remove_ads");

    private final String value;

    Sku(String value) {
        this.value = value;
    }

    /**
     * The product id in the app store.
     */
    public String getValue() {
        return value;
    }
}
