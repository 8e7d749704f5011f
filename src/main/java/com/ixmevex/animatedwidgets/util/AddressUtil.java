package com.ixmevex.animatedwidgets.util;

import android.location.Address;

import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;

/**
 * Picks the name shown for an address.
 */
public class AddressUtil {

    private final ApplicationSettingsAggregate applicationSettingsAggregate;

    public AddressUtil(final ApplicationSettingsAggregate applicationSettingsAggregate) {
        this.applicationSettingsAggregate = applicationSettingsAggregate;
    }

    /**
     * Returns the feature name when the settings ask for it, else the most precise of locality,
     * sub-admin area and admin area; null when the address has none of them.
     */
    public String getLocality(final Address address) {
        if (applicationSettingsAggregate.isShowLocationFeaturedName()) {
            return address.getFeatureName();
        }
        if (address.getLocality() != null) {
            return address.getLocality();
        }
        if (address.getSubAdminArea() != null) {
            return address.getSubAdminArea();
        }
        return address.getAdminArea();
    }
}
