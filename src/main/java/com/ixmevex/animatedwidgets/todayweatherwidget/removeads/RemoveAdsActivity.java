/*
 * Hosts RemoveAdsFragment under a toolbar with Up navigation and passes activity results on to it.
 * The fragment is added under the tag "RemoveAdsFragment" on first creation, and onActivityResult
 * finds it by that same tag, so the two strings must stay equal. The toolbar's home item goes to
 * the parent activity through NavUtils, while onSupportNavigateUp behaves like Back.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.removeads;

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
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

public class RemoveAdsActivity extends ActivityBase implements ActivityNotifier {

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results started from the fragment come back here first, so they are passed on to it by tag.
    Fragment childFragment =
            getSupportFragmentManager().findFragmentByTag("RemoveAdsFragment");

    // If the fragment is not attached yet, the result is dropped.
    if (childFragment != null) {
      childFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_remove_ads);
    Toolbar toolbar = findViewById(R.id.main_toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();

    // The action bar may be null, so the Up arrow is set only when it exists.
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }

    if (savedInstanceState == null) {
      Fragment fragment = new RemoveAdsFragment();
      // The fragment gets an empty argument bundle, so it reads no options from the intent.
      Bundle fragmentArguments = new Bundle();
      fragment.setArguments(fragmentArguments);
      Validator.validateNotNull(fragment);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // This tag is the one onActivityResult looks up.
      fragmentTransaction.replace(R.id.remove_ads, fragment, "RemoveAdsFragment");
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

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  /**
   * ActivityNotifier callback, which this activity ignores.
   */
  @Override
  public void onUpdateChildFragment() {

  }
}
