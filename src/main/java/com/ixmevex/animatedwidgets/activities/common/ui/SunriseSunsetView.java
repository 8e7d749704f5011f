/*
 * setSunriseSunsetTime turns now, sunrise and sunset into dayFraction, then either redraws at once
 * or starts the animator. The animator's updates write drawnFraction and invalidate the view.
 * onDraw reads only drawnFraction and the two times, and it draws nothing until both times are
 * set. A later call replaces a running animation, and detaching from the window cancels it.
 */
package com.ixmevex.animatedwidgets.activities.common.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.util.Time2;

import java.util.Locale;

/**
 * Draws the sun's path of one day as an arc from sunrise (left) to sunset (right) over a horizon
 * line, with the sun placed at the share of the daylight that has passed at "now". The animation
 * moves the sun along the arc from sunrise to that place.
 */
public class SunriseSunsetView extends View {
    /**
     * Every animation takes this long, however far the sun has to travel along the arc.
     */
    private static final long ANIMATION_DURATION_MS = 1500;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint horizonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every onDraw, so drawing allocates no rectangle.
     */
    private final RectF arcBounds = new RectF();
    private Time2 sunrise;
    private Time2 sunset;
    /** Share of the daylight passed at "now", 0 at sunrise and 1 at sunset. */
    private float dayFraction;
    /** Share currently drawn; the animation moves it from 0 to dayFraction. */
    private float drawnFraction;
    private ValueAnimator animator;

    public SunriseSunsetView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // The sizes below are in dp and are turned into pixels by the density. At density 2 the
        // arc is 4 px wide with 12 px dashes and 8 px gaps, and the text is 24 px.
        final float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * density);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        horizonPaint.setStrokeWidth(density);
        horizonPaint.setColor(Color.WHITE);
        sunPaint.setColor(Color.rgb(0xFF, 0xD5, 0x4F));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
    }

    /**
     * Sets the day to draw. The sun goes to where it is at {@code now}, at once or, when
     * {@code startAnimation} is true, by the animation.
     */
    public void setSunriseSunsetTime(final Time2 now,
                                     final Time2 sunrise,
                                     final Time2 sunset,
                                     final boolean startAnimation) {
        this.sunrise = sunrise;
        this.sunset = sunset;
        final long daylight = sunset.toEpochMilliseconds() - sunrise.toEpochMilliseconds();
        final long passed = now.toEpochMilliseconds() - sunrise.toEpochMilliseconds();
        // Example: sunrise 06:00, sunset 18:00 and now 09:00 give 3 h / 12 h = 0.25. Before
        // sunrise the share clamps to 0 and after sunset to 1. A sunset that is not after sunrise
        // gives 0 instead of dividing by zero or by a negative span.
        dayFraction = daylight <= 0 ? 0 : Math.max(0f, Math.min(1f, passed / (float) daylight));
        drawnFraction = dayFraction;
        if (startAnimation) {
            startSunriseSunsetAnimation();
        } else {
            invalidate();
        }
    }

    public void startSunriseSunsetAnimation() {
        if (animator != null) {
            // Cancelling the earlier animator stops two animators from writing drawnFraction at
            // once.
            animator.cancel();
        }
        // Reads dayFraction at call time. Before any setSunriseSunsetTime it is 0, so the sun
        // stays at sunrise.
        animator = ValueAnimator.ofFloat(0f, dayFraction);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.addUpdateListener(animation -> {
            drawnFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Stops the update listener from invalidating the view after it has left the window.
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (sunrise == null || sunset == null) {
            return;
        }
        final float textHeight = textPaint.getTextSize() * 1.5f;
        final float sunRadius = textPaint.getTextSize() * 0.6f;
        final float horizonY = getHeight() - textHeight;
        // Each arc end carries a centred time label, so one label's width is kept free, half on
        // each side. Subtracting the sun's radius keeps the sun inside the top edge at midday.
        // Example at density 2 with width 400, a 60 px label and height 200: min(170, 164 - 14.4)
        // = 149.6.
        final float radius = Math.min((getWidth() - textPaint.measureText("00:00")) / 2f, horizonY - sunRadius);
        if (radius <= 0) {
            return;
        }
        final float centerX = getWidth() / 2f;
        arcBounds.set(centerX - radius, horizonY - radius, centerX + radius, horizonY + radius);
        // Android measures angles clockwise from the positive x axis with y pointing down, so
        // starting at 180 and sweeping 180 draws the upper half circle.
        canvas.drawArc(arcBounds, 180, 180, false, arcPaint);
        canvas.drawLine(0, horizonY, getWidth(), horizonY, horizonPaint);

        // The angle runs from pi at sunrise (cosine -1, the left end) to 0 at sunset (the right
        // end), and a share of 0.5 gives pi/2, the top of the arc. The sine is subtracted because
        // screen y grows downward.
        final double angle = Math.PI * (1 - drawnFraction);
        final float sunX = centerX + (float) (radius * Math.cos(angle));
        final float sunY = horizonY - (float) (radius * Math.sin(angle));
        canvas.drawCircle(sunX, sunY, sunRadius, sunPaint);

        final float textY = getHeight() - textPaint.descent();
        final String sunriseText = formatTime(sunrise);
        final String sunsetText = formatTime(sunset);
        canvas.drawText(sunriseText, centerX - radius - textPaint.measureText(sunriseText) / 2, textY, textPaint);
        canvas.drawText(sunsetText, centerX + radius - textPaint.measureText(sunsetText) / 2, textY, textPaint);
    }

    private static String formatTime(final Time2 time) {
        // Both parts are zero-padded, so 6:05 becomes 06:05.
        return String.format(Locale.getDefault(), "%02d:%02d", time.getHourOfDay(), time.getMinute());
    }
}
