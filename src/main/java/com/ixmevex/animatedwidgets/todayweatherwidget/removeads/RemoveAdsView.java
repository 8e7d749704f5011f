/*
 * Wires a remove-ads screen: it looks up its views under the given parent view, forwards taps on
 * the one-time payment card to the presenter, and switches between progress, price options and an
 * error message. Showing the price options hides the error message, and showing the error message
 * hides the price options, so the two are never visible together. After a purchase it changes the
 * subtitle's text and color and plays an icon swap in which the moon icon shrinks and fades while
 * the sun icon grows in. The presenter arrives later through setPresenter and is read only when
 * the card is tapped or an animation is requested.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.removeads;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.util.animations.AnimationInjection;
import com.ixmevex.animatedwidgets.util.animations.NotifyUserOfViewAnimation;
import com.ixmevex.animatedwidgets.util.ui.ShowChildViewsAnimation;
import com.ixmevex.animatedwidgets.util.ui.ShowChildViewsAnimationFactory;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * Implementation of {@link com.ixmevex.animatedwidgets.todayweatherwidget.removeads.RemoveAdsContract.View}
 */
class RemoveAdsView implements RemoveAdsContract.View {
    final private static String TAG = "RemoveAdsView";
    final private Context applicationContext;
    private final Fragment parentFragment;
    final private View removeAdsOneTimePaymentView;
    final private TextView oneTimePaymentSubtitle;
    final private ImageView removeAdsOneTimePaymentIcon;
    final private ImageView removeAdsOneTimePaymentSunIcon;
    final private ViewUtils viewUtils;
    final private View errorMessageView;
    final private TextView errorMessageTextView;
    final private FrameLayout progress;
    final private ShowChildViewsAnimation showChildViewsAnimation;
    final private NotifyUserOfViewAnimation notifyUserOfViewAnimation;
    /**
     * Stays null until setPresenter runs, so a tap on the card before that call would throw a
     * NullPointerException inside the click listener.
     */
    private RemoveAdsContract.Presenter presenter;

    RemoveAdsView(
            final View parentView,
            final Context applicationContext,
            final Fragment parentFragment,
            final ViewUtils viewUtils) {
        Log.v(TAG, "RemoveAdsView: ");
        this.applicationContext = applicationContext;
        Validator.validateNotNull(parentView, "parentView");
        Validator.validateNotNull(this.applicationContext);
        Validator.validateNotNull(parentFragment);
        Validator.validateNotNull(viewUtils);

        this.parentFragment = parentFragment;
        this.viewUtils = viewUtils;

        this.removeAdsOneTimePaymentView =
                parentView.findViewById(R.id.remove_ads_one_time_payment_card);
        this.errorMessageView = parentView.findViewById(R.id.error_message);
        this.errorMessageTextView = parentView.findViewById(R.id.error_message_text);
        this.oneTimePaymentSubtitle = parentView.findViewById(R.id.remove_ads_one_time_payment_subtitle);

        progress = parentView.findViewById(R.id.progress);

        this.notifyUserOfViewAnimation =
                AnimationInjection.provideNotifyUserOfViewAnimation(oneTimePaymentSubtitle, true);

        this.removeAdsOneTimePaymentIcon =
                parentView.findViewById(R.id.remove_ads_one_time_payment_icon_image);
        this.removeAdsOneTimePaymentSunIcon =
                parentView.findViewById(R.id.remove_ads_one_time_payment_icon_sun_image);
        // The cast requires the layout's options_scroll view to be a ScrollView, otherwise
        // construction fails with a ClassCastException; the entrance animation works on that
        // scroll view's children.
        this.showChildViewsAnimation =
                ShowChildViewsAnimationFactory.createShowChildViewsFromBottomAnimation(
                        this.applicationContext,
                        (ScrollView) parentView.findViewById(R.id.options_scroll));

        this.setupEvents();
    }

    private void setupEvents() {
        Log.v(TAG, "setupEvents: ");
        // The lambda reads the presenter field at tap time rather than capturing it now, which is
        // why the listener can be installed before setPresenter is called.
        removeAdsOneTimePaymentView.setOnClickListener(v -> presenter.removeAdsOneTimePayment());
    }

    // region ContractOverrides
    @Override
    public void showProgress() {
        Log.v(TAG, "showProgress: ");
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        Log.v(TAG, "showProgress: ");
        progress.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(final BasePresenter presenter) {
        Log.v(TAG, "setPresenter: ");
        // The presenter is validated before the cast, so a null argument fails here instead of
        // being stored.
        Validator.validateNotNull(presenter, "presenter");
        // Any BasePresenter that is not a RemoveAdsPresenter throws ClassCastException here.
        this.presenter = (RemoveAdsPresenter)presenter;
    }

    private void hideRemoveAdsPriceOptions() {
        Log.v(TAG, "hidePriceOptions: ");
        removeAdsOneTimePaymentView.setVisibility(View.GONE);
    }

    private void showRemoveAdsPriceOptionsWithoutAnimation() {
        Log.v(TAG, "hidePriceOptions: ");
        // The error message is hidden first, so the options card and the error message are never
        // shown at the same time.
        this.hideErrorMessage();
        removeAdsOneTimePaymentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRemoveAdsPriceOptions() {
        Log.v(TAG, "hidePriceOptions: ");
        this.showRemoveAdsPriceOptionsWithoutAnimation();
        // The card is made visible before the child-entrance animation starts, so the animation
        // acts on a visible view.
        showChildViewsAnimation.animateChildViews();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        Log.v(TAG, "showErrorMessage: ");
        Validator.validateNotNullOrEmpty(errorMessage, "errorMessage");
        // Hides the card so the error message replaces the price options rather than appearing
        // next to them; blank or null messages are rejected before anything changes.
        this.hideRemoveAdsPriceOptions();
        errorMessageView.setVisibility(View.VISIBLE);
        errorMessageTextView.setText(errorMessage);
    }

    private void hideErrorMessage() {
        errorMessageView.setVisibility(View.GONE);
    }

    private Animator createMoonOutAnimator() {
        Log.v(TAG, "createMoonOutAnimator()");
        // The alpha holder below has only an end value, so ObjectAnimator takes the current alpha
        // as its start; forcing it to 1 makes the fade always run 1 → 0 while the scale goes 1 → 0
        // over 1500 ms.
        this.removeAdsOneTimePaymentIcon.setAlpha(1f);

        PropertyValuesHolder scaleXPVH =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f);
        PropertyValuesHolder scaleYPVH =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f);
        PropertyValuesHolder alpha =
                PropertyValuesHolder.ofFloat("alpha", 0f);
        ObjectAnimator moonOutAnimator =
                ObjectAnimator.ofPropertyValuesHolder(
                        this.removeAdsOneTimePaymentIcon,
                        alpha,
                        scaleXPVH,
                        scaleYPVH);
        moonOutAnimator.setInterpolator(new FastOutSlowInInterpolator());
        moonOutAnimator.setDuration(1500);
        return moonOutAnimator;
    }

    private Animator createSunInAnimator() {
        Log.v(TAG, "createMoonOutAnimator()");
        // Visibility and alpha are set when the animator is built, not when it starts, so the sun
        // is laid out but transparent while the moon animation is still running.
        this.removeAdsOneTimePaymentSunIcon.setVisibility(View.VISIBLE);
        this.removeAdsOneTimePaymentSunIcon.setAlpha(0f);

        PropertyValuesHolder scaleXPVH =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f);
        PropertyValuesHolder scaleYPVH =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f);
        PropertyValuesHolder alpha =
                PropertyValuesHolder.ofFloat("alpha", 1f);
        ObjectAnimator sunInAnimator =
                ObjectAnimator.ofPropertyValuesHolder(
                        this.removeAdsOneTimePaymentSunIcon,
                        alpha,
                        scaleXPVH,
                        scaleYPVH);
        sunInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        sunInAnimator.setDuration(1000);
        sunInAnimator.setStartDelay(50);
        return sunInAnimator;
    }

    private void showOneTimePaymentIconAnimation() {
        Log.v(TAG, "showOneTimePaymentIconAnimation: ");
        // Deferred until the icon has been measured, so the scale animations work on a view that
        // already has a size.
        this.viewUtils.executeAfterTheViewIsMeasured(
                this.removeAdsOneTimePaymentIcon,
                () -> {
                    final AnimatorSet animatorSet = new AnimatorSet();
                    // The sun starts only after the moon animator ends, plus its own 50 ms delay;
                    // the whole swap takes about 1500 + 50 + 1000 = 2550 ms.
                    animatorSet.playSequentially(this.createMoonOutAnimator(),
                            this.createSunInAnimator());
                    animatorSet.start();
                });
    }

    @Override
    public void showAfterPurchaseState() {
        Log.v(TAG, "showPurchaseState: ");
        // Uses the non-animated variant so the card simply appears in the purchased state, without
        // replaying the child-entrance animation; this also hides any error message.
        this.showRemoveAdsPriceOptionsWithoutAnimation();
        this.oneTimePaymentSubtitle.setText(R.string.ads_were_removed);

        this.oneTimePaymentSubtitle.setTextColor(
                ContextCompat.getColor(
                        this.applicationContext,
                        R.color.colorA700));

        this.showOneTimePaymentIconAnimation();
    }

    @Override
    public Activity getParentActivity() {
        Log.v(TAG, "getParentActivity: ");
        // Returns null when the fragment is not attached, so callers must handle a missing
        // activity.
        if (this.parentFragment.isAdded()) {
            return this.parentFragment.getActivity();
        }

        return null;
    }

    @Override
    public void notifyUserThatTheAdsAreRemoved() {
        Log.v(TAG, "notifyUserThatTheAdsAreRemoved: ");
        // Animates the subtitle view passed to the notify animation in the constructor, which is
        // the same view showAfterPurchaseState rewrites.
        this.notifyUserOfViewAnimation.startAnimation();
    }
    // endregion ContractOverrides
}
