// Stand-in for the AdMob SDK's AdRequest: a request carries nothing the stand-in could use.
package com.google.android.gms.ads;

public final class AdRequest {
    /** No ad inventory is reachable from this stand-in. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
