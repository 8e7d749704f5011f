/*
 * Writable ResourceLiveData that makes LiveData's protected postValue and setValue public. It adds
 * helpers that wrap data or an exception in a Resource of the matching status. Under LiveData
 * rules the post variants may be called from any thread and deliver later on the main thread. The
 * set variants must run on the main thread.
 */
package com.ixmevex.animatedwidgets.common.livedata;

public class MutableResourceLiveData<T> extends ResourceLiveData<T> {
    /**
     * Overridden only to widen access from protected to public.
     */
    @Override
    public void postValue(Resource<T> value) {
        super.postValue(value);
    }

    @Override
    public void setValue(Resource<T> value) {
        super.setValue(value);
    }

    public void postSuccess(T data) {
        this.postValue(Resource.success(data));
    }

    public void postLoading(T data) {
        this.postValue(Resource.loading(data));
    }

    public void postFailure(Exception exception) {
        this.postValue(Resource.error(exception));
    }

    public void setSuccess(T data) {
        this.setValue(Resource.success(data));
    }

    /**
     * Sends SUCCESS with null data, which fails the validation in ResourceLiveData if an
     * onNonNullSuccessListener is registered.
     */
    public void setSuccess() {
        this.setValue(Resource.success(null));
    }

    public void setLoading(T data) {
        this.setValue(Resource.loading(data));
    }

    public void setLoading() {
        this.setValue(Resource.loading(null));
    }

    public void setFailure(Exception exception) {
        this.setValue(Resource.error(exception));
    }
}
