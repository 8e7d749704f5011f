/*
 * Draws a colour swatch: the whole view is filled grey, then the colour is drawn on top, inset by
 * one density-independent pixel, which leaves a thin border. setColor changes the paint and
 * invalidates the view so it is redrawn.
 */
package com.ixmevex.animatedwidgets.util.dialogs.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view which shows a colour inside a thin border.
 */
public class ColorPickerPanelView extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float borderWidthPx;

    public ColorPickerPanelView(Context context) {
        this(context, null);
    }

    public ColorPickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dp in pixels, e.g. 3 on a density-3 screen.
        borderWidthPx = getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.GRAY);
        // Black is shown until setColor is called.
        colorPaint.setColor(Color.BLACK);
    }

    public void setColor(int color) {
        colorPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        canvas.drawRect(borderWidthPx, borderWidthPx, getWidth() - borderWidthPx,
                getHeight() - borderWidthPx, colorPaint);
    }
}
