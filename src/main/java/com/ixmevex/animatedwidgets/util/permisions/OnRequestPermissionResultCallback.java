package com.ixmevex.animatedwidgets.util.permisions;

import androidx.core.app.ActivityCompat;

/**
 * Class used to add OnRequestPermissionListeners that will be executed when is
 * called {@link android.app.Activity#onRequestPermissionsResult}
 */
public interface OnRequestPermissionResultCallback
        extends ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Gets the listener that will be executed when {@link
     * android.app.Activity#onRequestPermissionsResult} is called.
     *
     * @return The listener instance.
     */
    OnRequestPermissionResultListener getOnRequestPermissionResultListener();

    /**
     * Callback for the result from requesting permissions.
     * @param requestCode The request code passed in
     *     {@link androidx.core.app.ActivityCompat#requestPermissions(
     *android.app.Activity, String[], int)}
     * @param permissions The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}. Never null.
     */
    @Override
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
