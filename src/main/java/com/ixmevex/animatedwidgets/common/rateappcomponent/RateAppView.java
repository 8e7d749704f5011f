/*
 * View half of the rating dialog: it paints the dialog background from the weather theme and wires
 * the two buttons. "Not now" only dismisses the dialog, while "rate" records the rating through
 * the presenter, opens the app's store page and then dismisses. The fragment is kept so the store
 * intent can be started from its current activity.
 */
package com.ixmevex.animatedwidgets.common.rateappcomponent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

class RateAppView implements RateAppContract.View {
    private static final String TAG = "RateAppView";
    private final RateAppDialogFragment rateAppDialogFragment;
    private RateAppContract.Presenter presenter;

    /**
     * Tries the store app's details page first and falls back to the web page when no activity
     * handles the store link.
     */
    private void startPlayStoreRatingForApp() {
        final Uri uri = Uri.parse("market://details?id=com.ixmevex.weatherapp");
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // On API 21 and later, the store opens as a separate document task, and NO_HISTORY keeps
        // it out of the back stack once the user leaves it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }

        final Activity activity = rateAppDialogFragment.getActivity();
        // The fragment may already be detached, in which case there is no activity to launch from.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.i(TAG, "Activity is null or is finishing");
            return;
        }

        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.ixmevex.weatherapp")));
        }
    }


    RateAppView(@NonNull final View rootView, final RateAppDialogFragment rateAppDialogFragment,
                @NonNull final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme,
                @NonNull final WeatherConditionDrawable weatherConditionDrawable) {
        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(weatherAppBackgroundColorTheme, "weatherAppBackgroundColorTheme");
        Validator.validateNotNull(weatherConditionDrawable, "weatherConditionDrawable");
        Validator.validateNotNull(rateAppDialogFragment, "rateAppDialogFragment");

        this.rateAppDialogFragment = rateAppDialogFragment;

        final Button notNowButton = rootView.findViewById(R.id.not_now_button);
        final Button rateButton = rootView.findViewById(R.id.rate_button);

        // The background drawable is built from the theme chosen in RateAppDialogFragment.
        rootView.setBackground(weatherConditionDrawable.makeBottomDrawable(weatherAppBackgroundColorTheme));

        notNowButton.setOnClickListener(v -> rateAppDialogFragment.dismiss());

        // The steps run in this order: record the rating, launch the store, then dismiss the
        // dialog.
        rateButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.markAppRated();
            }
            startPlayStoreRatingForApp();
            rateAppDialogFragment.dismiss();
        });
    }

    @Override
    public void setPresenter(@NonNull final BasePresenter presenter) {
        Validator.validateNotNull(presenter, "presenter");
        // The cast expects a RateAppContract.Presenter; RateAppPresenter's constructor is what
        // calls this method.
        this.presenter = (RateAppContract.Presenter) presenter;
    }
}
