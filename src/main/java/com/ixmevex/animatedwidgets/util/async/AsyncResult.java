package com.ixmevex.animatedwidgets.util.async;

/**
 * The outcome of an asynchronous operation: its result or the exception it failed with.
 *
 * @param <Result> : The result of the operation.
 */
public class AsyncResult<Result> {
    private final Result result;
    private final Exception exception;

    public AsyncResult(Result result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Result getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public boolean hasFailed() {
        return exception != null;
    }
}
