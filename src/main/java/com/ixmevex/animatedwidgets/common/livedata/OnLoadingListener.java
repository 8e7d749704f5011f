/*
 * Callback that ResourceLiveData invokes with the data of a LOADING resource, which may be null.
 */
package com.ixmevex.animatedwidgets.common.livedata;

import androidx.annotation.Nullable;

public interface OnLoadingListener<TResult> {
    void onSuccess(@Nullable TResult result);
}
