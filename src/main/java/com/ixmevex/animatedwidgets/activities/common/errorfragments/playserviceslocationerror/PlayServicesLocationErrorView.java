package com.ixmevex.animatedwidgets.activities.common.errorfragments.playserviceslocationerror;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.ActivityRequestCode;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

import java.lang.ref.WeakReference;

/**
 * Representation of a location error view, which has a location image as well as two buttons
 * to let the user choose a location or fix the play services error.
 */
class PlayServicesLocationErrorView implements PlayServicesLocationErrorContract.View {

  private static final String TAG = PlayServicesLocationErrorView.class.getSimpleName();

  private final WeatherConditionDrawable weatherConditionDrawable;
  private final Button chooseLocation;
  private final Button fix;
  private final ImageView gpsLocationImage;
  private final Context appContext;
  /**
   * Held weakly, so get() may return null once the fragment is gone; showFixPlayServices checks
   * for that.
   */
  private final WeakReference<Fragment> fragmentWeakReference;
  private final PendingIntent resolution;
  private final int errorCode;
  private final View backgroundLayout;
  private PlayServicesLocationErrorContract.Presenter presenter;

  /**
   * Instantiates a new instance of this class.
   *
   * @param rootView                 the root view that holds the layout of this view.
   * @param appContext               The application context.
   * @param weatherConditionDrawable The {@link WeatherConditionDrawable} required to create the card.
   * @param colorTheme               the {@link WeatherAppBackgroundColorTheme} for this View.
   * @param errorCode                the play services error code.
   * @param resolution               the pending intent that resolves the error, if any.
   * @param fragment                 the fragment where this view will be shown. This is required to ask the user
   *                                 to fix the play services error.
   */
  PlayServicesLocationErrorView(
          final View rootView,
          final Context appContext,
          final WeatherConditionDrawable weatherConditionDrawable,
          final WeatherAppBackgroundColorTheme colorTheme,
          final int errorCode,
          final PendingIntent resolution,
          final Fragment fragment) {
    Log.v(TAG, "NoLocationViewManager()");

    Validator.validateNotNull(rootView, "rootView");
    Validator.validateNotNull(appContext, "appContext");
    Validator.validateNotNull(weatherConditionDrawable, "weatherConditionDrawable");
    Validator.validateNotNull(colorTheme, "colorTheme");
    Validator.validateNotNull(fragment, "fragment");

    this.fragmentWeakReference = new WeakReference<>(fragment);
    this.appContext = appContext;

    this.gpsLocationImage = (ImageView) rootView.findViewById(R.id.gps_location_image);
    this.chooseLocation = (Button) rootView.findViewById(R.id.choose_location);
    this.fix = (Button) rootView.findViewById(R.id.fix);
    this.errorCode = errorCode;
    this.resolution = resolution;
    // With no error code there is nothing to resolve, so the fix button is hidden. INVISIBLE keeps
    // its space in the layout, so the other views do not shift.
    if (this.errorCode == PlayServicesLocationErrorFragment.INVALID_ERROR_CODE) {
      this.fix.setVisibility(View.INVISIBLE);
    }

    this.weatherConditionDrawable = weatherConditionDrawable;
    this.backgroundLayout = rootView.findViewById(R.id.location_error_layout);

    // Needs backgroundLayout and weatherConditionDrawable, so it must stay after both are
    // assigned.
    setTheme(colorTheme);

    // The choose-location listener calls the presenter, which is only set later through
    // setPresenter.
    setupEvents();
  }

  public void setTheme(WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme) {
    Log.v(TAG, "addBackgroundColor: ");
    Validator.validateNotNull(weatherAppBackgroundColorTheme);

    this.backgroundLayout.setBackground(
            this.weatherConditionDrawable.makeCardDrawable(weatherAppBackgroundColorTheme));
  }

  private void showFixPlayServices() {
    // The original ConnectionResult is not kept. It is rebuilt from the code and intent stored in
    // the fragment arguments, and hasResolution is false when resolution is null.
    ConnectionResult connectionResult = new ConnectionResult(errorCode, resolution);
    boolean gotResolution = connectionResult.hasResolution();
    if (gotResolution) {
      try {
        Fragment fragment = fragmentWeakReference.get();
        // If the fragment is gone, nothing is started and no message is shown.
        if (fragment != null) {
          // The outcome is reported under FIX_PLAY_SERVICES, which
          // PlayServicesLocationErrorFragment.onActivityResult checks for before reloading the
          // weather.
          connectionResult.startResolutionForResult(
                  fragment.getActivity(),
                  ActivityRequestCode.FIX_PLAY_SERVICES.toValue());
        }
      } catch (IntentSender.SendIntentException e) {
        Log.e(TAG, "Could not start the dialog with resolution.", e);
        Toast.makeText(
                this.appContext,
                this.appContext.getString(R.string.could_not_start_resolution),
                Toast.LENGTH_LONG).show();
      }
    } else {
      // The same message as when the resolution intent fails to start, so both failures look alike
      // to the user.
      Toast.makeText(
              this.appContext,
              this.appContext.getString(R.string.could_not_start_resolution),
              Toast.LENGTH_LONG).show();
    }
  }

  private void setupEvents() {
    Log.v(TAG, "setupEvents: ");

    this.chooseLocation.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.showSearchLocation();
      }
    });

    this.fix.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showFixPlayServices();
      }
    });
  }

  @Override
  public void setPresenter(BasePresenter presenter) {
    Log.v(TAG, "setPresenter: ");
    // Throws ClassCastException if a presenter of any other type is passed.
    this.presenter = (PlayServicesLocationErrorContract.Presenter) presenter;
  }

  private void setGpsImageColor(){
    Log.v(TAG, "setGpsImageColor: ");
    int color = ContextCompat.getColor(appContext, R.color.error_icons);
    // SRC_ATOP tints only the opaque pixels, so the icon keeps its shape and transparent areas
    // stay clear.
    gpsLocationImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
  }

  @Override
  public void showLocationErrorView() {
    Log.v(TAG, "showLocationErrorView: ");
    // Called from the presenter's start(). The icon keeps its layout color until then.
    setGpsImageColor();
  }
}
