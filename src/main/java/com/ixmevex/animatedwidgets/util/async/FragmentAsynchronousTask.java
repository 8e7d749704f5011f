package com.ixmevex.animatedwidgets.util.async;

import android.os.AsyncTask;

import com.ixmevex.animatedwidgets.common.view.BaseFragment;

import com.ixmevex.animatedwidgets.util.exceptions.WeakReferenceNullException;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.lang.ref.WeakReference;

/**
 * Class to run a task in the background on behalf of a Fragment and to deliver
 * its result or error back to that Fragment.
 *
 * @param <Result>       : The type of the result that should be return from this asynchronous.
 *                       task.
 * @param <Fragment> : The fragment which will be passed to the constructor
 */
public abstract class FragmentAsynchronousTask<Result, Fragment extends BaseFragment> {

    private static final String TAG = "FragmentAsynchronousTask";
    /**
     * Only a weak reference is kept, so a pending task never keeps the fragment alive.
     */
    private final WeakReference<Fragment> parentFragmentWeakReference;

    /**
     * FragmentAsynchronousTask constructor.
     *
     * @param parentFragment : a Fragment where is being used.
     */
    public FragmentAsynchronousTask(Fragment parentFragment) {

        // Null is rejected here, but later lookups can still fail once the fragment is collected.
        Validator.validateNotNull(parentFragment);
        this.parentFragmentWeakReference = new WeakReference<>(parentFragment);
    }

    /**
     * This is the method responsible to execute the asynchronous task.
     */
    public void execute() {
        // A fresh AsyncTask is made per call because an AsyncTask instance can run only once. Each
        // call reruns executeInBackground.
        FragmentAsyncTask task = new FragmentAsyncTask();
        task.execute();
    }

    /**
     * Method responsible to run in an asynchronous way.
     *
     * @return a Result.
     */
    protected abstract Result executeInBackground();

    /**
     * This method should get the parent fragment of the asynchronous task.
     *
     * @return a Fragment.
     */
    public Fragment getParentFragment() {
        // Throws WeakReferenceNullException both when the fragment is collected and when it is no
        // longer added.
        Fragment parentFragment = getReference(parentFragmentWeakReference);
        if (!parentFragment.isAdded()) {
            throw new WeakReferenceNullException("The fragment is not attached to the activity.");
        }
        return parentFragment;
    }

    /**
     * Method to get a reference. Throws an exception of type
     * WeakReferenceNullException if this weak
     * reference was cleared.
     *
     * @param weakReference : The weak reference.
     * @return : The reference.
     */
    public <R> R getReference(WeakReference<R> weakReference) {
        R reference = weakReference.get();
        if (reference == null) {
            throw new WeakReferenceNullException("The weak reference was disposed.");
        }
        return reference;
    }

    /**
     * Method to be override in case that any unhandled error will happen in the executeInBackground
     * method of FragmentAsynchronousTask. By default it shows an unknown error snackbar.
     *
     * @param exception - the occurred error.
     */
    public void onError(Exception exception) {
        // Runs from onPostExecute. If the fragment is gone, the exception from getParentFragment
        // is caught there and no snackbar is shown.
        getParentFragment().showGenericError();
    }

    /**
     * Method to be overriden to tell what to do when a task has performed successfully.
     *
     * @param result the result for the object that should be return in case of success.
     */
    protected abstract void onSuccess(Result result);

    /**
     * Asynchronous task to be run from a Fragment.
     */
    public class FragmentAsyncTask extends AsyncTask<Void, Void, AsyncResult<Result>> {

        private FragmentAsyncTask() {
        }

        @Override
        public AsyncResult<Result> doInBackground(Void... params) {
            try {
                // A cleared reference throws here and ends in the catch below with a null result.
                Fragment fragment = getReference(parentFragmentWeakReference);

                // Skips the background work when the fragment is already detached. Null tells
                // onPostExecute to deliver nothing.
                if (!fragment.isAdded()) {
                    //The fragment has been detached from the activity.
                    return null;
                }

                Result result = executeInBackground();

                return new AsyncResult<>(result, null);
            } catch (WeakReferenceNullException e) {
                e.getMessage();
                return null;
            } catch (Exception e) {
                // Any other failure is carried back to the main thread and reported through
                // onError, instead of escaping the worker thread.
                return new AsyncResult<>(null, e);
            }
        }

        @Override
        public void onPostExecute(AsyncResult<Result> asyncResult) {
            super.onPostExecute(asyncResult);
            // Null means the fragment was gone or detached before the work ran, so neither
            // callback is called.
            if (asyncResult == null) {
                return;
            }

            try {

                // Throws if the fragment was collected while the work ran, which skips both
                // callbacks.
                Fragment fragment = getReference(parentFragmentWeakReference);

                // Exactly one of onError or onSuccess runs. A WeakReferenceNullException thrown
                // inside them, such as from getParentFragment, is swallowed; other exceptions
                // propagate.
                if (asyncResult.hasFailed()) {
                    onError(asyncResult.getException());
                } else {
                    onSuccess(asyncResult.getResult());
                }
            } catch (WeakReferenceNullException e) {
                e.getMessage();
            }
        }
    }
}
