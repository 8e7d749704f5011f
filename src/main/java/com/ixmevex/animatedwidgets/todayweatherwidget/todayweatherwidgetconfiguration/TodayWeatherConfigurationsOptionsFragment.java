/*
 * Shows the configuration options for a today-weather widget: measure unit, weather provider, UI
 * settings and a remove-ads entry. Tapping a row opens that option as a child activity for result
 * in single-pane mode, or puts its fragment into R.id.configurations_detail_container in two-pane
 * mode. The widget id and three flags arrive as newInstance arguments, are read in onCreate and
 * are written back in onSaveInstanceState so they survive recreation. onCreateView binds the rows
 * and calls refresh, which copies the stored unit and provider into the row summaries. In
 * single-pane mode, onResume repeats that refresh so changes made in a child activity show on
 * return.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.todayweatherwidgetconfiguration;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixmevex.animatedwidgets.common.FragmentTag;
import com.ixmevex.animatedwidgets.common.view.BaseFragment;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.LocationDetectionAggregate;
import com.ixmevex.animatedwidgets.model.agregates.SettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.appstore.AppStoreAggregateInjection;
import com.ixmevex.animatedwidgets.model.agregates.appstore.AppStoreSettingsAggregate;
import com.ixmevex.animatedwidgets.model.entities.WeatherMeasureUnits;
import com.ixmevex.animatedwidgets.model.entities.WeatherProvider;
import com.ixmevex.animatedwidgets.todayweatherwidget.measureunits.ChooseMeasureUnitActivity;
import com.ixmevex.animatedwidgets.todayweatherwidget.measureunits.ChooseMeasureUnitFragment;
import com.ixmevex.animatedwidgets.todayweatherwidget.removeads.RemoveAdsActivity;
import com.ixmevex.animatedwidgets.todayweatherwidget.removeads.RemoveAdsFragment;
import com.ixmevex.animatedwidgets.todayweatherwidget.uisettings.UiSettingsActivity;
import com.ixmevex.animatedwidgets.todayweatherwidget.uisettings.UiSettingsFragment;
import com.ixmevex.animatedwidgets.todayweatherwidget.weatherprovider.ChooseWeatherProviderActivity;
import com.ixmevex.animatedwidgets.todayweatherwidget.weatherprovider.ChooseWeatherProviderFragment;
import com.ixmevex.animatedwidgets.util.analytics.AppTrackerFactory;
import com.ixmevex.animatedwidgets.util.permisions.PermissionUtil;
import com.ixmevex.animatedwidgets.util.ui.OnAnimationEndListener;
import com.ixmevex.animatedwidgets.util.ui.ShowChildViewsAnimation;
import com.ixmevex.animatedwidgets.util.ui.ShowChildViewsAnimationFactory;
import com.ixmevex.weatherapp.R;

/**
 * The unqualified getApplicationContext call in onCreate is inherited from BaseFragment, not from
 * Fragment.
 */
public class TodayWeatherConfigurationsOptionsFragment extends BaseFragment {

    /**
     * Serves both as the log tag and as the screen name sent to the analytics tracker in onCreate.
     */
    private static final String TAG = "TodayWeatherConfigurationsOptionsFragment";

    /**
     * Tags given to detail fragments placed in the two-pane container; onActivityResult looks up
     * UPGRADE_FRAGMENT_TAG by tag.
     */
    private static final String WEATHER_PROVIDER_FRAGMENT_TAG = "WeatherProviderFragment";
    private static final String WEATHER_UNIT_FRAGMENT_TAG = "ChooseMeasureUnitFragment";
    private static final String UI_SETTINGS_FRAGMENT_TAG = "UiSettingsFragment";
    private static final String UPGRADE_FRAGMENT_TAG = "UpgradeFragment";

    /**
     * Row containers whose selected state marks which option's detail is showing in two-pane mode.
     */
    private FrameLayout weatherUnitLayout;
    private FrameLayout weatherProviderLayout;
    private FrameLayout removeAdsLayout;
    private FrameLayout uiSettingsLayout;
    private TextView weatherUnitIconText;
    private TextView weatherUnit;
    private ImageView weatherProviderIconImage;
    private TextView weatherProviderDescription;
    private ImageView upgradeIcon;
    private ScrollView configurationScrollView;

    /**
     * Re-fetched on every refresh, so the summaries reflect settings changed elsewhere.
     */
    private SettingsAggregate settingsAggregate;
    private AppStoreSettingsAggregate appStoreSettingsAggregate;
    private LocationDetectionAggregate locationDetectionAggregate;
    private PermissionUtil permissionUtil;

    /**
     * Falls back to 0 when the arguments lack "widgetId".
     */
    private int widgetId;
    /**
     * When true, the UI settings row is hidden in onCreateView.
     */
    private boolean startedFromApplication;
    private boolean updateWidgetSettings;
    /**
     * Chooses between starting child activities (false) and replacing the detail container
     * fragment (true).
     */
    private boolean twoPane;

    /**
     * Built at the end of onCreateView and run in onStart, which the fragment lifecycle calls
     * after the view exists.
     */
    private ShowChildViewsAnimation showChildViewsAnimation;

    /**
     * The bundle keys written here must match those read in onCreate and written in
     * onSaveInstanceState. Otherwise a value silently falls back to its default.
     */
    public static TodayWeatherConfigurationsOptionsFragment newInstance(final int widgetId,
                                                                        final boolean twoPane,
                                                                        final boolean startedFromApplication,
                                                                        final boolean updateWidgetSettings) {
        Log.v(TAG, "~In newInstance");
        final TodayWeatherConfigurationsOptionsFragment fragment =
                new TodayWeatherConfigurationsOptionsFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("widgetId", widgetId);
        arguments.putBoolean("TwoPane", twoPane);
        arguments.putBoolean("StartedFromApplication", startedFromApplication);
        arguments.putBoolean("updateWidgetSettings", updateWidgetSettings);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Application context set in onCreate; used for the location aggregate and PermissionUtil.
     */
    private Context context;

    /**
     * Only the UI settings row is toggled; the unit, provider and remove-ads rows keep their own
     * visibility.
     */
    private void setWidgetOptionsVisibility(final int visibility) {
        Log.v(TAG, "~In setWidgetOptionsVisibility");
        uiSettingsLayout.setVisibility(visibility);
    }

    private void showWidgetOptions() {
        Log.v(TAG, "~In showWidgetOptions");
        setWidgetOptionsVisibility(View.VISIBLE);
    }

    private void hideWidgetOptions() {
        Log.v(TAG, "~In showWidgetOptions");
        setWidgetOptionsVisibility(View.GONE);
    }

    /**
     * Uses the same keys as the arguments bundle, so onCreate reads either bundle the same way.
     */
    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        Log.v(TAG, "~In onSaveInstanceState");
        savedInstanceState.putInt("widgetId", this.widgetId);
        savedInstanceState.putBoolean("StartedFromApplication", this.startedFromApplication);
        savedInstanceState.putBoolean("updateWidgetSettings", this.updateWidgetSettings);
        savedInstanceState.putBoolean("TwoPane", this.twoPane);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreate");
        super.onCreate(savedInstanceState);
        // A screen view is sent on every creation, including recreation after a configuration
        // change.
        AppTrackerFactory.getSafeAppTracker(this).sendScreenView(TAG);

        this.context = this.getActivity().getApplicationContext();

        // Saved state wins over arguments. For widgetId the fallback is the current field value,
        // which is 0 on a new instance.
        if (savedInstanceState != null) {
            widgetId = savedInstanceState.getInt("widgetId", widgetId);
            startedFromApplication = savedInstanceState.getBoolean("StartedFromApplication");
            updateWidgetSettings = savedInstanceState.getBoolean("updateWidgetSettings");
            twoPane = savedInstanceState.getBoolean("TwoPane");
        } else {
            // Assumes the fragment was built through newInstance; with no arguments bundle,
            // getArguments() returns null and these calls throw.
            widgetId = this.getArguments().getInt("widgetId", 0);
            startedFromApplication = this.getArguments().getBoolean("StartedFromApplication",
                    false);
            updateWidgetSettings = this.getArguments().getBoolean("updateWidgetSettings",
                    false);
            twoPane = this.getArguments().getBoolean("TwoPane", false);
        }

        this.appStoreSettingsAggregate =
                AppStoreAggregateInjection.provideAppStoreAggregate(getApplicationContext());
        this.locationDetectionAggregate =
                AggregatesInjection.provideLocationDetectionAggregate(this.context);
        this.permissionUtil = new PermissionUtil(this.context);
        Log.v(TAG, "Started configuration activity for widget id: " + widgetId);
    }

    /**
     * Clears the selected state of all four rows so that callers can then mark exactly one as
     * selected.
     */
    public void deSelectConfigurations() {
        Log.v(TAG, "~In deSelectConfigurations");
        this.weatherUnitLayout.setSelected(false);
        this.weatherProviderLayout.setSelected(false);
        this.uiSettingsLayout.setSelected(false);
        this.removeAdsLayout.setSelected(false);
    }

    /**
     * replace removes whatever fragment is in the detail container, so only one option's detail is
     * shown at a time.
     */
    private void loadChooseWeatherProviderTwoPane() {
        Log.v(TAG, "~In loadChooseWeatherProviderTwoPane");
        this.deSelectConfigurations();
        weatherProviderLayout.setSelected(true);
        final ChooseWeatherProviderFragment chooseWeatherProviderFragment =
                ChooseWeatherProviderFragment.newInstance(widgetId, startedFromApplication, updateWidgetSettings);
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.configurations_detail_container,
                chooseWeatherProviderFragment, WEATHER_PROVIDER_FRAGMENT_TAG);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    /**
     * Called from onCreateView whenever twoPane is set, so the measure unit detail is the one
     * shown first.
     */
    private void loadChooseMeasureUnitTwoPane() {
        Log.v(TAG, "~In ChooseMeasureUnitTwoPane");
        this.deSelectConfigurations();
        weatherUnitLayout.setSelected(true);
        final ChooseMeasureUnitFragment chooseMeasureUnitFragment =
                ChooseMeasureUnitFragment.newInstance(widgetId, startedFromApplication, updateWidgetSettings);
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.configurations_detail_container,
                chooseMeasureUnitFragment, WEATHER_PROVIDER_FRAGMENT_TAG);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    /**
     * Unlike the unit and provider fragments, the UI settings fragment receives only the widget
     * id.
     */
    private void loadUiSettingsTwoPane() {
        Log.v(TAG, "~In loadUiSettingsTwoPane");
        this.deSelectConfigurations();
        uiSettingsLayout.setSelected(true);
        final UiSettingsFragment uiSettingsFragment = UiSettingsFragment.newInstance(widgetId);
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.configurations_detail_container, uiSettingsFragment,
                UI_SETTINGS_FRAGMENT_TAG);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    /**
     * Skipped when detached, since the animator needs a context. The loaded resource is cast to
     * AnimatorSet, so R.animator.rotate must have a set as its root or a ClassCastException
     * follows.
     */
    private void animateUpgradeIcon() {
        if (getActivity() != null) {
            final AnimatorSet set = (AnimatorSet) AnimatorInflater
                    .loadAnimator(getActivity().getApplicationContext(),
                            R.animator.rotate);
            set.setTarget(this.upgradeIcon);
            set.start();
        }
    }

    /**
     * Binds the rows, sets visibility and click handlers, fills the summaries, and opens the
     * default detail when two-pane.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreateView");
        final View rootView = inflater.inflate(
                R.layout.fragment_today_weather_widget_configuration_options, container, false);

        this.uiSettingsLayout = (FrameLayout) rootView.findViewById(R.id.ui_settings_layout);
        this.weatherUnitLayout = (FrameLayout) rootView.findViewById(R.id.weather_unit_layout);
        this.removeAdsLayout = (FrameLayout) rootView.findViewById(R.id.remove_ads);
        this.weatherProviderLayout =
                (FrameLayout) rootView.findViewById(R.id.weather_provider_layout);
        this.weatherProviderLayout.setVisibility(View.GONE);

        // Captured by the click listeners below to build their intents.
        final Context context = this.getActivity().getApplicationContext();
        // Ensures settingsAggregate exists before refresh runs further down.
        this.createSettingsAggregate();

        // The UI settings row appears only when the screen was opened for a widget, not from the
        // app.
        if (!startedFromApplication) {
            showWidgetOptions();
        } else {
            hideWidgetOptions();
        }

        // In single-pane mode this starts RemoveAdsActivity with request code 6. In two-pane mode
        // the fragment is added under the FragmentTag value, so onActivityResult can find it and
        // pass results on.
        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Log.v(TAG, "~In upgradeLayout.setOnClickListener");
                if (!twoPane) {
                    final Intent removeAdsIntent = new Intent(context, RemoveAdsActivity.class);
                    startActivityForResult(removeAdsIntent, 6);
                } else {
                    deSelectConfigurations();
                    removeAdsLayout.setSelected(true);
                    final RemoveAdsFragment removeAdsFragment = RemoveAdsFragment.newInstance();
                    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.configurations_detail_container,
                            removeAdsFragment, FragmentTag.REMOVE_ADS_FRAGMENT.toValue());
                    fragmentTransaction.commit();
                }
            }
        });

        // Request code 3; the extras carry the same three values this fragment received, under the
        // same keys.
        weatherUnitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Log.v(TAG, "~In weatherUnitLayout.setOnClickListener");
                if (!twoPane) {
                    // A Fragment throws IllegalStateException from startActivityForResult when not
                    // attached to an activity, so a late click is ignored.
                    if (!isAdded()) {
                        return;
                    }

                    final Intent chooseMeasureUnitIntent =
                            new Intent(context, ChooseMeasureUnitActivity.class);
                    chooseMeasureUnitIntent.putExtra("widgetId", widgetId);
                    chooseMeasureUnitIntent.putExtra("StartedFromApplication",
                            startedFromApplication);
                    chooseMeasureUnitIntent.putExtra("updateWidgetSettings",
                            updateWidgetSettings);
                    // The returned result is not read here; the onResume refresh picks up the new
                    // unit from settings.
                    startActivityForResult(chooseMeasureUnitIntent, 3);
                } else {
                    deSelectConfigurations();
                    weatherUnitLayout.setSelected(true);
                    final ChooseMeasureUnitFragment chooseMeasureUnitFragment =
                            ChooseMeasureUnitFragment.newInstance(widgetId, startedFromApplication,
                                    updateWidgetSettings);
                    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.configurations_detail_container,
                            chooseMeasureUnitFragment, WEATHER_UNIT_FRAGMENT_TAG);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.commit();
                }
            }
        });

        // Request code 2 in single-pane mode; in two-pane mode the provider detail replaces the
        // container content.
        weatherProviderLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                Log.v(TAG, "~In weatherProviderLayout.setOnClickListener");
                if (!twoPane) {
                    if (!isAdded()) {
                        return;
                    }

                    final Intent choosePrviderIntent =
                            new Intent(context, ChooseWeatherProviderActivity.class);
                    choosePrviderIntent.putExtra("widgetId", widgetId);
                    choosePrviderIntent.putExtra("StartedFromApplication",
                            startedFromApplication);
                    choosePrviderIntent.putExtra("updateWidgetSettings",
                            updateWidgetSettings);
                    startActivityForResult(choosePrviderIntent, 2);
                } else {
                    loadChooseWeatherProviderTwoPane();
                }
            }
        });

        // Request code 4, passing only the widget id, which matches what
        // UiSettingsFragment.newInstance takes.
        uiSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Log.v(TAG, "~In uiSettingsLayout.setOnClickListener");
                if (!twoPane) {
                    if (!isAdded()) {
                        return;
                    }

                    final Intent choosePrviderIntent =
                            new Intent(context, UiSettingsActivity.class);
                    choosePrviderIntent.putExtra("widgetId", widgetId);
                    startActivityForResult(choosePrviderIntent, 4);
                } else {
                    loadUiSettingsTwoPane();
                }
            }
        });

        this.weatherUnitIconText = (TextView) rootView.findViewById(R.id.weather_unit_icon_text);
        this.weatherUnit = (TextView) rootView.findViewById(R.id.weather_unit);
        this.weatherProviderIconImage =
                (ImageView) rootView.findViewById(R.id.weather_provider_icon_image);
        this.weatherProviderDescription = (TextView) rootView.findViewById(R.id.weather_provider);
        this.upgradeIcon = (ImageView) rootView.findViewById(R.id.upgrade_icon_image);

        // The remove-ads row is shown only while the purchase is not recorded by the app store
        // aggregate.
        if (!this.appStoreSettingsAggregate.hasUserBoughtRemoveAds()) {
            removeAdsLayout.setVisibility(View.VISIBLE);
        } else {
            removeAdsLayout.setVisibility(View.GONE);
        }

        // Must come after the summary views above are bound, since refresh writes into them.
        refresh();
        this.configurationScrollView =
                (ScrollView) rootView.findViewById(R.id.configuration_scroll_view);

        // Two-pane starts with the measure unit option selected and its detail loaded.
        if (this.twoPane) {
            this.loadChooseMeasureUnitTwoPane();
        }

        // Needs configurationScrollView, which is bound just above, as the parent whose children
        // it reveals from the bottom.
        this.showChildViewsAnimation =
                ShowChildViewsAnimationFactory.createShowChildViewsFromBottomAnimation(
                        this.getActivity().getApplicationContext(), this.configurationScrollView);

        return rootView;
    }

    /**
     * Replaces the end listener with one that takes no action, then starts the reveal.
     */
    private void showChildAnimationsFromBottomUp() {
        Log.v(TAG, "showChildAnimationsFromBottomUp: ");
        this.showChildViewsAnimation.setOnAnimationDoneEvent(new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
            }
        });
        this.showChildViewsAnimation.animateChildViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment starts, including on return from a child activity.
        this.showChildAnimationsFromBottomUp();
    }

    @Override
    public void onResume() {
        Log.v(TAG, "~In onResume");
        super.onResume();
        // In two-pane mode neither the summaries nor the upgrade icon animation is updated on
        // resume; the summaries then change only through onCreateView or an outside call to
        // refresh.
        if (!twoPane) {
            refresh();
            animateUpgradeIcon();
        }
    }

    /**
     * Maps the provider to an icon and a label. DEMO reuses the OPEN_WEATHER icon with its own
     * label. Any other value leaves both views as they were, and a null provider makes the switch
     * throw NullPointerException.
     */
    private void updateWeatherProviderViews(final WeatherProvider weatherProvider) {
        switch (weatherProvider) {
            case OPEN_WEATHER:
                weatherProviderIconImage.setImageResource(R.drawable.open_weather);
                weatherProviderDescription.setText(R.string.open_weather_map_name);
                break;
            case YRNO:
                weatherProviderIconImage.setImageResource(R.drawable.yrno);
                weatherProviderDescription.setText(R.string.yrno_title);
                break;
            case WWO:
                weatherProviderIconImage.setImageResource(R.drawable.wwo);
                weatherProviderDescription.setText(R.string.waw_provider);
                break;
            case DEMO:
                weatherProviderIconImage.setImageResource(R.drawable.open_weather);
                weatherProviderDescription.setText(R.string.demo_weather_provider);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the injection helper for the settings aggregate again on each call, and requires an
     * attached activity.
     */
    private void createSettingsAggregate() {
        Log.v(TAG, "createSettingsAggregate: ");
        final Context context = this.getActivity().getApplicationContext();
        settingsAggregate = AggregatesInjection.provideApplicationSettingsAggregate(context);
    }

    /**
     * Public so a host can trigger it, but it needs the views from onCreateView. For example,
     * IMPERIAL shows the Fahrenheit symbol and word, while any other unit value shows Celsius.
     */
    public void refresh() {
        Log.v(TAG, "~In refresh");
        createSettingsAggregate();

        if (settingsAggregate.getWeatherMeasureUnit() == WeatherMeasureUnits.IMPERIAL) {
            weatherUnitIconText.setText(R.string.fahrenheit_char);
            weatherUnit.setText(R.string.fahrenheit);
        } else {
            weatherUnitIconText.setText(R.string.celsius_char);
            weatherUnit.setText(R.string.celsius);
        }

        this.updateWeatherProviderViews(settingsAggregate.getWeatherProvider());
    }

    /**
     * Results are looked up in the activity's support fragment manager, where the two-pane
     * transactions place detail fragments. Each fragment found gets the result before the
     * superclass handles it.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentByTag(UPGRADE_FRAGMENT_TAG);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        final Fragment removeAdsFragment =
                fragmentManager.findFragmentByTag(FragmentTag.REMOVE_ADS_FRAGMENT.toValue());
        if (removeAdsFragment != null) {
            removeAdsFragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
