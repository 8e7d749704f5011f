/*
 * A frame layout whose height can be forced from outside. A caller stores a height measure spec,
 * and every later measure pass uses it in place of the parent's spec while keeping the width spec.
 * Until one is set, it measures like a plain frame layout.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.tomorrowweather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Supports setting of a custom height measure spec.
 */
public class TomorrowBasicCurrentWeatherLayout extends FrameLayout {
    /**
     * Null means the parent's spec is used; the field is public, so assigning null brings that
     * behaviour back.
     */
    @Nullable
    public Integer customHeightMeasureSpec = null;

    public TomorrowBasicCurrentWeatherLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Read once into a local so the null check and the use see the same value.
        final Integer customHeightMeasureSpec = this.customHeightMeasureSpec;
        final int heightMeasureSpecToUse = customHeightMeasureSpec != null ? customHeightMeasureSpec : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpecToUse);
    }

    public void setCustomHeightMeasureSpec(final int heightMeasureSpec) {
        customHeightMeasureSpec = heightMeasureSpec;
    }
}
