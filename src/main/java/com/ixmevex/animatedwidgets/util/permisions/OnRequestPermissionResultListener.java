/*
 * Holds at most one OnRequestPermissionResultCommand and forwards permission results to it when
 * notifyListener is called.
 */
package com.ixmevex.animatedwidgets.util.permisions;

import androidx.annotation.NonNull;

public class OnRequestPermissionResultListener {

    private static final String TAG = "OnRequestPermissionList";

    private OnRequestPermissionResultCommand onRequestPermissionResultCommand;

    /**
     * Replaces any command set earlier instead of adding to a list, so only the latest
     * registration is notified; passing null stops notifications.
     */
    public void addOnRequestPermissionListener(OnRequestPermissionResultCommand onRequestPermissionResultCommand){
        this.onRequestPermissionResultCommand  = onRequestPermissionResultCommand;
    }

    public void notifyListener(int requestCode, @NonNull String[] permissions,
                               @NonNull int[] grantResults){
        // With no command registered, the results are dropped.
        if(onRequestPermissionResultCommand != null) {
            onRequestPermissionResultCommand.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
