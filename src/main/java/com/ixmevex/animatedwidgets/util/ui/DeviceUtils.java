package com.ixmevex.animatedwidgets.util.ui;

import android.content.res.Resources;

/**
 * Information about the device, read from its resources.
 */
public class DeviceUtils {

    public DeviceUtils(Resources resources) {
    }
}
