/*
 * Base for parameterless use cases: executeAsync runs the subclass's execute through Tasks.call on
 * the chosen executor. The Task it returns completes with execute's value or fails with its
 * exception.
 */
package com.ixmevex.animatedwidgets.common.usecase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.common.threading.ThreadingInjection;
import com.ixmevex.animatedwidgets.util.validation.Assertion;

import java.util.concurrent.Executor;

public abstract class BaseUseWithTask<Result> implements UseCaseWithTask<Result> {

    private final Executor executor;

    /**
     * With no executor given, work goes to AsyncTask.SERIAL_EXECUTOR via AppExecutors and shares
     * that queue with other AsyncTasks.
     */
    protected BaseUseWithTask() {
        this.executor = ThreadingInjection.provideAppExecutors().getAppSerialExecutor();
    }

    protected BaseUseWithTask(final Executor executor) {
        Assertion.assertNotNull(executor, "executor");

        this.executor = executor;
    }

    protected abstract Result execute();

    @Override
    public Task<Result> executeAsync() {
        return Tasks.call(this.executor, () -> execute());
    }
}
