/*
 * Shows the screen for a location that could not be obtained because of a play services error, and
 * passes the failure to its view and presenter. newInstance puts the connection result's error
 * code and resolution intent into the arguments; onCreate reads them back into fields;
 * setupLocationPermissionViewAndPresenter passes those fields to the view it builds. A successful
 * result for the fix request makes the presenter reload weather data.
 */
package com.ixmevex.animatedwidgets.activities.common.errorfragments.playserviceslocationerror;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.ActivityRequestCode;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.util.BaseErrorFragment;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * This fragment is visible when a location could not be obtained because of an issue with
 * play services of the phone.
 */
public class PlayServicesLocationErrorFragment extends BaseErrorFragment<PlayServicesLocationErrorContract.Presenter> {
  private static final String TAG = PlayServicesLocationErrorFragment.class.getSimpleName();

  /**
   * Argument keys: newInstance writes under them and onCreate reads from them, so both sides must
   * use the same strings.
   */
  private static final String ERROR_CODE_ARGUMENTS = "errorCode";
  private static final String RESOLUTION_PENDING_INTENT_ARGUMENTS = "resolutionPendingIntent";
  /**
   * Fallback error code when no connection result was given; the view hides its fix button when it
   * sees this value.
   */
  public static final int INVALID_ERROR_CODE = -1111;

  private int errorCode;
  private PendingIntent resolution;

  /**
   * Uses errorCode and resolution, so these must already be filled by onCreate when this runs.
   */
  @Override
  protected void setupLocationPermissionViewAndPresenter(View view) {
    Log.v(TAG, "setupLocationPermissionViewAndPresenter: ");
    final PlayServicesLocationErrorContract.View playServicesLocationErrorView =
            PlayServicesLocationErrorInjection.provideView(view,
                    getActivity().getApplicationContext(),
                    this.weatherAppBackgroundColorTheme,
                    this.errorCode,
                    this.resolution,
                    this);
    // The presenter's constructor calls setPresenter on the view, which links the view's buttons
    // to it.
    this.presenter = PlayServicesLocationErrorInjection.providePresenter(playServicesLocationErrorView, this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If newInstance got a null connection result, no code was stored and this yields
    // INVALID_ERROR_CODE.
    this.errorCode = getArguments().getInt(ERROR_CODE_ARGUMENTS, INVALID_ERROR_CODE);
    // Null when the connection result had no resolution; the view then shows a toast in place of
    // starting one.
    this.resolution = getArguments().getParcelable(RESOLUTION_PENDING_INTENT_ARGUMENTS);
  }

  /**
   * Return a new instance of {@linkplain PlayServicesLocationErrorFragment}.
   *
   * @param weatherAppBackgroundColorTheme the {@link WeatherAppBackgroundColorTheme} for this View.
   * @param connectionResult               the connection result.
   * @return a new instance of {@linkplain PlayServicesLocationErrorFragment}.
   */
  public static PlayServicesLocationErrorFragment newInstance(
          final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme,
          final ConnectionResult connectionResult) {

    Log.v(TAG, "newInstance: ");
    Validator.validateNotNull(weatherAppBackgroundColorTheme, "weatherAppBackgroundColorTheme");
    final PlayServicesLocationErrorFragment result = new PlayServicesLocationErrorFragment();

    final Bundle bundle = new Bundle();
    // A null result leaves the bundle without either key, so the fragment falls back to the
    // defaults read in onCreate.
    if (connectionResult != null) {
      if (connectionResult.getResolution() != null) {
        bundle.putParcelable(
                RESOLUTION_PENDING_INTENT_ARGUMENTS,
                connectionResult.getResolution());
      }

      bundle.putInt(ERROR_CODE_ARGUMENTS, connectionResult.getErrorCode());
    }

    return
            (PlayServicesLocationErrorFragment) BaseErrorFragment.newInstance(
                    weatherAppBackgroundColorTheme,
                    result,
                    bundle);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.v(TAG, "In onActivityResult requestCode: + "
            + requestCode + "resultCode: " + resultCode);

    boolean activityResultConsumed = false;

    // FIX_PLAY_SERVICES is the request code the view uses when it starts the resolution, so
    // RESULT_OK here means the user fixed the error.
    if (resultCode == Activity.RESULT_OK
            && requestCode == ActivityRequestCode.FIX_PLAY_SERVICES.toValue()) {
      this.presenter.loadWeatherData();
      activityResultConsumed = true;
    }

    // Only results this method did not handle go on to the base class.
    if (!activityResultConsumed) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_play_services_location_error;
  }
}
