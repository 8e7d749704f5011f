package com.ixmevex.animatedwidgets.util.async;

/**
 * Interface to be implemented by all AsyncCommand operations.
 *
 * @param <Result> : The returning result of the operation.
 */
public interface AsyncCommand<Result> {

    /**
     * Receives the failure of the operation in place of a result.
     */
    void onError(Exception exception);

    void onSuccess(Result result);
}
