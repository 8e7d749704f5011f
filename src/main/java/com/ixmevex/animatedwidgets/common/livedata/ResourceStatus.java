/*
 * The three states a Resource can be in, switched on by ResourceLiveData to pick a callback.
 */
package com.ixmevex.animatedwidgets.common.livedata;

public enum ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
