package com.ixmevex.animatedwidgets.common.usecase;

/**
 * BaseUseCase invokes exactly one of these per run, from onPostExecute, and only when a callback
 * was supplied.
 */
public interface UseCaseCallback<Result> {
    /**
     * Will be called if the use case was executed successfully
     *
     * @param result The result the use case returns
     */
    void onSuccess(final Result result);

    /**
     * Will be called if an exception is thrown during the execution of the use case
     *
     * @param e The exception that occured during the use case execution
     */
    void onError(final Exception e);
}
