// Stand-in for the AdMob SDK's AdSize: the standard 320x50 dp banner.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
