// Stand-in for the AdMob SDK's MobileAds (the SDK is not served here): initialization has nothing to do.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
