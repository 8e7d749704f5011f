// Stand-in for the AdMob SDK's AdListener: callbacks an ad reports to; all do nothing by default.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
