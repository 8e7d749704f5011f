/*
 * Fragment base that gives subclasses a logged attachment check, a long snackbar showing the
 * unknown_error string, and the hosting activity's application context.
 */
package com.ixmevex.animatedwidgets.common.view;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.ixmevex.weatherapp.R;

public class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";
    public boolean isAttachedToParent(){
        Log.v(TAG, "In isAttachedToParent");
        return isAdded();
    }

    public void showGenericError(){
        Log.v(TAG, "In showGenericError");
        Snackbar.make(getView(), R.string.unknown_error, Snackbar.LENGTH_LONG).show();
    }

    public Context getApplicationContext(){
        Log.v(TAG, "In getApplicationContext");
        // Call this only while the fragment is attached, because getActivity returns null once it
        // is detached.
        return this.getActivity().getApplicationContext();
    }
}
