/*
 * Base for one-parameter use cases that return a Play Services Task: executeAsync checks the
 * parameter and submits execute to the executor. If no executor is given, it uses the app serial
 * executor.
 */
package com.ixmevex.animatedwidgets.common.usecase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.common.threading.ThreadingInjection;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.concurrent.Executor;

public abstract class BaseUseCaseWithParam<Param, Result> {

    private final Executor executor;

    protected BaseUseCaseWithParam() {
        this.executor = ThreadingInjection.provideAppExecutors().getAppSerialExecutor();
    }

    protected BaseUseCaseWithParam(final Executor executor) {
        Validator.validateNotNull(executor, "executor");

        this.executor = executor;
    }

    protected abstract Result execute(final Param parameter);

    public Task<Result> executeAsync(final Param parameter) {
        Validator.validateNotNull(parameter, "parameter");

        // If execute throws, the returned Task fails with that exception instead of the exception
        // reaching the caller.
        return Tasks.call(this.executor, () -> execute(parameter));
    }
}
