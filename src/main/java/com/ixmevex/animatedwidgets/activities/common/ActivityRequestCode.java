package com.ixmevex.animatedwidgets.activities.common;

/**
 * Enum for Activity request codes.
 */

public enum ActivityRequestCode {

    /**
     * Values must stay distinct, because every lookup below matches by value and stops at the
     * first hit.
     */
    APP_SEARCH_LOCATION(1),
    APP_PLAY_SERVICES_ERROR_DIALOG(2),
    ENABLE_LOCATION_ACCESS_CODE(3),
    APP_CONFIGURATION(4),
    SEARCH_PLACE(5),
    APP_DETAILS_SETTINGS(6),
    ENABLE_LOCATION_ACCESS_PLAY_SERVICES_CODE(7),
    FIX_PLAY_SERVICES(8);

    /**
     * Determines if there is an ActivityRequestCode with the given value.
     *
     * @param requestCode The request code.
     * @return True, if an ActivityRequestCode has the given value, else false.
     */
    public static boolean hasRequestCodeFor(final int requestCode) {
        // This is a linear scan over the 8 constants. values() returns a new array on each call.
        final ActivityRequestCode[] requestCodes = ActivityRequestCode.values();
        for (final ActivityRequestCode enumRequestCode : requestCodes) {
            if (enumRequestCode.mRequestCodeValue == requestCode) {
                return true;
            }
        }
        return false;
    }

    private final int mRequestCodeValue;

    ActivityRequestCode(int requestCode) {
        mRequestCodeValue = requestCode;
    }

    /**
     * Gets int value of ActivityRequestCode;
     *
     * @return Value of ActivityRequestCode.
     */
    public int toValue() {
        return mRequestCodeValue;
    }

    /**
     * Convert int request code to ActivityRequestCode.
     * @param requestCode The request code.
     * @return ActivityRequestCode.
     */
    public static ActivityRequestCode convertToActivityRequestCode(final int requestCode) {
        // An unknown code throws IllegalArgumentException. Check with hasRequestCodeFor first when
        // the code may not come from this enum.
        for (final ActivityRequestCode code : ActivityRequestCode.values()) {
            if (code.mRequestCodeValue == requestCode) {
                return code;
            }
        }
        throw new IllegalArgumentException("The reguest code: " + requestCode + " is illegal");
    }

    /**
     * Determine if request code is valid.
     * @param requestCode The request code.
     * @return Boolean if valid.
     */
    public static boolean isRequestCodeValid(final int requestCode) {
        // This matches by value just as hasRequestCodeFor does, so it is true only for 1 to 8 as
        // declared.
        final ActivityRequestCode[] requestCodes = ActivityRequestCode.values();
        for (final ActivityRequestCode enumRequestCode : requestCodes) {
            if (enumRequestCode.mRequestCodeValue == requestCode) {
                return true;
            }
        }
        return false;
    }
}
