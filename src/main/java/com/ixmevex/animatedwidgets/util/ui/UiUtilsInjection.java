package com.ixmevex.animatedwidgets.util.ui;

import android.content.res.Resources;

/**
 * Provides the objects of the ui package.
 */
public class UiUtilsInjection {

    public static ViewUtils provideViewUtils() {
        return new ViewUtils();
    }

    public static DeviceUtils provideDeviceUtils(Resources resources) {
        return new DeviceUtils(resources);
    }
}
