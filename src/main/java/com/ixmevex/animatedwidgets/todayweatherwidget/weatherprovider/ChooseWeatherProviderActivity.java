/*
 * Hosts the weather provider list for a widget: it reads the widget id and two flags from the
 * starting intent and hands them to ChooseWeatherProviderFragment, which it places in the
 * choose_weather_provider container. The toolbar's home button navigates up to the parent
 * activity, and the child-fragment notification from ActivityNotifier is ignored.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.weatherprovider;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixmevex.animatedwidgets.activities.common.ActivityBase;
import com.ixmevex.animatedwidgets.todayweatherwidget.ActivityNotifier;
import com.ixmevex.weatherapp.R;

/**
 * Activity to show a list of weather providers.
 */
public class ChooseWeatherProviderActivity extends ActivityBase implements
                                                            ActivityNotifier {
    public int widgetId;
    public boolean startedFromApplication;
    public boolean updateWidgetSettings;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_weather_provider);
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // A missing widgetId extra yields 0, and the two flags default to false; the
        // StartedFromApplication key starts with a capital letter, unlike the other two.
        this.widgetId = intent.getIntExtra("widgetId", 0);
        this.startedFromApplication = intent.getBooleanExtra("StartedFromApplication", false);
        this.updateWidgetSettings = intent.getBooleanExtra("updateWidgetSettings", false);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and running this again would replace it with a new instance.
        if(savedInstanceState == null) {
            ChooseWeatherProviderFragment weatherProviderFragment = ChooseWeatherProviderFragment.newInstance(widgetId, this.startedFromApplication, this.updateWidgetSettings);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction =
                    fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.choose_weather_provider,
                    weatherProviderFragment);
            fragmentTransaction.setTransition(FragmentTransaction
                    .TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.commit();
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Up navigation goes to the parent declared for this activity rather than simply
                // finishing it.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onUpdateChildFragment() {}
}
