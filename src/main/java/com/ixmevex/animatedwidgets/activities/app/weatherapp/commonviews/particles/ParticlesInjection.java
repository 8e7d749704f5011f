/*
 * Factory methods that assemble a OneBitmapParticleSystemBitmapLoader with a new ViewUtils and a
 * BitmapLoader built from the parent view's application context. One overload takes the size
 * already in pixels. The other takes dp and converts it using the given context.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.commonviews.particles;

import android.content.Context;
import android.view.View;

import com.ixmevex.animatedwidgets.util.bitmap.BitmapInjection;
import com.ixmevex.animatedwidgets.util.bitmap.BitmapLoader;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

public class ParticlesInjection {
    public static ParticleSystemBitmapsLoader<OneBitmap> provideOneBitmapParticleSystemBitmapLoader(
            final int drawable,
            final int widthPx, final int heightPx,
            final View parentView) {
        Validator.validateNotNull(parentView, "parentView");

        ViewUtils viewUtils = new ViewUtils();
        BitmapLoader bitmapLoader =
                BitmapInjection.provideBitmapLoader(parentView.getContext().getApplicationContext());

        return new OneBitmapParticleSystemBitmapLoader(drawable,
                widthPx, heightPx,
                parentView, bitmapLoader, viewUtils);
    }

    /**
     * Sizes are in dp here, but the loader itself always receives pixels.
     */
    public static ParticleSystemBitmapsLoader<OneBitmap> provideOneBitmapParticleSystemBitmapLoader(
            final int drawable,
            final int widthDp, final int heightDp,
            final View parentView,
            final Context context) {
        Validator.validateNotNull(parentView, "parentView");
        Validator.validateNotNull(context, "context");

        ViewUtils viewUtils = new ViewUtils();
        // The BitmapLoader comes from the view's application context, while the passed context is
        // used only for the dp conversion.
        BitmapLoader bitmapLoader =
                BitmapInjection.provideBitmapLoader(parentView.getContext().getApplicationContext());

        int widthPx = viewUtils.dpToPx(widthDp, context);
        int heightPx = viewUtils.dpToPx(heightDp, context);

        return new OneBitmapParticleSystemBitmapLoader(drawable,
                widthPx, heightPx,
                parentView, bitmapLoader, viewUtils);
    }
}
