/*
 * Hosts the settings screen for one widget. It reads the widget id from the launching intent and
 * sets up a toolbar with an up arrow. On first creation it places a UiSettingsFragment built for
 * that id in the ui_settings container; the up arrow goes back to the parent activity through
 * NavUtils.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.uisettings;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentTransaction;

import com.ixmevex.animatedwidgets.activities.common.ActivityBase;
import com.ixmevex.animatedwidgets.todayweatherwidget.ActivityNotifier;
import com.ixmevex.weatherapp.R;

public class UiSettingsActivity extends ActivityBase implements ActivityNotifier {

    private final static String TAG =
            "TodayWeatherWidgetConfigurationActivity";

    /**
     * Id of the widget being configured. If the intent has no "widgetId" extra this is
     * INVALID_APPWIDGET_ID, and that value is still passed to the fragment.
     */
    private int widgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_settings);
        final Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was called just above, so getSupportActionBar returns that toolbar
        // here rather than null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        widgetId = getIntent().getIntExtra(
                "widgetId",
                AppWidgetManager.INVALID_APPWIDGET_ID);

        Log.v(TAG, "Started ui settings for widget id: " + widgetId);

        // On recreation the fragment manager restores the fragment it already holds, so skipping
        // the replace keeps that restored instance.
        if (savedInstanceState == null) {
            // During initial setup, plug in the settings fragment.
            final UiSettingsFragment uiSettingsFragment =
                    UiSettingsFragment.newInstance(widgetId);

            final FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.ui_settings, uiSettingsFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
        }
    }

    @Override
    public void onUpdateChildFragment() {
        Log.v(TAG, "~In onUpdateChildFragment");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; every other item goes to the
        // superclass.
        if (id == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
