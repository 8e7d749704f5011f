package com.ixmevex.animatedwidgets.common.livedata;

/**
 * Wraps content with a handled flag. hasBeenNotHandled is true only on its first call, which sets
 * the flag.
 */
public class LiveDataEvent<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public LiveDataEvent(T content) {
        this.content = content;
    }

    public boolean hasBeenNotHandled() {
        final boolean notHandled = !hasBeenHandled;
        hasBeenHandled = true;
        return notHandled;
    }

    public T getContent() {
        return content;
    }
}
