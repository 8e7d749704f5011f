/*
 * Fills an about screen inside a given layout and wires its two buttons. The constructor looks up
 * the version label, the two buttons and the icon image in the layout. In order, it then paints
 * the background from the colour-theme number, writes the name text, loads the icon through the
 * image loader and attaches click handlers. Each handler starts WebPageViewerActivity with a page
 * address, a localized title and the same colour-theme number, so the opened page keeps the theme.
 * All work happens during construction, and every other method is private.
 */
package com.ixmevex.animatedwidgets.activities.app.about;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.app.webpageviewer.WebPageViewerActivity;
import com.ixmevex.animatedwidgets.activities.common.IntentExtra;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

class AboutView {
    /**
     * The two page addresses are sent to WebPageViewerActivity under the extra_url key: this one
     * by the terms-of-use button and the next one by the privacy-policy button.
     */
    private static final String TERMS_OF_USE_URL = "https://www.app-developer.example/TopAppsTermsOfUse.html";
    private static final String PRIVACY_POLICY_URL = "https://www.app-developer.example/TopAppsPrivacyPolicy.html";
    private final TextView applicationVersion;
    private final Button showPrivacyPolicy;
    private final Button showTermsOfUse;
    private final View parentView;
    private final Application application;
    private final Activity parentActivity;
    /**
     * Raw colour-theme number as received. setBackground maps it to a theme, and both click
     * handlers forward it unchanged to the viewer.
     */
    private final int nBackgroundColorTheme;
    private final ImageLoader imageLoader;
    private final ImageView aboutImage;
    private final WeatherConditionDrawable weatherConditionDrawable;

    AboutView(final View parentView,
              final Application application,
              final ImageLoader imageLoader,
              final WeatherConditionDrawable weatherConditionDrawable,
              final Activity parentActivity,
              final int nBackgroundColorTheme) {
        Validator.validateNotNull(parentView, "parentView");
        Validator.validateNotNull(application, "application");
        Validator.validateNotNull(imageLoader, "imageLoader");
        Validator.validateNotNull(parentActivity, "parentActivity");

        this.parentActivity = parentActivity;
        this.weatherConditionDrawable = weatherConditionDrawable;
        this.nBackgroundColorTheme = nBackgroundColorTheme;

        this.parentView = parentView;

        this.application = application;
        // These lookups must come before the setup calls below, because setAppIcon and setEvents
        // read the found views from these fields.
        this.applicationVersion = this.parentView.findViewById(R.id.about_app_version);
        this.showPrivacyPolicy = this.parentView.findViewById(R.id.show_privacy_policy);
        this.showTermsOfUse = this.parentView.findViewById(R.id.show_terms_of_use);
        this.imageLoader = imageLoader;
        this.aboutImage = this.parentView.findViewById(R.id.app_icon);

        // Runs only after every field is assigned, since each step reads fields set above. The
        // click handlers capture this instance and read parentActivity and application at click
        // time.
        this.setBackground();
        this.setApplicationVersionAndName();
        this.setAppIcon();
        this.setEvents();
    }

    private void setEvents() {
        // Builds an explicit intent for WebPageViewerActivity. The theme key comes from
        // IntentExtra, while the url and title use the literal key names extra_url and
        // extra_title.
        this.showPrivacyPolicy.setOnClickListener(view -> {
            final Intent webPageViewIntent =
                    new Intent(this.parentActivity, WebPageViewerActivity.class);
            webPageViewIntent
                    .putExtra(IntentExtra.WEATHER_APP_ACTIVITY_BACKGROUND_COLOR_THEME.toValue(),
                            this.nBackgroundColorTheme);
            webPageViewIntent.putExtra("extra_url", PRIVACY_POLICY_URL);
            webPageViewIntent
                    .putExtra("extra_title", this.application.getString(R.string.privacy_policy));

            // Started from parentActivity rather than the Application, so the new screen opens in
            // the caller's task without needing a new-task flag.
            this.parentActivity.startActivity(webPageViewIntent);
        });
        this.showTermsOfUse.setOnClickListener(view -> {
            final Intent webPageViewIntent =
                    new Intent(this.parentActivity, WebPageViewerActivity.class);
            webPageViewIntent
                    .putExtra(IntentExtra.WEATHER_APP_ACTIVITY_BACKGROUND_COLOR_THEME.toValue(),
                            this.nBackgroundColorTheme);
            webPageViewIntent.putExtra("extra_url", TERMS_OF_USE_URL);
            webPageViewIntent
                    .putExtra("extra_title", this.application.getString(R.string.terms_of_use));

            this.parentActivity.startActivity(webPageViewIntent);
        });
    }

    /**
     * Loads the splash_icon drawable resource into the icon view through the injected loader
     * instead of setting it on the view directly.
     */
    private void setAppIcon() {
        this.imageLoader
                .load(R.drawable.splash_icon)
                .into(this.aboutImage);
    }

    /**
     * Maps the stored number to a WeatherAppBackgroundColorTheme and asks WeatherConditionDrawable
     * for a full drawable in that theme. That drawable replaces the layout's background.
     */
    private void setBackground() {
        final WeatherAppBackgroundColorTheme backgroundColor =
                WeatherAppBackgroundColorTheme.toWeatherAppBackgroundColor(this.nBackgroundColorTheme);
        final Drawable backgroundDrawable =
                this.weatherConditionDrawable.makeFullDrawable(backgroundColor);
        this.parentView.setBackground(backgroundDrawable);
    }

    /**
     * Formats the value_space_value string resource with the app name and a fixed literal as its
     * two arguments. The text is not read from package information at run time.
     */
    private void setApplicationVersionAndName() {
        final String sAppName = this.application.getString(R.string.app_name);
        this.applicationVersion
                .setText(this.application
                        .getString(R.string.value_space_value, sAppName, "179"));
    }
}
