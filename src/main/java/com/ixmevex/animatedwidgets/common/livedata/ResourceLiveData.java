/*
 * LiveData of Resource values that routes each emitted value to a callback by its status.
 * Listeners are registered through chained setters, and observe(owner) then attaches a single
 * observer that switches on status. Only one of the nullable and non-null success listeners may be
 * set. The checks for non-null data and for an error's exception run when a value is delivered,
 * not when it is set.
 */
package com.ixmevex.animatedwidgets.common.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.ixmevex.animatedwidgets.util.validation.Validator;

public class ResourceLiveData<T> extends LiveData<Resource<T>> {

    private OnSuccessListener<T> onSuccessListener;
    private OnNonNullSuccessListener<T> onNonNullSuccessListener;
    private OnFailureListener onFailureListener;
    private OnLoadingListener<T> onLoadingListener;


    public ResourceLiveData() {
    }

    /**
     * Throws IllegalStateException if the non-null variant is already set; a second nullable
     * listener simply replaces the first. Returns this for chaining.
     */
    public ResourceLiveData<T> onSuccessListener(OnSuccessListener<T> onSuccessListener) {
        if (this.onNonNullSuccessListener != null) {
            throw new IllegalStateException("You already added onNonNullSuccessListener");
        }

        this.onSuccessListener = onSuccessListener;
        return this;
    }

    public ResourceLiveData<T> onNonNullSuccessListener(OnNonNullSuccessListener<T> onNonNullSuccessListener) {
        if (this.onSuccessListener != null) {
            throw new IllegalStateException("You already added onSuccessListener");
        }

        this.onNonNullSuccessListener = onNonNullSuccessListener;
        return this;
    }

    /**
     * A later call replaces the earlier listener, and passing null removes it.
     */
    public ResourceLiveData<T> onFailureListener(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;
        return this;
    }

    public ResourceLiveData<T> onLoadingListener(OnLoadingListener<T> onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
        return this;
    }

    /**
     * The observer reads the listener fields each time a value arrives, so listeners set after
     * this call still apply to later values.
     */
    public void observe(LifecycleOwner owner) {
        observe(owner, resource -> {
            // A null value, as from setValue(null), is ignored.
            if (resource == null) {
                return;
            }

            switch (resource.status) {
                case LOADING:
                    if (this.onLoadingListener != null) {
                        // OnLoadingListener's method is named onSuccess, but here it receives the
                        // loading data.
                        this.onLoadingListener.onSuccess(resource.data);
                    }
                    break;
                case SUCCESS:
                    if (this.onNonNullSuccessListener != null) {
                        // Throws if a SUCCESS arrives with null data while a non-null listener is
                        // set, for example after MutableResourceLiveData.setSuccess().
                        Validator.validateNotNull(resource.data, "resource.data");
                        this.onNonNullSuccessListener.onSuccess(resource.data);
                    }
                    // The two success setters exclude each other, so at most one of these two
                    // branches runs per value.
                    if (this.onSuccessListener != null) {
                        this.onSuccessListener.onSuccess(resource.data);
                    }
                    break;
                case ERROR:
                    if (this.onFailureListener != null) {
                        // The exception is only demanded when a failure listener exists; without
                        // one, an ERROR with a null exception passes silently.
                        if (resource.ex == null) {
                            throw new IllegalStateException("The exception cannot be null");
                        }
                        this.onFailureListener.onFailure(resource.ex);
                    }
                    break;
                // Unreachable with the three ResourceStatus constants, and guards against any
                // status not handled above.
                default:
                    throw new IllegalArgumentException("The status is invalid: " + resource.status);
            }
        });
    }
}
