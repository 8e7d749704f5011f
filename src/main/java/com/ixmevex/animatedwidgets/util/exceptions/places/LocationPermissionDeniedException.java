package com.ixmevex.animatedwidgets.util.exceptions.places;

import b.d.a.c.a_2;

/**
 * Location permission denied exception.
 */
public class LocationPermissionDeniedException extends a_2 {

    /**
     * Message-only form; use the cause-taking constructor when wrapping another exception.
     */
    public LocationPermissionDeniedException(String detailMessage) {
        super(detailMessage);
    }

    public LocationPermissionDeniedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
