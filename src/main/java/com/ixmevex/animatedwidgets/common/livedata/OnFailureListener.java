/*
 * Callback that ResourceLiveData invokes with the exception of an ERROR resource.
 */
package com.ixmevex.animatedwidgets.common.livedata;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
