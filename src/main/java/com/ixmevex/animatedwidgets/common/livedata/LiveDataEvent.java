package com.ixmevex.animatedwidgets.common.livedata;

/**
 * Wraps content with a handled flag. hasBeenNotHandled is true while the flag is unset.
 */
public class LiveDataEvent<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public LiveDataEvent(T content) {
        this.content = content;
    }

    public boolean hasBeenNotHandled() {
        return !hasBeenHandled;
    }

    public T getContent() {
        return content;
    }
}
