package com.ixmevex.animatedwidgets.activities.common.ads;

/**
 * A simple {@link com.google.android.gms.ads.AdListener#onAdFailedToLoad(int)} listener.
 */
public interface AdFailureListener {
    /**
     * {@link com.google.android.gms.ads.AdListener#onAdFailedToLoad(int)}.
     * @param errorCode the error code
     */
    void onAdFailedToLoad(int errorCode);
}
