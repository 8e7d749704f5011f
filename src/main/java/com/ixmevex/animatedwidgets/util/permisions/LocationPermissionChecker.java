/*
 * Checks the fine location permission for one activity and runs caller-supplied commands for the
 * outcome. A caller builds it with an activity implementing OnRequestPermissionResultCallback,
 * sets commands through the chained setters, then calls execute. When the permission is held the
 * granted command runs at once; otherwise an explanation is shown, either the caller's command or
 * a default dialog whose allow button calls requestPermission. The system's answer comes back
 * through onRequestPermissionResult, which runs the granted or denied command. Because the
 * activity is held weakly, every step that needs it does nothing once the activity is gone.
 */
package com.ixmevex.animatedwidgets.util.permisions;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixmevex.animatedwidgets.util.async.SimpleCommand;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

import java.lang.ref.WeakReference;

/**
 * Class used to check if the Location Permission was granted.
 */
public class LocationPermissionChecker
        implements OnRequestPermissionResultCommand {

    private static final String TAG = "LocPChecker";

    /**
     * Held weakly so the checker does not keep a finished activity alive.
     */
    private final WeakReference<Activity> activityWeakReference;
    /**
     * Each command is optional until execute, which requires only the granted one; a null command
     * means that outcome does nothing.
     */
    private SimpleCommand executeOnPermissionGranted;
    private SimpleCommand executeOnPermissionDenied;
    private SimpleCommand executeOnShowExplanation;

    private void executeCodeForOnPermissionDenied() {
        if (executeOnPermissionDenied != null) {
            executeOnPermissionDenied.execute();
        }
    }

    private void onPermissionGranted() {
        if(executeOnPermissionGranted != null) {
            executeOnPermissionGranted.execute();
        }
    }

    /**
     * Allow leads to a system permission request and Deny runs the denied command; the dialog is
     * skipped entirely when the activity is gone.
     */
    private void onShowDefaultExplanation(){
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(R.string.location_rationale);
        alertDialogBuilder.setPositiveButton(R.string.allow,
                (dialog, which) -> requestPermission());
        DialogInterface.OnClickListener negativeListener =
                (dialog, which) -> executeCodeForOnPermissionDenied();
        alertDialogBuilder.setNegativeButton(R.string.deny, negativeListener);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * A caller-supplied explanation replaces the default dialog, so it must itself call
     * requestPermission or take the denied path if it wants either to happen.
     */
    private void onShowExplanation(){
        if(executeOnShowExplanation != null){
            executeOnShowExplanation.execute();
        }else{
            onShowDefaultExplanation();
        }
    }

    /**
     * Creates a checker for an activity that implements
     * {@link OnRequestPermissionResultCallback}.
     */
    public LocationPermissionChecker(final Activity activity) {
        // The activity must implement OnRequestPermissionResultCallback so its listener can
        // forward permission results to this checker.
        Validator.validateIsTrue(activity instanceof OnRequestPermissionResultCallback);
        this.activityWeakReference = new WeakReference<>(activity);

        OnRequestPermissionResultCallback onRequestPermissionResultCallback =
                (OnRequestPermissionResultCallback) activity;
        OnRequestPermissionResultListener onRequestPermissionResultListener =
                onRequestPermissionResultCallback.getOnRequestPermissionResultListener();
        Validator.validateNotNull(onRequestPermissionResultListener);
        onRequestPermissionResultListener.addOnRequestPermissionListener(this);
    }

    /**
     * Executes a command when permission is granted.
     * @param command the command to be executed.
     * @return the current instance.
     */
    public LocationPermissionChecker executeOnPermissionGranted(SimpleCommand command) {
        // Each setter overwrites any previous command, so the last one set wins.
        this.executeOnPermissionGranted = command;
        return this;
    }

    /**
     * Executes a command when permission is denied.
     * @param command the command to be executed.
     * @return the current instance.
     */
    public LocationPermissionChecker executeOnPermissionDenied(SimpleCommand command) {
        this.executeOnPermissionDenied = command;
        return this;
    }

    /**
     * Executes a command to show explanation when a permission is still denied
     * after a previous permission request.
     * @param command the command to be executed.
     * @return the current instance.
     */
    public LocationPermissionChecker executeOnShowExplanation(
            SimpleCommand command) {
        this.executeOnShowExplanation = command;
        return this;
    }

    /**
     * Check if a permission was granted.
     */
    public void execute() {
        // The granted command must be set before execute; the denied and explanation commands may
        // be left unset.
        Validator.validateNotNull(executeOnPermissionGranted);
        final String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }

        try{
            if (ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted();
                return;

            }
        } catch (RuntimeException e) {
            // A failed check falls through to the explanation.
        }

        // The result is not used; the explanation is always shown.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.shouldShowRequestPermissionRationale(permission);
        }

        // Reached both when the permission is not granted and when the check threw.
        onShowExplanation();
    }

    /**
     * Requests permission to access the location.
     */
    public void requestPermission(){
        Activity activity = activityWeakReference.get();
        if(activity != null) {
            // The request code sent here is the one onRequestPermissionResult maps back to decide
            // which outcome to run.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    RequestPermissionCode.
                            PERMISSION_REQUEST_ACCESS_FINE_LOCATION.toValue());
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode,
                                          final String[] permissions,
                                          final int[] grantResults) {
        RequestPermissionCode requestPermissionCode;
        // Results whose code does not map to a RequestPermissionCode belong to other requests on
        // the same listener and are ignored.
        try {
            requestPermissionCode =
                    RequestPermissionCode.toRequestPermissionCode(requestCode);
        } catch (IllegalArgumentException e) {
            return;
        }
        switch (requestPermissionCode) {
            case PERMISSION_REQUEST_ACCESS_FINE_LOCATION: {
                // An empty grantResults array counts as a denial, as does any first result other
                // than granted.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                } else {
                    if (executeOnPermissionDenied != null) {
                        executeOnPermissionDenied.execute();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
