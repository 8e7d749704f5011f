/*
 * Success callback for ResourceLiveData whose data is checked to be non-null before the call.
 */
package com.ixmevex.animatedwidgets.common.livedata;

import androidx.annotation.NonNull;

public interface OnNonNullSuccessListener<TResult> {
    void onSuccess(@NonNull TResult result);
}
