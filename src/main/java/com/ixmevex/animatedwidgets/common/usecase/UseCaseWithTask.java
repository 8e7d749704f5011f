/*
 * Contract for parameterless use cases that return a Play Services Task, implemented by
 * BaseUseWithTask.
 */
package com.ixmevex.animatedwidgets.common.usecase;

import com.google.android.gms.tasks.Task;

public interface UseCaseWithTask<Result> {
    Task<Result> executeAsync();
}
