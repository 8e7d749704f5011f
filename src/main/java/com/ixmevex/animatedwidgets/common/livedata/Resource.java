/*
 * Immutable holder that pairs a ResourceStatus with optional data or an exception, built only
 * through static factories. Success and loading carry data, and error carries only the exception.
 * No factory sets message, so message is always null.
 */
package com.ixmevex.animatedwidgets.common.livedata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Resource<T> {
    public final ResourceStatus status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;
    @Nullable
    public final Exception ex;

    private Resource(
            @NonNull ResourceStatus status,
            @Nullable T data,
            @Nullable String message,
            @Nullable Exception ex) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.ex = ex;
    }

    /**
     * Typed Resource<Void>, so it only fits Void holders; MutableResourceLiveData.setSuccess()
     * uses success(null) instead to keep its own type.
     */
    public static Resource<Void> success() {
        return new Resource<>(ResourceStatus.SUCCESS, null, null, null);
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(ResourceStatus.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> error(@Nullable Exception ex) {
        return new Resource<>(ResourceStatus.ERROR, null, null, ex);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(ResourceStatus.LOADING, data, null, null);
    }
}
