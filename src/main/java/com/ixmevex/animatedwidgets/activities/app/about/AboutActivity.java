/*
 * Shows the about screen. onCreate inflates the layout, sets the toolbar as the action bar with an
 * up arrow, and passes the inflated view, the application and the background theme from the
 * launching intent to AboutInjector.provideAboutView. Selecting the up arrow navigates to the
 * parent activity.
 */
package com.ixmevex.animatedwidgets.activities.app.about;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.ActivityBase;
import com.ixmevex.animatedwidgets.activities.common.IntentExtra;
import com.ixmevex.weatherapp.R;

/**
 * Shows the app name, version and icon on the main screen's background colours, with buttons
 * for the privacy policy and the terms of use.
 */
public class AboutActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated here rather than set by resource id, so that the same view can be
        // passed to AboutInjector below.
        final View aboutLayout = getLayoutInflater().inflate(R.layout.activity_about, null);
        setContentView(aboutLayout);
        final Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow. Its click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If the launching intent has no such extra, the Default theme's value is used.
        final int backgroundColorTheme = getIntent().getIntExtra(
                IntentExtra.WEATHER_APP_ACTIVITY_BACKGROUND_COLOR_THEME.toValue(),
                WeatherAppBackgroundColorTheme.Default.toValue());
        AboutInjector.provideAboutView(aboutLayout, getApplication(), backgroundColorTheme, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes to the parent activity declared for this one in the manifest, instead of just
        // finishing. Other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
