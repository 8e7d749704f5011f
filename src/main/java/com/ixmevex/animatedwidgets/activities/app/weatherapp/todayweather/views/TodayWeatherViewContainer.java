/*
 * Sizes the current-weather block on the today screen so that it, the hourly forecast strip and an
 * optional ad fit within the scroll view's visible height. onMeasure first measures every child to
 * learn the scroll view's height. It then subtracts the padding, fixed margins, an ad height
 * stored as a view tag, and the hourly strip height from getHourlyHeight. The remainder, floored
 * at a minimum, becomes an exact height spec handed to the current-weather layout before the
 * normal FrameLayout measurement runs.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.todayweather.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.weatherapp.R;

public class TodayWeatherViewContainer extends FrameLayout {

    public TodayWeatherViewContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds up every vertical piece of one hourly item, three item margins and the offset over the
     * banner, then truncates to int only once at the end. For example, fractional sizes such as
     * 10.5 + 10.5 give 21 here, not 20.
     */
    private int getHourlyHeight() {
        final Resources resources = getResources();
        float result =
                resources.getDimension(R.dimen.hourly_hour_text_size);
        //Rain probability height.
        result += resources.getDimension(R.dimen.hourly_rain_probability_size);
        //Hourly image view.
        result += resources.getDimension(R.dimen.hourly_image_height);
        //Hourly temperature view.
        result += resources.getDimension(R.dimen.hourly_temperature_size);

        //Adding margins.
        result += resources.getDimension(R.dimen.hourly_item_margin);
        result += resources.getDimension(R.dimen.hourly_item_margin);
        result += resources.getDimension(R.dimen.hourly_item_margin);
        result += resources.getDimension(R.dimen.basic_weather_details_offset_over_banner);

        return (int) result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring the children first is what gives the scroll view's getMeasuredHeight below a
        // value on this pass.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        final TodayWeatherScrollView todayWeatherScrollView =
                (TodayWeatherScrollView) findViewById(R.id.today_container_scroll_view);

        // The adjustment happens only when all three views are found; otherwise measurement falls
        // straight through to super.onMeasure.
        if (todayWeatherScrollView != null) {
            final TodayBasicCurrentWeatherLayout basicCurrentWeatherLayout =
                    (TodayBasicCurrentWeatherLayout) findViewById(R.id.today_current_weather_basic_info);
            if (basicCurrentWeatherLayout != null) {
                final View hourlyForecastsRecyclerView =
                        findViewById(R.id.today_hourly_forecasts);

                if (hourlyForecastsRecyclerView != null) {
                    Assertion.assertNotNull(basicCurrentWeatherLayout,
                            "basicCurrentWeather");
                    Assertion.assertNotNull(hourlyForecastsRecyclerView,
                            "hourlyForecastsRecycler");
                    Assertion.assertNotNull(todayWeatherScrollView,
                            "todayWeatherScrollView");

                    final int scrollViewHeight =
                            todayWeatherScrollView.getMeasuredHeight();
                    int contentHeight = scrollViewHeight -
                            todayWeatherScrollView.getPaddingTop() - todayWeatherScrollView.getPaddingBottom();

                    final Resources resources = getResources();

                    final float weatherDetailsBottomMargin =
                            resources.getDimension(R.dimen.weather_details_bottom_margin);
                    final float hourlyTopMargin =
                            resources.getDimension(R.dimen.hourly_top_margin);
                    final int adContainerHeightWithMargin = (int) (
                            weatherDetailsBottomMargin + hourlyTopMargin);
                    contentHeight -= adContainerHeightWithMargin;

                    // The ad height is read from a tag on this container, and a tag that was never
                    // set counts as 0.
                    final Integer adHeight = (Integer) getTag(R.id.ad_height_key);
                    contentHeight -= (adHeight == null) ? 0 : adHeight;

                    final int hourlyHeight = getHourlyHeight();
                    contentHeight -= hourlyHeight;

                    //The minimum height of the weather details: 80% of the current weather info height.
                    final int basicCurrentWeatherMinHeight =
                            (int) resources.getDimension(R.dimen.current_weather_info_height)
                                    * 80 / 100;
                    // In the minimum above, the int cast applies to getDimension before the
                    // multiply, so 201.5px becomes 201, and 201 * 80 / 100 gives 160 in integer
                    // arithmetic.
                    int basicWeatherCurrentNewHeight = contentHeight;
                    // contentHeight goes below zero when the fixed parts exceed the scroll view,
                    // and any value under the minimum is replaced; with a minimum of 160 that is
                    // 480 before the scroll view has a height and 160 after.
                    if (basicWeatherCurrentNewHeight < basicCurrentWeatherMinHeight) {
                        if (scrollViewHeight == 0) {
                            //The scroll view has not been measured yet, so use 3 times the minimum height.
                            basicWeatherCurrentNewHeight = basicCurrentWeatherMinHeight * 3;
                        } else {
                            basicWeatherCurrentNewHeight = basicCurrentWeatherMinHeight;
                        }
                    }

                    // EXACTLY pins the layout to the computed height, and the spec is stored on
                    // the layout before super.onMeasure below measures the children again.
                    final int heightSpecWithNewHeight = MeasureSpec.
                            makeMeasureSpec(basicWeatherCurrentNewHeight, MeasureSpec.EXACTLY);
                    basicCurrentWeatherLayout.setCustomHeightMeasureSpec(heightSpecWithNewHeight);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
