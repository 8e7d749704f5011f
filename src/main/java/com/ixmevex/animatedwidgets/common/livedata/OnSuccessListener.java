/*
 * Success callback for ResourceLiveData that accepts data which may be null.
 */
package com.ixmevex.animatedwidgets.common.livedata;

import androidx.annotation.Nullable;

public interface OnSuccessListener<TResult> {

    void onSuccess(@Nullable TResult result);
}
