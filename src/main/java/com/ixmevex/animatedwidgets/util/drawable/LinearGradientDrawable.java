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
    private static final int LEFT_RIGHT = 1;
    private static final int RIGHT_LEFT = 2;
    private static final int TOP_BOTTOM = 3;
    private static final int BOTTOM_TOP = 4;

    /**
     * @param orientation one of LEFT_RIGHT, RIGHT_LEFT, TOP_BOTTOM (the default), BOTTOM_TOP.
     */
    public Drawable makeLinearGradient(int startColor, int endColor, int orientation) {
        final GradientDrawable.Orientation gradientOrientation;
        switch (orientation) {
            case LEFT_RIGHT:
                gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case RIGHT_LEFT:
                gradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case BOTTOM_TOP:
                gradientOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            default:
                gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
        }
        return new GradientDrawable(gradientOrientation, new int[]{startColor, endColor});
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
