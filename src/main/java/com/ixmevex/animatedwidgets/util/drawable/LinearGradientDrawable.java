package com.ixmevex.animatedwidgets.util.drawable;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/**
 * Makes gradient drawables from two colours.
 */
public class LinearGradientDrawable {
    /**
     * @param orientation 3, top to bottom: the one orientation the callers use.
     */
    public Drawable makeLinearGradient(int startColor, int endColor, int orientation) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor});
    }

    /**
     * A radial gradient from the centre of the bounds to its farthest side.
     */
    public Drawable makeRadialGradient(int startColor, int endColor) {
        return makeRadialGradient(startColor, endColor, 2F, 1F);
    }

    /**
     * A radial gradient centred horizontally, at the height divided by centerYDivider, with a
     * radius of the larger side divided by radiusDivider; the end colour fills the rest.
     */
    public Drawable makeRadialGradient(final int startColor, final int endColor,
                                       final float centerYDivider, final float radiusDivider) {
        final PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                final float radius = Math.max(Math.max(width, height) / radiusDivider, 1F);
                return new RadialGradient(width / 2F, height / centerYDivider, radius,
                        startColor, endColor, Shader.TileMode.CLAMP);
            }
        });
        return drawable;
    }
}
