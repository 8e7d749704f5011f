/*
 * Maps permission request codes to enum constants and back.
 * PERMISSION_REQUEST_ACCESS_FINE_LOCATION carries the code 1.
 */
package com.ixmevex.animatedwidgets.util.permisions;

public enum RequestPermissionCode {
    PERMISSION_REQUEST_ACCESS_FINE_LOCATION(1);

    private int value;

    private RequestPermissionCode(int value) {
        this.value = value;
    }

    /**
     * Searches values() linearly. Any int without a matching constant, for example 2, throws
     * instead of returning null.
     */
    public static RequestPermissionCode toRequestPermissionCode(int requestPermissionCode) {
        for (RequestPermissionCode permissionCode : RequestPermissionCode.values()) {
            if (permissionCode.toValue() == requestPermissionCode) {
                return permissionCode;
            }
        }
        throw new IllegalArgumentException("Illegal value: " + requestPermissionCode);
    }

    public int toValue() {
        return this.value;
    }
}
