package com.ixmevex.animatedwidgets.activities.common.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixmevex.animatedwidgets.util.ui.DeviceUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.validator.Assertion;
import com.ixmevex.weatherapp.R;

import java.lang.ref.WeakReference;

/**
 * A simple banner that will be displayed on the activity layout.
 */
public class AdMobBanner {
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String TAG = "AdMobBanner";

    /**
     * Weak references keep the banner from holding the activity and its layout alive; every method
     * re-reads them and returns early once they are collected.
     */
    private final WeakReference<Activity> activityWeakReference;

    private final WeakReference<FrameLayout> parentViewWeakReference;
    private final DeviceUtils deviceUtils;
    /**
     * Null until load() attaches a view, and reset to null by removeAdFromParentView(); resume,
     * pause and destroy do nothing while it is null.
     */
    private AdView adView;

    private AdView createAdView(final Activity activity) {
        Assertion.assertNotNull(activity, "activity");
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(AD_UNIT_ID);
        return adView;
    }

    /**
     * Intended to be used in the activity onCreate method.
     *
     * @param activity   the parent activity
     * @param parentView the frame layout where the banner will be displayed
     * @param deviceUtils banner will use this device utils
     * @param adMobInitializer admob initializer
     */
    AdMobBanner(final Activity activity,
                final FrameLayout parentView,
                final DeviceUtils deviceUtils,
                final AdMobInitializer adMobInitializer) {
        Validator.validateNotNull(activity, "activity");
        Validator.validateNotNull(parentView, "parentView");
        Validator.validateNotNull(deviceUtils, "deviceUtils");

        this.deviceUtils = deviceUtils;
        this.parentViewWeakReference = new WeakReference<>(parentView);
        this.activityWeakReference = new WeakReference<>(activity);

        // Runs at construction, so AdMob initialization is attempted before any load(). The
        // initializer's flag is static, so later banners skip the SDK call.
        adMobInitializer.initialize();
    }

    private void addAdViewToParentView() {
        if (adView == null) {
            FrameLayout parentView = parentViewWeakReference.get();
            if (parentView == null) {
                return;
            }

            // Reuses a view with this id that is already in the layout, so a second load for the
            // same parent does not add a duplicate banner.
            adView = (AdView) parentView.findViewById(R.id.banner_ad_view);
            if (adView == null) {
                Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                adView = createAdView(activity);
                final int adSizeInPx = (int) activity.getResources()
                        .getDimension(R.dimen.banner_ad_height);

                final FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        adSizeInPx
                );
                adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                // The id lets later lookups, here and in removeAdFromParentView(), find this view
                // again.
                adView.setId(R.id.banner_ad_view);
                adView.setLayoutParams(adParams);

                final FrameLayout adContainer =
                        (FrameLayout) parentView.findViewById(R.id.banner_ad_container);
                adContainer.addView(adView, adParams);
                // Only a newly created view gets a size here. A view found in the layout keeps its
                // own size, and the SDK accepts a size only once per view.
                adView.setAdSize(AdSize.BANNER);
            }
        }
    }

    /**
     * Loads the ad to display.
     *
     * @param adFailureListener a listener that will be notified if there is a failure to load
     *                          the ad. If null, load failures are not reported.
     */
    public void load(final AdFailureListener adFailureListener) {
        // Repeated calls only make the banner visible again. No new request is sent, and a
        // listener passed now is not installed.
        if (adView != null) {
            show();
            return;
        }
        addAdViewToParentView();
        // The parent or the activity has been collected, so nothing is loaded.
        if (adView == null) {
            return;
        }
        show();
        final AdRequest adRequest = new AdRequest.Builder().build();
        // With a null listener, load failures are neither forwarded nor logged here.
        if (adFailureListener != null) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.i(TAG, "The admob banner failed to load. Error code " + errorCode);
                    adFailureListener.onAdFailedToLoad(errorCode);
                }
            });
        }
        adView.loadAd(adRequest);
    }

    /**
     * Displays the admob banner on the screen.
     */
    public void show() {
        final FrameLayout parentView = parentViewWeakReference.get();
        if (parentView == null) {
            return;
        }
        final LinearLayout bannerParentView =
                (LinearLayout) parentView.findViewById(R.id.banner_ad_parent);
        bannerParentView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the admob banner on the screen.
     */
    public void hide() {
        final FrameLayout parentView = parentViewWeakReference.get();
        if (parentView == null) {
            return;
        }
        final LinearLayout bannerParentView =
                (LinearLayout) parentView.findViewById(R.id.banner_ad_parent);
        bannerParentView.setVisibility(View.GONE);
    }

    /**
     * Removes the ad from the parent view and makes it collectible by the garbage collector.
     * Call this when the ad is no longer needed.
     */
    public void removeAdFromParentView() {
        // Hides the banner area first, so it is gone even when the view lookup below finds
        // nothing.
        hide();
        final FrameLayout parentView = parentViewWeakReference.get();
        if (parentView == null) {
            return;
        }
        // Picks up a view added by another banner instance for the same layout, so it is still
        // removed.
        if (adView == null) {
            adView = (AdView) parentView.findViewById(R.id.banner_ad_view);
        }
        if (adView != null) {
            final FrameLayout adContainer = (FrameLayout) parentView.findViewById(R.id.banner_ad_container);
            adContainer.removeView(adView);
            adView.destroy();
        }
        // Cleared unconditionally, so the next load() finds or builds a view again.
        adView = null;
    }

    /**
     * Call it on the activity resume.
     */
    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Call it on the activity destroy.
     */
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Call it on the activity pause.
     */
    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }
}
