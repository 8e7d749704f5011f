/*
 * Runs a background command for a fragment through FragmentAsynchronousTask and passes the result
 * or exception to optional callbacks, together with the fragment. A Builder collects the fragment,
 * the required background command and optional success and error commands. build() copies these
 * into final fields, and execute() wraps them in an anonymous FragmentAsynchronousTask and starts
 * it. The fragment is held only weakly. FragmentAsynchronousTask skips the callbacks when the
 * fragment has been collected or is no longer added.
 */
package com.ixmevex.animatedwidgets.util.async;

import com.ixmevex.animatedwidgets.common.view.BaseFragment;

import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.lang.ref.WeakReference;

/**
 * Class to provide a callback-based solution to asynchronous communication from Fragments.
 * This class passes the results and errors of asynchronous tasks to the given callbacks.
 */
public class SimpleFragmentAsyncTask<Result, Fragment extends BaseFragment> {

    private static final String TAG = "SimpleFragmentAsyncTask";
    private final WeakReference<Fragment> fragmentWeakReference;
    private final ReturnCommand<Result> executeInBackgroundCommand;
    /**
     * Both callback fields may be null, because the builder leaves them unset unless they are
     * given.
     */
    private final VoidCommand<Result, Fragment> onSuccessCommand;
    private final VoidCommand<Exception, Fragment> onErrorCommand;

    private SimpleFragmentAsyncTask(Builder<Result, Fragment> builder) {
        Validator.validateNotNull(builder);
        this.fragmentWeakReference = new WeakReference<>(builder.parentFragment);
        this.executeInBackgroundCommand = builder.executeInBackground;
        this.onSuccessCommand = builder.onSuccess;
        this.onErrorCommand = builder.onError;
    }

    /**
     * Each call creates and starts a new task, so calling twice runs the background command twice.
     */
    public void execute() {
        Fragment fragment = fragmentWeakReference.get();
        // If the fragment has already been collected, nothing runs and no callback fires.
        if (fragment == null) {
            return;
        }

        FragmentAsynchronousTask<Result, Fragment> asynchronousTask =
                new FragmentAsynchronousTask<Result, Fragment>(fragment) {

                    @Override
                    public Result executeInBackground() {
                        // Runs inside AsyncTask.doInBackground. Any exception it throws becomes
                        // the AsyncResult error and is routed to onError.
                        return executeInBackgroundCommand.execute();
                    }

                    @Override
                    public void onError(Exception exception) {
                        // Replaces the default error snackbar. With no onError command set, the
                        // default error handling is used.
                        if (onErrorCommand != null) {
                            // getParentFragment throws WeakReferenceNullException if the fragment
                            // has gone or is detached; onPostExecute catches it, so the callback
                            // is skipped.
                            onErrorCommand.execute(exception, getParentFragment());
                        } else {
                            super.onError(exception);
                        }
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // With no success command, the result is discarded.
                        if (onSuccessCommand != null) {
                            onSuccessCommand.execute(result, getParentFragment());
                        }
                    }
                };
        asynchronousTask.execute();
    }

    public static class Builder<Result, ParentFragment extends BaseFragment> {

        private final ReturnCommand<Result> executeInBackground;
        private VoidCommand<Result, ParentFragment> onSuccess;
        private VoidCommand<Exception, ParentFragment> onError;
        private final ParentFragment parentFragment;

        /**
         * Only the fragment and the background command are required; both are checked for null.
         */
        public Builder(ParentFragment parentFragment, ReturnCommand<Result> executeInBackground) {
            Validator.validateNotNull(executeInBackground);
            Validator.validateNotNull(parentFragment);

            this.executeInBackground = executeInBackground;
            this.parentFragment = parentFragment;
        }

        public Builder(ParentFragment parentFragment, ReturnCommand<Result> executeInBackground,
                       VoidCommand<Result, ParentFragment> onSuccess) {
            this(parentFragment, executeInBackground);
            Validator.validateNotNull(onSuccess);
            this.onSuccess = onSuccess;
        }

        /**
         * The builder keeps a strong reference to the fragment until the builder itself is
         * dropped.
         */
        public SimpleFragmentAsyncTask build() {
            return new SimpleFragmentAsyncTask<Result, ParentFragment>(this);
        }

        /**
         * Returns the builder for chaining; passing null is rejected.
         */
        public Builder onError(VoidCommand<Exception, ParentFragment> onError) {
            Validator.validateNotNull(onError);
            this.onError = onError;
            return this;
        }

        public Builder onSuccess(VoidCommand<Result, ParentFragment> onSuccess) {
            Validator.validateNotNull(onSuccess);
            this.onSuccess = onSuccess;
            return this;
        }
    }
}
