/*
 * Callback that receives a permission request's code, requested permissions and grant results.
 */
package com.ixmevex.animatedwidgets.util.permisions;

public interface OnRequestPermissionResultCommand {
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
