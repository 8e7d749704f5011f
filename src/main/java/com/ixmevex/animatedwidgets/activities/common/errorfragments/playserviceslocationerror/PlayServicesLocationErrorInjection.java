package com.ixmevex.animatedwidgets.activities.common.errorfragments.playserviceslocationerror;

import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.CommonInjection;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Builds the view and the presenter for the play services location error screen.
 */
class PlayServicesLocationErrorInjection {
  /**
   * Both factories reject null collaborators up front, so a missing dependency fails here rather
   * than on a later click.
   */
  private static final String TAG = PlayServicesLocationErrorInjection.class.getSimpleName();

  /**
   * This method provides the {@linkplain PlayServicesLocationErrorContract.View} for the
   * play services location error view.
   * @param rootView the root view.
   * @param applicationContext the application context.
   * @param weatherAppBackgroundColorTheme the {@link WeatherAppBackgroundColorTheme} for this View.
   * @param errorCode the play services error code.
   * @param resolution the pending intent that resolves the error, if any.
   * @param fragment the fragment where this view will be shown. This is required to ask the user
   *                 to fix the play services error.
   * @return the {@linkplain PlayServicesLocationErrorContract.View} for the play services location error view.
   */
  static PlayServicesLocationErrorContract.View provideView(
          final View rootView,
          final Context applicationContext,
          final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme,
          final int errorCode,
          final PendingIntent resolution,
          final Fragment fragment) {
    Log.v(TAG, "provideView: ");

    // errorCode and resolution are not checked: INVALID_ERROR_CODE and a null resolution are both
    // valid input that the view handles.
    Validator.validateNotNull(rootView, "rootView");
    Validator.validateNotNull(applicationContext, "applicationContext");
    Validator.validateNotNull(weatherAppBackgroundColorTheme, "weatherAppBackgroundColorTheme");
    Validator.validateNotNull(fragment, "fragment");

    // The card drawable is built from the application context, so the view holds no reference to
    // the activity through it.
    return new PlayServicesLocationErrorView(
            rootView,
            applicationContext,
            CommonInjection.provideWeatherConditionDrawable(applicationContext),
            weatherAppBackgroundColorTheme,
            errorCode,
            resolution,
            fragment);
  }

  /**
   * Provides the {@linkplain PlayServicesLocationErrorContract.Presenter} for the play services location error view.
   * @param view the play services location error view.
   * @param parentFragment the parent fragment.
   * @return the {@linkplain PlayServicesLocationErrorContract.Presenter} for the play services location error view.
   */
  static PlayServicesLocationErrorContract.Presenter providePresenter(
          final PlayServicesLocationErrorContract.View view,
          final Fragment parentFragment) {
    Log.v(TAG, "providePresenter: ");
    // The view must exist first, because the presenter's constructor registers itself with it
    // through setPresenter.
    Validator.validateNotNull(view, "view");
    Validator.validateNotNull(parentFragment, "parentFragment");
    return new PlayServicesLocationErrorPresenter(view, parentFragment);
  }
}
