/*
 * Builds a colour picker dialog in code: a row with the starting colour beside the current colour,
 * four sliders and an OK button. The sliders write into one shared HSV array and alpha field, and
 * each change redraws the current-colour panel from them. The listener gets the combined colour
 * only when OK is pressed, after which the dialog closes.
 */
package com.ixmevex.animatedwidgets.util.dialogs.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog where the user picks a colour with hue, saturation, brightness and, if visible, alpha
 * sliders; the listener gets the colour when the user confirms it.
 */
public class ColorPickerDialog extends Dialog {

    /**
     * Gets the colour the user picked.
     */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int SLIDER_STEPS = 1000;
    /**
     * Holds hue in degrees from 0 to 360, then saturation and value from 0 to 1, as
     * Color.colorToHSV fills it.
     */
    private final float[] hsv = new float[3];
    private int alpha;
    private final ColorPickerPanelView newColorPanel;
    private final SeekBar alphaSlider;
    private OnColorChangedListener onColorChangedListener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        Color.colorToHSV(initialColor, hsv);
        alpha = Color.alpha(initialColor);

        // 16 dp in pixels; the colour panels are three times this tall.
        final int paddingPx = Math.round(16 * context.getResources().getDisplayMetrics().density);
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

        final LinearLayout panels = new LinearLayout(context);
        final ColorPickerPanelView oldColorPanel = new ColorPickerPanelView(context);
        oldColorPanel.setColor(initialColor);
        // Must exist before the sliders are added, because their listeners redraw it.
        newColorPanel = new ColorPickerPanelView(context);
        panels.addView(oldColorPanel, new LinearLayout.LayoutParams(0, 3 * paddingPx, 1));
        panels.addView(newColorPanel, new LinearLayout.LayoutParams(0, 3 * paddingPx, 1));
        layout.addView(panels, matchWidth());

        // Sliders work in fractions from 0 to 1, so hue is scaled: 180 degrees sits at progress
        // 500.
        addSlider(layout, hsv[0] / 360F, value -> hsv[0] = value * 360F);
        addSlider(layout, hsv[1], value -> hsv[1] = value);
        addSlider(layout, hsv[2], value -> hsv[2] = value);
        // Alpha maps back to 0-255 with rounding: progress 500 gives 0.5 * 255 = 127.5, stored as
        // 128.
        alphaSlider = addSlider(layout, alpha / 255F, value -> alpha = Math.round(value * 255));
        // Hidden by default, yet alpha keeps the initial colour's value and still goes into the
        // picked colour.
        alphaSlider.setVisibility(View.GONE);

        final Button okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(v -> {
            if (onColorChangedListener != null) {
                onColorChangedListener.onColorChanged(getColor());
            }
            dismiss();
        });
        layout.addView(okButton, matchWidth());

        // Shows the initial colour in the new panel before any slider moves.
        updateNewColor();
        setContentView(layout);
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaSlider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnColorChangedListener(OnColorChangedListener onColorChangedListener) {
        this.onColorChangedListener = onColorChangedListener;
    }

    private int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    private void updateNewColor() {
        newColorPanel.setColor(getColor());
    }

    private interface OnSliderChanged {
        void onChanged(float value);
    }

    private SeekBar addSlider(LinearLayout layout, float value, final OnSliderChanged onSliderChanged) {
        final SeekBar slider = new SeekBar(getContext());
        slider.setMax(SLIDER_STEPS);
        // The progress is set before the listener is attached, so this starting value does not
        // fire a change callback.
        slider.setProgress(Math.round(value * SLIDER_STEPS));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With 1000 steps, the hue moves in steps of 0.36 degrees.
                onSliderChanged.onChanged((float) progress / SLIDER_STEPS);
                updateNewColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(slider, matchWidth());
        return slider;
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
