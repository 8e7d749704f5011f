/*
 * A nested scroll view that, on each measure pass, sizes the current weather block so that it and
 * the hourly forecast row fill the visible height. After its normal measure, it finds both views
 * by id and subtracts margins and the height of one hourly item from its inner height. It raises
 * that result to at least 80% of the block's standard height and hands it to the block as an exact
 * height spec. It then measures its first child again with no height limit so the content can be
 * taller than the viewport and scroll.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.tomorrowweather.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.animatedwidgets.util.ui.ObservableNestedScrollView;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.weatherapp.R;

/**
 * A scroll view that gives {@link TomorrowBasicCurrentWeatherLayout} the height left above the hourly forecasts.
 */
public class TomorrowWeatherScrollView extends ObservableNestedScrollView {
    public TomorrowWeatherScrollView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    // Height of an hourly forecast item plus the offset over the banner.
    private int getHourlyHeight() {
        final Resources resources = getResources();
        
        // Dimensions are summed as float pixels and truncated only once at the end, so fractions
        // from the single values are not each dropped.
        float hourlyHeight = resources.getDimension(R.dimen.hourly_hour_text_size);
        hourlyHeight += resources.getDimension(R.dimen.hourly_rain_probability_size);
        hourlyHeight += resources.getDimension(R.dimen.hourly_image_height);
        hourlyHeight += resources.getDimension(R.dimen.hourly_temperature_size);
        hourlyHeight += resources.getDimension(R.dimen.hourly_item_margin);
        hourlyHeight += resources.getDimension(R.dimen.hourly_item_margin);
        hourlyHeight += resources.getDimension(R.dimen.basic_weather_details_offset_over_banner);

        // Truncates toward zero, e.g. a sum of 151.7 px gives 151.
        return (int)hourlyHeight;
    }
    
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Runs first so that getMeasuredHeight below holds this view's height for the current
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final TomorrowBasicCurrentWeatherLayout tomorrowBasicCurrentWeatherLayout = findViewById(R.id.tomorrow_basic_current_weather_info);
        // If either view is missing, the block keeps whatever spec it was given before.
        if (tomorrowBasicCurrentWeatherLayout != null) {
            final View hourlyForecastsRecycler = findViewById(R.id.tomorrow_hourly_forecasts);

            if (hourlyForecastsRecycler != null) {
                Assertion.assertNotNull(tomorrowBasicCurrentWeatherLayout, "basicCurrentWeather");
                Assertion.assertNotNull(hourlyForecastsRecycler, "hourlyForecastsRecycler");

                final Resources resources = getResources();

                // Inner height, excluding padding.
                final int allowedHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

                float wantedHeight = resources.getDimension(R.dimen.weather_details_bottom_margin) +
                        resources.getDimension(R.dimen.hourly_top_margin);

                // Each float dimension is truncated on its own. Example: allowed 1800, the two
                // margins 60 + 40, hourly 300 and top margin 50 give 1800 - 100 - 300 - 50 = 1350.
                int customWantedHeight = allowedHeight - (int) wantedHeight - getHourlyHeight() - (int) resources.getDimension(R.dimen.more_weather_details_top_margin);

                // Multiplies before dividing so integer math keeps precision, e.g. 500 px gives
                // 400. On short screens the block keeps at least this height and the content
                // scrolls instead.
                final int minimumWantedHeight = (int) resources.getDimension(R.dimen.current_weather_info_height) * 80 / 100;
                if (customWantedHeight < minimumWantedHeight) {
                    customWantedHeight = minimumWantedHeight;
                }

                // EXACTLY makes the block take this height whatever its content needs.
                final int customHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(customWantedHeight, View.MeasureSpec.EXACTLY);
                tomorrowBasicCurrentWeatherLayout.setCustomHeightMeasureSpec(customHeightMeasureSpec);
            }
        }

        // Measure the first child with an unspecified height.

        if (getChildCount() > 0) {
            // The spec is set before this child is measured again, so that measure can use it.
            final View child = getChildAt(0);

            // The cast requires the child to carry FrameLayout.LayoutParams.
            final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();

            final int widthPadding = getPaddingLeft() + getPaddingRight();

            final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, widthPadding, lp.width);
            // UNSPECIFIED lets the child take its full content height, which is what allows
            // scrolling. This view's own measured size from the super call stays as it is.
            final int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }
}
