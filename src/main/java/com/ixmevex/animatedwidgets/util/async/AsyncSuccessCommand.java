package com.ixmevex.animatedwidgets.util.async;

/**
 * Interface to be implemented by the code which wants to be executed inside an asynchronous task
 * when is successfully executed.
 *
 * @param <Result> : The result of the command.
 */
public interface AsyncSuccessCommand<Result> {
    /**
     * Receives the value produced by the asynchronous work.
     */
    void onSuccess(Result result);
}
