/*
 * Checks the fine-location permission against the stored context and opens this app's system
 * details settings page. isLocationPermissionDeniedWithNeverAskAgain calls
 * isLocationPermissionGranted first and only asks the activity about a rationale when the
 * permission is missing. Both startAppDetailsActivity overloads build the same settings intent and
 * start it with the APP_DETAILS_SETTINGS request code.
 */
package com.ixmevex.animatedwidgets.util.permisions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.common.ActivityRequestCode;

public class PermissionUtil {

    private static final String TAG = PermissionUtil.class.getSimpleName();

    private final Context applicationContext;

    public PermissionUtil(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * When the permission is missing, the result is the negation of
     * shouldShowRequestPermissionRationale, and below API 23 the short-circuit skips that call and
     * yields true. Example: API 30 with rationale false gives true. The platform also reports no
     * rationale before the first request, so true does not by itself separate "never asked" from
     * "never ask again".
     */
    public boolean isLocationPermissionDeniedWithNeverAskAgain(Activity activity){
        boolean isLocationPermissionDeniedWithNeverAskAgain = true;

        if(!isLocationPermissionGranted()){

            // The permission rationale only exists on API 23 and above.
            isLocationPermissionDeniedWithNeverAskAgain =
                        !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && activity.shouldShowRequestPermissionRationale(
                                        Manifest.permission.ACCESS_FINE_LOCATION));

        }

        return isLocationPermissionDeniedWithNeverAskAgain;
    }

    /**
     * Uses the context passed at construction, so the answer does not depend on which activity
     * asks.
     */
    public boolean isLocationPermissionGranted(){
        return ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The package URI selects which app's details page opens. NO_HISTORY and EXCLUDE_FROM_RECENTS
     * keep the settings screen out of the back stack and the recents list.
     */
    public void startAppDetailsActivity(Activity activity){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The result comes back with APP_DETAILS_SETTINGS in this activity's onActivityResult.
        activity.startActivityForResult(intent, ActivityRequestCode.APP_DETAILS_SETTINGS.toValue());
    }

    public void startAppDetailsActivity(Fragment fragment){
        // A detached fragment has no activity to read the package name from, so the call does
        // nothing.
        if(!fragment.isAdded()){
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Starting through the fragment routes the APP_DETAILS_SETTINGS result to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, ActivityRequestCode.APP_DETAILS_SETTINGS.toValue());
    }
}
