/*
 * Builds and drives the weather app screen by wrapping a root view, then switching it between
 * three states: a progress overlay, a tabbed weather pager, and an error container holding one
 * error fragment. A presenter calls the public methods; the class forwards weather data, errors,
 * lifecycle events and banner-ad placeholders to the pager adapter. Navigation drawer choices are
 * stored as a pending command and run only once the drawer has nearly or fully closed. The current
 * background theme is kept in one field; it restyles the bars and backgrounds and is passed to
 * every child screen and error fragment.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixmevex.animatedwidgets.activities.app.about.AboutActivity;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.SearchPlacesActivity;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherData;
import com.ixmevex.animatedwidgets.activities.common.ActivityRequestCode;
import com.ixmevex.animatedwidgets.activities.common.IntentExtra;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.animatedwidgets.activities.common.ads.AdMobBanner;
import com.ixmevex.animatedwidgets.activities.common.ads.AdsInjection;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.genericerror.GenericErrorFragment;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.locationdetection.LocationDetectionFragment;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.locationerror.LocationErrorFragment;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.locationpermission.LocationPermissionFragment;
import com.ixmevex.animatedwidgets.activities.common.errorfragments.playserviceslocationerror.PlayServicesLocationErrorFragment;
import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.model.entities.WeatherCondition;
import com.ixmevex.animatedwidgets.todayweatherwidget.todayweatherwidgetconfiguration.TodayWeatherWidgetConfigurationActivity;
import com.ixmevex.animatedwidgets.util.async.SimpleCommand;
import com.ixmevex.animatedwidgets.util.exceptions.ConnectionFailedPlayLocationServicesWithResolutionException;
import com.ixmevex.animatedwidgets.util.exceptions.HttpConnectionException;
import com.ixmevex.animatedwidgets.util.exceptions.IoHttpConnectionException;
import com.ixmevex.animatedwidgets.util.exceptions.NoAvailableLocationProvidersException;
import com.ixmevex.animatedwidgets.util.exceptions.NoLocationFoundException;
import com.ixmevex.animatedwidgets.util.exceptions.NoNetworkConnectionException;
import com.ixmevex.animatedwidgets.util.exceptions.places.LocationPermissionDeniedException;
import com.ixmevex.animatedwidgets.util.facebook.FacebookAppInvites;
import com.ixmevex.animatedwidgets.util.network.NetworkUtil;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.validator.Assertion;
import com.ixmevex.weatherapp.R;

import java.util.Locale;
import java.util.TimeZone;

/**
 * View of WeatherApp.
 */
class WeatherAppView implements WeatherAppContract.View {

    private final static String TAG = "WeatherAppView";
    /**
     * Single tag shared by every error fragment that showErrorFragment adds, whatever its type, so
     * removeLocationErrorFragment can find and remove whichever one is showing.
     */
    private final static String LOCATION_ERROR_FRAGMENT = "locationErrorFragment";

    private final FrameLayout progress;
    private final CoordinatorLayout mainContent;
    private final FrameLayout errorContainerFrame;
    private final FrameLayout errorContainerContent;
    private final TextClock clock;
    private final TextView toolbarTitle;
    private final TabLayout tabLayout;
    private final DrawerLayout drawerLayout;
    private final NavigationView navigationView;
    private final WeatherConditionDrawable weatherConditionDrawable;
    private final FacebookAppInvites facebookAppInvites;
    private final AdMobBanner adMobBanner;
    private final NetworkUtil networkUtil;
    private AppBarLayout appBarLayout;
    private WeatherAppContract.Presenter presenter;
    private SectionsPagerAdapter sectionsPagerAdapter;
    /**
     * Current color theme, starting at Default and replaced on each setTheme call; it is read when
     * building backgrounds, error fragments and the extras for launched activities.
     */
    private WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme;
    private ViewPager viewPager;
    private Activity activity;
    /**
     * Menu action waiting for the drawer to close; set by the navigation listener, cleared when
     * the drawer opens again or when the action runs.
     */
    private SimpleCommand executeAfterDrawerIsClosed;

    /**
     * Builds the 12-hour clock pattern from the skeleton "dd MMMM " plus the clock's current
     * 12-hour format, or "h:mm" when that is null or empty; getBestDateTimePattern then reorders
     * the fields for the default locale.
     */
    private String getDateTimeFormat12() {
        final Locale locale = Locale.getDefault();
        final CharSequence format12Hour = clock.getFormat12Hour();
        return DateFormat.getBestDateTimePattern(locale,
                "dd MMMM " + ((format12Hour == null || format12Hour.length() == 0) ? "h:mm" : format12Hour));
    }

    /**
     * Same as the 12-hour builder, but falls back to "k:mm", the 24-hour skeleton whose hours run
     * from 1 to 24.
     */
    private String getDateTimeFormat24() {
        final Locale locale = Locale.getDefault();
        final CharSequence format24Hour = clock.getFormat24Hour();
        return DateFormat.getBestDateTimePattern(locale,
                "dd MMMM " + ((format24Hour == null || format24Hour.length() == 0) ? "k:mm" : format24Hour));
    }

    /**
     * Looks up every view from rootView and wires the pager, tabs, drawer and ad banner; all six
     * arguments are validated as non-null first. Statement order matters because several helpers
     * read fields: hideTabs needs viewPager and tabLayout, hideErrorContainer needs
     * errorContainerFrame, and initDrawerLayout needs drawerLayout and navigationView.
     */
    WeatherAppView(@NonNull View rootView,
                   @NonNull WeatherConditionDrawable weatherConditionDrawable,
                   @NonNull FragmentManager fragmentManager,
                   @NonNull Activity parentActivity,
                   @NonNull FacebookAppInvites facebookAppInvites,
                   @NonNull NetworkUtil networkUtil) {
        Log.v(TAG, "WeatherAppView: ");
        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(weatherConditionDrawable, "weatherConditionDrawable");
        Validator.validateNotNull(fragmentManager, "fragmentManager");
        Validator.validateNotNull(parentActivity, "activity");
        Validator.validateNotNull(facebookAppInvites, "facebookAppInvites");
        Validator.validateNotNull(networkUtil, "networkUtil");
        this.networkUtil = networkUtil;
        progress = rootView.findViewById(R.id.progress_container);
        clock = rootView.findViewById(R.id.clock);
        // The clock must be found before these calls, because both pattern builders read its
        // existing formats to build the new ones.
        clock.setFormat12Hour(getDateTimeFormat12());
        clock.setFormat24Hour(getDateTimeFormat24());
        this.activity = parentActivity;
        this.facebookAppInvites = facebookAppInvites;
        this.weatherConditionDrawable = weatherConditionDrawable;
        weatherAppBackgroundColorTheme = WeatherAppBackgroundColorTheme.Default;
        // The banner is attached to the app_content view and uses the application's resources, not
        // the activity's.
        adMobBanner = AdsInjection.provideAdMobBanner(activity,
                rootView.findViewById(R.id.app_content), activity.getApplicationContext().getResources());
        mainContent = rootView.findViewById(R.id.main_content);
        sectionsPagerAdapter = new SectionsPagerAdapter(fragmentManager, activity.getApplicationContext());
        viewPager = rootView.findViewById(R.id.container);
        // Keeps pages within two positions of the current one alive, so moving between nearby tabs
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(2);
        addViewPagerOnPageChangeListener();
        tabLayout = rootView.findViewById(R.id.tabs);
        // The pager and tabs start hidden; they appear only when showWeatherDetailsUi runs after
        // weather data arrives.
        hideTabs();
        errorContainerFrame = rootView.findViewById(R.id.error_container);
        hideErrorContainer();
        errorContainerContent = rootView.findViewById(R.id.error_container_content);
        appBarLayout = rootView.findViewById(R.id.appbar);
        final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        drawerLayout = rootView.findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this.activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView = drawerLayout.findViewById(R.id.nav_view);
        initDrawerLayout();
    }

    /**
     * Forwards each page selection to the adapter, so the adapter can react to the newly visible
     * tab; scroll callbacks are ignored.
     */
    private void addViewPagerOnPageChangeListener() {
        Log.d(TAG, "addViewPagerOnPageChangeListener: ");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                Log.i(TAG, "New tab selected: " + position);
                sectionsPagerAdapter.onTabSelected(position);
            }
        });
    }

    private void hideTabs() {
        Log.v(TAG, "hideTabs: ");
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the progress overlay as well, so showing the weather tabs always ends a loading state.
     */
    private void showTabs() {
        Log.v(TAG, "showTabs: ");
        hideProgress();
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Attaches the adapter before linking the tab layout, because setupWithViewPager builds its
     * tabs from the pager's adapter.
     */
    private void setupTabs() {
        Log.v(TAG, "setupTabs: ");
        viewPager.setAdapter(sectionsPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Runs a stored menu command after the drawer closes, so the new screen or dialog does not
     * start while the drawer is still animating.
     */
    private void initDrawerLayout() {
        Log.v(TAG, "initDrawerLayout: ");
        drawerLayout.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                        // Run the pending menu command as soon as the drawer is almost closed.
                        if (slideOffset <= 0.02 && executeAfterDrawerIsClosed != null) {
                            // slideOffset runs from 1 when fully open to 0 when closed.
                            // executeMenuCommand clears the field before acting, so onDrawerClosed
                            // later finds null and the command runs once.
                            executeAfterDrawerIsClosed.execute();
                        }
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // Reopening the drawer drops any command that has not yet run, so an old
                        // choice does not fire on the next close.
                        executeAfterDrawerIsClosed = null;
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        if (executeAfterDrawerIsClosed != null) {
                            executeAfterDrawerIsClosed.execute();
                        }
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                });
        // The drawer is set up only when the layout contains a navigation view.
        if (navigationView != null) {
            setupDrawerContent(navigationView);
        }
    }

    /**
     * Maps a drawer item to a presenter call. The presenter must already be set through
     * setPresenter, or the presenter branches throw.
     */
    private void executeMenuCommand(MenuItem menuItem) {
        Log.v(TAG, "~In executeMenuCommand");
        // Cleared first so the slide and close callbacks cannot run the same command twice.
        executeAfterDrawerIsClosed = null;
        switch (menuItem.getItemId()) {
            case R.id.menu_settings:
                presenter.showConfiguration();
                break;
            case R.id.menu_about:
                presenter.showAbout();
                break;
            case R.id.menu_like:
                presenter.likeFacebookPage();
                break;
            case R.id.menu_share:
                presenter.shareAppToFacebook();
                break;
            case R.id.menu_contact_us:
                presenter.contactUs();
                break;
            // The toolbar home item opens the drawer instead of calling the presenter.
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            default:
                Log.e(TAG, "The menu item is not valid");
        }
    }

    /**
     * Each selection only stores the command and closes the drawer; returning true marks the item
     * as handled.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        Log.v(TAG, "~In setupDrawerContent");
        navigationView.setNavigationItemSelectedListener(
                menuItem -> {
                    executeAfterDrawerIsClosed = () -> executeMenuCommand(menuItem);
                    drawerLayout.closeDrawers();
                    return true;
                });
    }

    /**
     * Reads the theme field, so it must run after setTheme has stored the new theme.
     */
    private void setupNavigationViewDrawable() {
        navigationView.setBackground(weatherConditionDrawable.makeFullDrawable(weatherAppBackgroundColorTheme));
    }

    @Override
    public void showAppBar() {
        Log.v(TAG, "showAppBar: ");
        appBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isErrorState() {
        // The error container is hidden with INVISIBLE rather than GONE, so only an exact VISIBLE
        // check counts as the error state.
        return errorContainerFrame.getVisibility() == View.VISIBLE;
    }

    @Override
    public void loadBannerAd() {
        // The placeholder is shown before loading starts. The load callback receives an error code
        // and calls destroyBannerAd, which removes the ad view and hides the placeholder again.
        sectionsPagerAdapter.showBannerAdPlaceholder();
        adMobBanner.load(errorCode -> destroyBannerAd());
    }

    @Override
    public void hideBannerAd() {
        // Only hides the ad, leaving it attached, whereas destroyBannerAd detaches it from its
        // parent view.
        adMobBanner.hide();
        sectionsPagerAdapter.hideBannerAdPlaceholder();
    }

    @Override
    public void destroyBannerAd() {
        adMobBanner.removeAdFromParentView();
        sectionsPagerAdapter.hideBannerAdPlaceholder();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Passes lifecycle events to both the banner and the adapter; destroy reaches only the banner.
     */
    @Override
    public void resume() {
        adMobBanner.resume();
        sectionsPagerAdapter.onParentResume();
    }

    @Override
    public void destroy() {
        adMobBanner.destroy();
    }

    @Override
    public void pause() {
        adMobBanner.pause();
        sectionsPagerAdapter.onParentPause();
    }

    /**
     * Restyles the status bar, app bar, pager, error content, drawer and main content for one
     * condition and time of day. The status bar color is derived separately from the same inputs.
     * The field must be assigned before setupNavigationViewDrawable, because that method reads it.
     */
    @Override
    public void setTheme(@NonNull WeatherCondition weatherCondition, boolean isDay) {
        Log.v(TAG, "setTheme: ");
        Validator.validateNotNull(weatherCondition);
        setStatusBarColor(weatherCondition, isDay);
        weatherAppBackgroundColorTheme = WeatherAppBackgroundColorTheme.toWeatherAppBackgroundColor(weatherCondition, isDay);
        appBarLayout.setBackground(weatherConditionDrawable.makeTopDrawable(weatherAppBackgroundColorTheme));
        viewPager.setBackground(weatherConditionDrawable.makeBottomDrawable(weatherAppBackgroundColorTheme));
        errorContainerContent.setBackground(weatherConditionDrawable.makeBottomDrawable(weatherAppBackgroundColorTheme));
        setupNavigationViewDrawable();
        mainContent.setBackground(weatherConditionDrawable.makeFullDrawable(weatherAppBackgroundColorTheme));
    }

    /**
     * Chooses an error screen from the exception type, checking the types in order. Missing
     * location providers or no location found lead to their own screens only while the network is
     * up, and otherwise to the enable-internet message. For example, NoLocationFoundException
     * while offline shows the generic screen with the enable-internet text. Both HTTP exception
     * types show the same HTTP message; anything else shows the cannot-retrieve-weather message.
     */
    @Override
    public void showLoadWeatherDataError(@NonNull Exception ex) {
        Log.v(TAG, "showLoadWeatherDataError: ");
        Validator.validateNotNull(ex, "ex");
        if (ex instanceof NoAvailableLocationProvidersException) {
            if (networkUtil.hasNetworkConnection()) {
                showEnableLocationDetectionUi(((NoAvailableLocationProvidersException) ex).getLocationSettingsStatus());
            } else {
                showEnableInternetAccess();
            }
        } else if (ex instanceof LocationPermissionDeniedException) {
            showLocationPermissionRequiredUi();
        } else if (ex instanceof NoLocationFoundException) {
            if (networkUtil.hasNetworkConnection()) {
                showNoLocationFoundErrorUi();
            } else {
                showEnableInternetAccess();
            }
        } else if (ex instanceof ConnectionFailedPlayLocationServicesWithResolutionException) {
            showPlayServicesLocationFoundErrorUi(((ConnectionFailedPlayLocationServicesWithResolutionException) ex).getConnectionResult());
        } else if (ex instanceof NoNetworkConnectionException) {
            showEnableInternetAccess();
        } else if (ex instanceof IoHttpConnectionException) {
            showGenericErrorUi(activity.getResources().getString(R.string.error_http_exception));
        } else if (ex instanceof HttpConnectionException) {
            showGenericErrorUi(activity.getResources().getString(R.string.error_http_exception));
        } else {
            showGenericErrorUi(activity.getResources().getString(R.string.error_cannot_retrieve_weather));
        }
        // The exception is logged after every branch, whichever screen was shown.
        Log.e(TAG, ex.getMessage(), ex);
    }

    private void showEnableInternetAccess() {
        showGenericErrorUi(activity.getResources().getString(R.string.error_enable_internet));
    }

    /**
     * Clears any error fragment and hides the tabs before showing the overlay, so only the
     * progress view is visible.
     */
    @Override
    public void showProgress() {
        Log.v(TAG, "showProgress: ");
        hideErrorContainer();
        hideTabs();
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        Log.v(TAG, "hideProgress: ");
        progress.setVisibility(View.GONE);
    }

    @Override
    public void updateViews(@NonNull WeatherData weatherData) {
        Validator.validateNotNull(weatherData, "weatherData");
        String cityName = weatherData.getLocationData().getCity();
        // A null, empty or whitespace-only city name falls back to the your-location string.
        if (cityName == null || cityName.trim().isEmpty()) {
            cityName = activity.getResources().getString(R.string.your_location);
        }
        toolbarTitle.setText(cityName);
        // The clock follows the time zone of the shown location instead of the device's own zone.
        clock.setTimeZone(weatherData.getTimeZone().getID());
        showWeatherDetailsUi();
    }

    @Override
    public void updateChildsViewsWithNewWeatherData(@NonNull WeatherData weatherData) {
        Log.v(TAG, "updateChildsViewsWithNewWeatherData: ");
        Validator.validateNotNull(weatherData, "weatherData");
        sectionsPagerAdapter.reloadWeatherData(weatherData);
    }

    @Override
    public void updateChildViewsOnLoadWeatherDataException(Exception e) {
        Log.v(TAG, "updateChildViewsOnLoadWeatherDataException: ");
        sectionsPagerAdapter.notifyChildViewsOnLoadWeatherError(e);
    }

    /**
     * Compares the pager's current page index with the given position.
     */
    @Override
    public boolean isTabCurrent(int position) {
        return this.viewPager.getCurrentItem() == position;
    }

    /**
     * Restores the toolbar to the app name and the device's default time zone; showErrorContainer
     * uses this so an error screen shows no stale city.
     */
    @Override
    public void showDefaultValueForToolbar() {
        String defaultLabel = activity.getResources().getString(R.string.app_name);
        toolbarTitle.setText(defaultLabel);
        TimeZone defaultTimeZone = TimeZone.getDefault();
        clock.setTimeZone(defaultTimeZone.getID());
    }

    private void setStatusBarColor(WeatherCondition condition, boolean isDay) {
        Log.v(TAG, "setStatusBarColor: ");
        // setStatusBarColor exists only from Lollipop, so on older versions the status bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // This flag is required for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            WeatherAppBackgroundColorTheme weatherAppBackgroundColor =
                    WeatherAppBackgroundColorTheme.toWeatherAppBackgroundColor(condition, isDay);
            int statusBarColor = weatherConditionDrawable.getTopColor(weatherAppBackgroundColor);
            window.setStatusBarColor(statusBarColor);
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        Log.v(TAG, "setPresenter: ");
        // The cast throws ClassCastException if the given presenter is not a
        // WeatherAppContract.Presenter.
        this.presenter = (WeatherAppContract.Presenter) presenter;
    }

    @Override
    public void showSearchLocation(boolean startedFromWidget, int widgetId) {
        Log.v(TAG, "In showSearch");
        Intent intent = new Intent(activity, SearchPlacesActivity.class);
        // The widget id and the started-from-widget flag are added only when the search began from
        // a widget.
        if (startedFromWidget) {
            intent.putExtra("widgetId", widgetId);
            intent.putExtra("StartedFromWidget", true);
        }
        // The theme travels as its toValue() form so the search screen can match the app's colors.
        intent.putExtra(IntentExtra.WEATHER_APP_ACTIVITY_BACKGROUND_COLOR_THEME.toValue(), weatherAppBackgroundColorTheme.toValue());
        activity.startActivityForResult(intent, ActivityRequestCode.APP_SEARCH_LOCATION.toValue());
    }

    @Override
    public void showAbout() {
        Log.v(TAG, "In showAbout");
        Intent intent = new Intent(activity, AboutActivity.class);
        intent.putExtra(IntentExtra.WEATHER_APP_ACTIVITY_BACKGROUND_COLOR_THEME.toValue(),
                weatherAppBackgroundColorTheme.toValue());
        activity.startActivity(intent);
    }

    @Override
    public void openDrawer() {
        Log.v(TAG, "openDrawer: ");
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Always marks the configuration screen as started from the app. Without a widget it sends
     * updateWidgetSettings false and INVALID_APPWIDGET_ID, so the screen gets no real widget id to
     * update.
     */
    @Override
    public void showConfigurationUi(boolean isWidgetPresent, int appWidgetId) {
        Log.v(TAG, "In showConfiguration");
        Intent intent = new Intent(activity, TodayWeatherWidgetConfigurationActivity.class);
        intent.putExtra("StartedFromApplication", true);
        if (isWidgetPresent) {
            intent.putExtra("updateWidgetSettings", true);
            intent.putExtra("widgetId", appWidgetId);
        } else {
            intent.putExtra("updateWidgetSettings", false);
            intent.putExtra("widgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        activity.startActivityForResult(intent, ActivityRequestCode.APP_CONFIGURATION.toValue());
    }

    @Override
    public void likeFacebookPageUi() {
        Log.v(TAG, "likeFacebookPageUi: ");
        // A failure to start the view intent, such as no app able to open the link, is logged
        // rather than thrown.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page"));
            activity.startActivity(browserIntent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private static final String URL = "https://play.google.com/store/apps/details?id=com.example.weatherapp";

    @Override
    public void shareAppToFacebookUi() {
        Log.v(TAG, "In shareAppToFacebookUi");
        // Shares plain text, with the app name as subject and the store URL as body; the chooser
        // has a null title, so the system default is used.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, URL);
        Intent chooser = Intent.createChooser(intent, null);
        activity.startActivity(chooser);
    }

    /**
     * Any exception from opening the invite dialog is caught and logged.
     */
    @Override
    public void inviteFriendsUi() {
        try {
            this.facebookAppInvites.openDialog();
        } catch (Exception e) {
            Log.e(TAG, "inviteFriends: ", e);
        }
    }

    @Override
    public void contactUsUi() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email, and EXTRA_EMAIL
        // takes an array of recipients.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.contact_us_email)});
        Intent chooser = Intent.createChooser(emailIntent, null);
        activity.startActivity(chooser);
    }

    /**
     * Moves to the error state: hides the tabs and progress, forces the app bar visible and resets
     * the toolbar before revealing the container.
     */
    private void showErrorContainer() {
        Log.i(TAG, "showErrorContainer: ");
        hideTabs();
        hideProgress();
        showAppBar();
        showDefaultValueForToolbar();
        errorContainerFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the current error fragment, found by its shared tag. The finishing and destroyed
     * checks skip fragment transactions on an activity that is going away.
     */
    private void removeLocationErrorFragment() {
        Log.v(TAG, "removeLocationErrorFragment: ");
        AppCompatActivity compatActivity = ((AppCompatActivity) activity);
        FragmentManager fragmentManager = compatActivity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(LOCATION_ERROR_FRAGMENT);
        if (!compatActivity.isFinishing() && !compatActivity.isDestroyed() && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            // Commits at once so the fragment is gone before the caller continues, and is allowed
            // even after the activity state has been saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Called from the constructor, showProgress and showWeatherDetailsUi, so each of these paths
     * clears any stale error fragment.
     */
    private void hideErrorContainer() {
        Log.i(TAG, "hideErrorContainer: ");
        removeLocationErrorFragment();
        // INVISIBLE keeps the container in the layout; isErrorState then reads false.
        errorContainerFrame.setVisibility(View.INVISIBLE);
    }

    /**
     * The permission screen is given the theme field as it stands, without the ClearSkyDay
     * fallback used by the other error screens.
     */
    @Override
    public void showLocationPermissionRequiredUi() {
        Log.v(TAG, "showLocationPermissionRequiredUi: ");
        showErrorContainer();
        Fragment fragment = LocationPermissionFragment.newInstance(weatherAppBackgroundColorTheme);
        showErrorFragment(fragment);
    }

    private void showNoLocationFoundErrorUi() {
        Log.v(TAG, "showNoLocationFoundErrorUi: ");
        showErrorContainer();
        // Uses ClearSkyDay when no theme is set.
        WeatherAppBackgroundColorTheme themeToLoad = weatherAppBackgroundColorTheme == null
                ? WeatherAppBackgroundColorTheme.ClearSkyDay : weatherAppBackgroundColorTheme;
        Fragment fragment = LocationErrorFragment.newInstance(themeToLoad);
        showErrorFragment(fragment);
    }

    private void showPlayServicesLocationFoundErrorUi(@Nullable ConnectionResult connectionResult) {
        Log.v(TAG, "showPlayServicesLocationFoundErrorUi: ");
        showErrorContainer();
        WeatherAppBackgroundColorTheme themeToLoad = weatherAppBackgroundColorTheme == null
                ? WeatherAppBackgroundColorTheme.ClearSkyDay : weatherAppBackgroundColorTheme;
        Fragment fragment = PlayServicesLocationErrorFragment.newInstance(themeToLoad, connectionResult);
        showErrorFragment(fragment);
    }

    /**
     * The message must be non-null and non-empty, or validation rejects it before any view
     * changes.
     */
    private void showGenericErrorUi(@NonNull String errorMessage) {
        Log.v(TAG, "showGenericErrorUi: ");
        Validator.validateNotNullOrEmpty(errorMessage, "errorMessage");
        showErrorContainer();
        WeatherAppBackgroundColorTheme themeToLoad = weatherAppBackgroundColorTheme == null
                ? WeatherAppBackgroundColorTheme.ClearSkyDay : weatherAppBackgroundColorTheme;
        Fragment fragment = GenericErrorFragment.newInstance(themeToLoad, errorMessage);
        showErrorFragment(fragment);
    }

    /**
     * Puts the fragment into error_container_content, replacing whatever is there, under the
     * shared tag. It does nothing once the activity is finishing or destroyed, and commits right
     * away, even after the activity state has been saved.
     */
    private void showErrorFragment(@NonNull Fragment fragment) {
        Log.v(TAG, "showErrorFragment: ");
        Assertion.assertNotNull(fragment, "fragment");
        AppCompatActivity compatActivity = ((AppCompatActivity) activity);
        if (compatActivity.isFinishing() || compatActivity.isDestroyed()) return;
        FragmentManager fragmentManager = compatActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.error_container_content, fragment, LOCATION_ERROR_FRAGMENT);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Passes the location settings status to the fragment so it can offer to change the settings.
     */
    @Override
    public void showEnableLocationDetectionUi(@NonNull Status status) {
        Log.v(TAG, "showLocationDetectionRequiredUi: ");
        showErrorContainer();
        Fragment fragment = LocationDetectionFragment.newInstance(weatherAppBackgroundColorTheme, status);
        showErrorFragment(fragment);
    }

    /**
     * Clears the error state, then shows the tabs.
     */
    private void showWeatherDetailsUi() {
        Log.v(TAG, "showWeatherDetailsUi: ");
        hideErrorContainer();
        showTabs();
        // The adapter is attached only on the first successful load; later updates reuse it, with
        // new data sent through updateChildsViewsWithNewWeatherData.
        if (viewPager.getAdapter() == null) {
            setupTabs();
        }
    }

    @Override
    public void onPostResume() {
        Log.v(TAG, "onPostResume: ");
    }
}
