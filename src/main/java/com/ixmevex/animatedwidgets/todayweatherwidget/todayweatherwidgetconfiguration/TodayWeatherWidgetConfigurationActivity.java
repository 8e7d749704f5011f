/*
 * Reads a widget id and two flags from the launching intent, then places an options fragment in
 * the container and tells it whether the two-pane layout is present. The fragment is tagged so
 * that onUpdateChildFragment can find it again and ask it to refresh. Up navigation goes back to
 * the parent activity.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.todayweatherwidgetconfiguration;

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

/**
 * Hosts the list of configuration options. On large landscape screens the layout holds
 * configurations_detail_container, and the chosen option opens beside the list.
 */
public class TodayWeatherWidgetConfigurationActivity extends ActivityBase
        implements ActivityNotifier {

    private final static String TAG = "TodayWeatherWidgetConfigurationActivity";
    private final static String OPTIONS_FRAGMENT_TAG = "TodayWeatherConfigurationsOptionsFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_weather_widget_configuration);
        final Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing widgetId gives INVALID_APPWIDGET_ID, which is passed to the fragment
        // unchanged. Both flags default to false when absent.
        final int widgetId = getIntent().getIntExtra("widgetId",
                AppWidgetManager.INVALID_APPWIDGET_ID);
        final boolean startedFromApplication =
                getIntent().getBooleanExtra("StartedFromApplication", false);
        final boolean updateWidgetSettings =
                getIntent().getBooleanExtra("updateWidgetSettings", false);
        // Two-pane mode comes from the inflated layout, not from the screen size, so it follows
        // whichever layout resource the system chose.
        final boolean twoPane = findViewById(R.id.configurations_detail_container) != null;

        // Runs only on a fresh start. After recreation, the fragment manager restores the tagged
        // fragment together with its arguments.
        if (savedInstanceState == null) {
            final TodayWeatherConfigurationsOptionsFragment optionsFragment =
                    TodayWeatherConfigurationsOptionsFragment.newInstance(widgetId, twoPane,
                            startedFromApplication, updateWidgetSettings);
            final FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, optionsFragment, OPTIONS_FRAGMENT_TAG);
            transaction.commit();
        }
    }

    /**
     * A detail screen changed a setting: the options list shows the new values.
     */
    @Override
    public void onUpdateChildFragment() {
        Log.v(TAG, "~In onUpdateChildFragment");
        final TodayWeatherConfigurationsOptionsFragment optionsFragment =
                (TodayWeatherConfigurationsOptionsFragment) getSupportFragmentManager()
                        .findFragmentByTag(OPTIONS_FRAGMENT_TAG);
        // Null when the fragment is not present, in which case there is nothing to refresh.
        if (optionsFragment != null) {
            optionsFragment.refresh();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // navigateUpFromSameTask finishes this activity and opens the parent activity declared
            // in the manifest.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
