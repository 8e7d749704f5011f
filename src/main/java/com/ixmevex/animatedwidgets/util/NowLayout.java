package com.ixmevex.animatedwidgets.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.ixmevex.weatherapp.R;

import java.util.ArrayList;

/**
 * Custom layout, which should be used as a root for the today weather info layout
 * for beautiful animations.
 */
public class NowLayout extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {
  /**
   * Constructor to allow dynamic object creation through Java.
   *
   * @param context The context in which to create the {@code NowLayout} object
   */
  public NowLayout(final Context context) {
    super(context);
    initLayoutObserver();
  }

  /**
   * Constructor to allow object creation through the XML layout inflater.
   *
   * @param context The context in which to create the {@code NowLayout} object
   * @param attrs   The set of XML attributes of the layout.
   */
  public NowLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    initLayoutObserver();
  }


  /**
   * Initialize the layout observer.
   */
  private void initLayoutObserver() {
    setOrientation(LinearLayout.VERTICAL);
    // The listener is removed on the first layout pass, so the entry animation runs once per
    // instance.
    getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  /**
   * Each child starts 400 ms after the previous one, alternating right and left, starting from the
   * right. For example, three children start at 0, 400 and 800 ms.
   */
  private void showAnimations(ArrayList<View> listOfViews) {
    int startOffset = 0;
    boolean fromLeft = false;
    Context context = getContext();
    Animation slideUp;

    for (View view : listOfViews) {
      // Try to switch between slide_up_right and slide_up_left
      if (fromLeft) {
        slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_left);
        slideUp.setStartOffset(startOffset);
      } else {
        slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_right);
        slideUp.setStartOffset(startOffset);
        // Only the first child, at offset 0, gets the longer 800 ms duration.
        if (startOffset == 0) {
          // Increase the time of the first animation.
          slideUp.setDuration(800);
        }
      }

      view.setVisibility(View.VISIBLE);
      view.startAnimation(slideUp);
      startOffset += 400;
      fromLeft = !fromLeft;
    }
  }

  @Override
  public void onGlobalLayout() {
    // The listener is removed first, so later relayouts do not hide and re-animate the children.
    getViewTreeObserver().removeGlobalOnLayoutListener(this);

    // Determine screen height
    int displayHeight =
            getContext().getResources().getDisplayMetrics().heightPixels;

    int offset = 300; // children further than this below the screen are not animated
    int childCount = getChildCount();

    ArrayList<View> listOfViews = new ArrayList<>();

    for (int i = 0; i < childCount; i++) {
      View view = getChildAt(i);
      int[] location = new int[2];
      view.getLocationOnScreen(location);

      // Current child location
      if (location[1] > displayHeight + offset) {
        break;
      }

      // Current child visibility
      if (view.getVisibility() == View.VISIBLE) {
        // Only children that are visible now are animated. GONE and already invisible children
        // keep their visibility.
        view.setVisibility(View.INVISIBLE);
        listOfViews.add(view);
      }
    }

    showAnimations(listOfViews);
  }
}
