package com.ixmevex.animatedwidgets.util.async;

/**
 * Command which returns a result, e.g. the work run in the background by an asynchronous task.
 *
 * @param <Result> : The result of the command.
 */
public interface ReturnCommand<Result> {
    Result execute();
}
