/*
 * Shows one web page on its own screen. onCreate inflates the layout, installs the toolbar with an
 * up arrow and hands the layout, the application, the colour theme, the URL and the title to
 * WebPageViewerInjector.provideAboutView. The up arrow goes back to the parent activity through
 * onOptionsItemSelected.
 */
package com.ixmevex.animatedwidgets.activities.app.webpageviewer;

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
 * Shows the page of the "extra_url" extra under the "extra_title" title.
 */
public class WebPageViewerActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a variable because the injector below needs this root view after setContentView
        // installs it.
        final View webPageLayout =
                getLayoutInflater().inflate(R.layout.activity_web_page_viewer, null);
        setContentView(webPageLayout);
        final Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is shown in toolbar_title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // When the starting intent has no theme extra, the value of the Default theme is used.
        final int backgroundColorTheme = getIntent().getIntExtra(
                IntentExtra.WEATHER_APP_ACTIVITY_BACKGROUND_COLOR_THEME.toValue(),
                WeatherAppBackgroundColorTheme.Default.toValue());
        // getStringExtra gives null when the intent lacks that extra, and the value is passed on
        // without a check.
        WebPageViewerInjector.provideAboutView(webPageLayout, getApplication(),
                backgroundColorTheme, getIntent().getStringExtra("extra_url"),
                getIntent().getStringExtra("extra_title"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the up arrow as handled, and every other item goes to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
