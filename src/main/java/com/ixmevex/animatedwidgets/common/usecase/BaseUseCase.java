/*
 * Base for callback-style use cases: executeAsync wraps the subclass's execute in an AsyncTask
 * that runs it in the background. Exceptions from execute are caught there and packed into an
 * AsyncResult. onPostExecute, which runs on the main thread, then calls onSuccess or onError.
 */
package com.ixmevex.animatedwidgets.common.usecase;

import android.os.AsyncTask;
import android.util.Log;

import com.ixmevex.animatedwidgets.util.async.AsyncResult;

public abstract class BaseUseCase<Result, Param extends UseCaseParams>
        implements UseCase<Result, Param> {

    private static final String TAG = "BaseUseCase";

    protected abstract Result execute(Param param);

    @Override
    public void executeAsync(UseCaseCallback<Result> callback, Param param){
        Log.v(TAG, "execute: ");
        final UseCaseAsyncTask useCaseAsyncTask = new UseCaseAsyncTask(callback);
        // AsyncTask.execute queues on the serial executor behind other AsyncTasks, and an
        // AsyncTask instance can run only once, so a new task is built for each call.
        useCaseAsyncTask.execute(param);
    }

    private class UseCaseAsyncTask extends AsyncTask<Param, Void, AsyncResult<Result>> {

        private final static String TAG = "UseCaseAsyncTask";

        private final UseCaseCallback<Result> useCaseCallback;

        private UseCaseAsyncTask(UseCaseCallback<Result> useCaseCallback) {
            Log.v(TAG, "UseCaseAsyncTask: ");
            this.useCaseCallback = useCaseCallback;
        }

        @SafeVarargs
        @Override
        protected final AsyncResult<Result> doInBackground(Param... paramsArray) {
            try {
                // A null or empty varargs array leaves param null, so execute must cope with a
                // null argument.
                Param param = null;
                if (paramsArray != null && paramsArray.length > 0){
                    param = paramsArray[0];
                }

                final Result result = BaseUseCase.this.execute(param);

                return new AsyncResult<>(result, null);
            } catch (Exception e) {
                return new AsyncResult<>(null, e);
            }
        }

        @Override
        protected void onPostExecute(final AsyncResult<Result> result) {
            super.onPostExecute(result);
            // A null callback still runs the work, but its result or error is dropped.
            if (this.useCaseCallback == null) {
                return;
            }
            if (result.hasFailed()) {
                this.useCaseCallback.onError(result.getException());
            } else {
                this.useCaseCallback.onSuccess(result.getResult());
            }
        }

    }

}
