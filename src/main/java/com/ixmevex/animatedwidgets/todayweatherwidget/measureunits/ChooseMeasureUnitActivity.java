/*
 * Hosts the measure-unit fragment under a toolbar with an Up button. onCreate reads a widget id
 * and two flags from the launching intent and passes them to
 * ChooseMeasureUnitFragment.newInstance, which fills the choose_measure_unit container with a fade
 * transition. Up goes back to the parent activity in the same task through NavUtils, and the
 * ActivityNotifier callback does nothing here.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.measureunits;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixmevex.animatedwidgets.activities.common.ActivityBase;
import com.ixmevex.animatedwidgets.todayweatherwidget.ActivityNotifier;
import com.ixmevex.weatherapp.R;

public class ChooseMeasureUnitActivity extends ActivityBase implements ActivityNotifier {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_choose_measure_unit);
    Toolbar toolbar = findViewById(R.id.main_toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar returns the action bar backed by the toolbar set just above, and the
    // back arrow it shows arrives as android.R.id.home.
    actionBar.setDisplayHomeAsUpEnabled(true);

    Intent intent = getIntent();
    // With no extra, widgetId falls back to 0 and both flags fall back to false.
    int widgetId = intent.getIntExtra("widgetId", 0);
    boolean startedFromApplication =
            intent.getBooleanExtra("StartedFromApplication", false);
    boolean updateWidgetSettings =
            intent.getBooleanExtra("updateWidgetSettings", false);

    // Runs only on first creation, because after recreation the fragment manager restores the
    // fragment already added, and replacing it would lose its state.
    if (savedInstanceState == null) {
      Fragment fragment = ChooseMeasureUnitFragment.newInstance(widgetId,
              startedFromApplication, updateWidgetSettings);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.choose_measure_unit, fragment);
      fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
      fragmentTransaction.commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Respond to the action bar's Up/Home button
        NavUtils.navigateUpFromSameTask(this);
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * ActivityNotifier callback, which this activity ignores.
   */
  @Override
  public void onUpdateChildFragment() {

  }
}
