/*
 * Fetches the device's last known location from Play services as a blocking call and turns every
 * failure into one of the widget's own exceptions. getLastLocation checks the permission, starts
 * the fused-client task and waits up to 30 seconds for it. A null location triggers
 * checkLocationProviders, which checks the location settings for a high-accuracy request to decide
 * which exception to throw. handleExecutionException is shared by both waiting paths: it returns a
 * Status only for a resolvable cause and throws otherwise. Tasks.await throws
 * IllegalStateException on the main thread, so the public methods must run on a worker thread.
 */
package com.ixmevex.animatedwidgets.util.location;

import android.content.Context;
import android.location.Location;

import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.exceptions.AnimatedWidgetException;
import com.ixmevex.animatedwidgets.util.exceptions.NoAvailableLocationProvidersException;
import com.ixmevex.animatedwidgets.util.exceptions.NoLocationFoundException;
import com.ixmevex.animatedwidgets.util.exceptions.places.LocationPermissionDeniedException;
import com.ixmevex.animatedwidgets.util.permisions.PermissionUtil;
import com.ixmevex.animatedwidgets.util.validator.Assertion;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A wrapper for the FusedLocationProviderClient class.
 * The FusedLocationProviderClient is used to obtain the last location from the google play
 * services.
 */
public class PlayServicesLocationClientUtil {
    public static final String TAG = PlayServicesLocationClientUtil.class.getSimpleName();
    private final PermissionUtil permissionUtil;
    /**
     * Checks whether the device settings satisfy a high-accuracy request; used only through
     * getLastLocationSettings.
     */
    private final SettingsClient settingsClient;
    private final FusedLocationProviderClient fusedLocationClient;

    /**
     * Creates an instance of FusedLocationProviderClient util.
     * @param context the context.
     * @param permissionUtil an instance of the permission util.
     */
    public PlayServicesLocationClientUtil(
            final Context context,
            final PermissionUtil permissionUtil){
        this.permissionUtil = permissionUtil;
        // Both clients are built once from the context and reused by every call on this instance.
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        this.settingsClient = LocationServices.getSettingsClient(context);
    }

    /**
     * Gets the last location. Note: this method is blocking.
     * @return the last location.
     */
    public Location getLastLocation(){
        // The permission is checked before any task is started, so a missing permission is
        // reported as LocationPermissionDeniedException rather than as a failed task.
        if(!permissionUtil.isLocationPermissionGranted()){
            throw new LocationPermissionDeniedException("The location permission is not granted");
        }

        Task<Location> task ;
        try {
            task = fusedLocationClient.getLastLocation();
        }catch (final IllegalStateException ex){
            throw new NoLocationFoundException("No location found", ex);
        }catch (final SecurityException ex){
            throw new LocationPermissionDeniedException("The location permission is not granted",ex);
        }

        try {
            // The value returned by await is ignored; the outcome is read back from the task below
            // once it has completed.
            Tasks.await(task, 30L, TimeUnit.SECONDS);
        } catch (final ExecutionException ex){
            final Status status = handleExecutionException(ex);
            throw new NoAvailableLocationProvidersException(status.getStatusMessage(), status);
        } catch (final TimeoutException | InterruptedException ex) {
            throw new NoLocationFoundException("No location found", ex);
        }

        if (task.isSuccessful()) {
            final Location lastLocation = task.getResult();
            if(lastLocation == null){
                // checkLocationProviders never returns normally, so the return below is only
                // reached with a non-null location.
                checkLocationProviders();
            }
            return lastLocation;
        } else {
            final Exception ex = task.getException();
            if(ex == null) {
                // A task that failed without recording an exception still has to be reported, so
                // it becomes a plain NoLocationFoundException.
                throw new NoLocationFoundException("No location found");
            }else {
                throw getLastLocationApplicationException(ex);
            }
        }
    }

    /**
     * Gets the status of the location settings.
     * @return the status of the location settings.
     */
    public Status getLocationSettingsStatus(){
        // Unlike getLastLocation, failures of the settings check are returned as a Status rather
        // than thrown; only timeouts, interrupts and non-API causes throw.
        final Task<LocationSettingsResponse> task = getLastLocationSettings();
        try {
            Tasks.await(task, 30L, TimeUnit.SECONDS);
        } catch (final ExecutionException ex){
            final Throwable cause = ex.getCause();
            // A non-resolvable ApiException becomes a Status with its code and message and no
            // resolution. A resolvable one goes through handleExecutionException, which keeps its
            // resolution. Any other cause makes that method throw.
            if (cause instanceof ApiException && !(cause instanceof ResolvableApiException)) {
                final ApiException apiException = (ApiException) cause;
                return new Status(apiException.getStatusCode(), apiException.getStatusMessage());
            }
            return handleExecutionException(ex);
        } catch (final TimeoutException | InterruptedException ex) {
            throw new NoLocationFoundException("No location found", ex);
        }

        if (task.isSuccessful()) {
            // A successful check maps to CommonStatusCodes.SUCCESS with no message, which makes
            // isSuccess true for callers such as checkLocationProviders.
            return new Status(CommonStatusCodes.SUCCESS, null);
        } else {
            final Exception ex = task.getException();
            if(ex == null) {
                // No exception on a failed task gives a generic ERROR status instead of null.
                return new Status(CommonStatusCodes.ERROR, null);
            }

            final ApiException exception = (ApiException)ex;
            return new Status(exception.getStatusCode(), exception.getStatusMessage());
        }
    }

    private void requestLocationSingleUpdate(){
        final LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        if(!permissionUtil.isLocationPermissionGranted()){
            throw new LocationPermissionDeniedException("The location permission is not granted");
        }

        try {
            // Updates go to the callback on the main looper, so it runs on the UI thread whatever
            // thread made the request.
            fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    new LocationCallback() {
                        @Override
                        public void onLocationResult(final LocationResult locationResult) {
                            super.onLocationResult(locationResult);
                        }
                    },
                    Looper.getMainLooper());
        }catch (final SecurityException ex){
            throw new LocationPermissionDeniedException("The location permission is not granted", ex);
        }
    }

    private Status handleExecutionException(final ExecutionException ex){
        // A cause that is not a ResolvableApiException cannot be turned into a Status, so this throws instead
        // of returning.
        Assertion.assertNotNull(ex, "ex");
        // A null cause also fails the instanceof test, so an ExecutionException without a cause
        // throws NoLocationFoundException with a null cause.
        final Throwable cause = ex.getCause();
        if(!(cause instanceof ResolvableApiException)) {
            throw new NoLocationFoundException("No location found", cause);
        }else{
            final ApiException exception = (ResolvableApiException) cause;
            // The three-argument Status keeps the resolution PendingIntent, so the returned Status
            // holds what is needed to resolve the settings problem.
            return new Status(exception.getStatusCode(), exception.getStatusMessage(),
                    ((ResolvableApiException) exception).getResolution());
        }
    }

    /**
     * Called only when the last location is null. A failing settings status gives
     * NoAvailableLocationProvidersException carrying that status. A successful one means the
     * providers are enabled but no fix exists yet, so NoLocationFoundException is thrown.
     */
    private void checkLocationProviders(){
        final Status status = getLocationSettingsStatus();
        if(!status.isSuccess()){
            throw new NoAvailableLocationProvidersException("No available location providers.", status);
        }

        throw new NoLocationFoundException("No location found");
    }

    private AnimatedWidgetException getLastLocationApplicationException(final Exception ex){
        // Only an ApiException whose status is not a success becomes NoAvailableLocationProvidersException.
        // Every other exception, including an ApiException carrying a success status, becomes
        // NoLocationFoundException wrapping the original.
        if(ex instanceof ApiException){
            final ApiException apiException = (ApiException) ex;
            final Status status = new Status(apiException.getStatusCode(), apiException.getStatusMessage());
            if(!status.isSuccess()){
                return new NoAvailableLocationProvidersException("No available location providers.", status);
            }
        }
        return new NoLocationFoundException("No location found", ex);
    }

    private Task<LocationSettingsResponse> getLastLocationSettings(){
        // Settings are checked against a single high-accuracy request. A device with only coarse
        // or battery-saving location enabled can therefore report a non-success status.
        final LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        final ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(locationRequest);
        final LocationSettingsRequest locationRequests =
                new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();

        return settingsClient.checkLocationSettings(locationRequests);
    }
}
