/*
 * Holds the app link URL, preview image URL and Activity for an app invite dialog, running both
 * URLs through Validator before any field is set.
 */
package com.ixmevex.animatedwidgets.util.facebook;

import android.app.Activity;

import com.ixmevex.animatedwidgets.util.validation.Validator;

public class FacebookAppInvites {

    private static final String TAG = FacebookAppInvites.class.getSimpleName();

    private final String appLinkUrl;
    private final String previewImageUrl;
    private final Activity activity;

    public FacebookAppInvites(String appLinkUrl, String previewImageUrl,
                              Activity activity) {
        // Both URLs are checked before any assignment; the Activity is stored without any check.
        Validator.validateNotNullOrEmpty(appLinkUrl);
        Validator.validateNotNullOrEmpty(previewImageUrl);

        this.appLinkUrl = appLinkUrl;
        this.previewImageUrl = previewImageUrl;
        this.activity = activity;
    }

    public void openDialog() {
    }
}
