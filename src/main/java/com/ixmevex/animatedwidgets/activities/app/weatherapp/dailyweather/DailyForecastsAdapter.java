/*
 * Binds a list of daily forecasts into RecyclerView rows, each showing the day, minimum and
 * maximum temperature, a description, a rain chance and a small weather icon. The view layer
 * builds a new adapter for each data update, handing it the data set, the UiValues formatter, the
 * icon lookup, optional sunrise and sunset data and the image loader. onBindViewHolder reads the
 * item at a position, formats it through UiValues and writes it into the views that ViewHolder
 * looked up once. Row count and item lookup both go straight to DailyWeatherData, so the adapter
 * keeps no list of its own.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.dailyweather;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.DailyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherForDayUi;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionIconUri;
import com.ixmevex.animatedwidgets.util.Time2;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * The daily forecasts adapter.
 */
class DailyForecastsAdapter extends RecyclerView.Adapter<DailyForecastsAdapter.ViewHolder> {

    /**
     * Tag used for this class's Log calls.
     */
    private static final String TAG = "DailyForecastsAdapter";

    /**
     * Shared by every row; the adapter only reads these, so the same data and helpers serve all
     * positions.
     */
    private final DailyWeatherData dailyWeatherData;
    private final UiValues uiValues;
    private final WeatherConditionIconUri weatherConditionIconUri;
    /**
     * May be null, since the constructor does not check it; onBindViewHolder then treats today
     * like any other day and uses the daytime icon.
     */
    private final SunsetSunriseData sunsetSunriseData;
    private final ImageLoader imageLoader;

    /**
     * Constructor.
     *
     * @param dailyWeatherData : the daily weather data.
     * @param uiValues : a helper to convert values to ui values.
     * @param weatherConditionIconUri : a helper to get the weather condition uris.
     * @param sunsetSunriseData : the sunset and sunrise data.
     * @param imageLoader : an object capable of loading images.
     */
    DailyForecastsAdapter(
            final DailyWeatherData dailyWeatherData,
            final UiValues uiValues,
            final WeatherConditionIconUri weatherConditionIconUri,
            final SunsetSunriseData sunsetSunriseData,
            final ImageLoader imageLoader
    ) {
        Log.v(TAG, "DailyForecastsAdapter: ");
        // Four of the five arguments are required; sunsetSunriseData is left unchecked because
        // binding has a fallback for null.
        Validator.validateNotNull(dailyWeatherData, "dailyWeatherData");
        Validator.validateNotNull(uiValues, "uiValues");
        Validator.validateNotNull(weatherConditionIconUri, "weatherConditionIconUri");
        Validator.validateNotNull(imageLoader, "imageLoader");

        this.dailyWeatherData = dailyWeatherData;
        this.uiValues = uiValues;
        this.weatherConditionIconUri = weatherConditionIconUri;
        this.sunsetSunriseData = sunsetSunriseData;
        this.imageLoader = imageLoader;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public DailyForecastsAdapter.ViewHolder onCreateViewHolder(
            final ViewGroup viewGroup,
            final int viewType
    ) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // is still given so the row's layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_daily_forecast, viewGroup, false);

        return new DailyForecastsAdapter.ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Get element from your dataset at this position and replace the contents
        // of the view with that element
        WeatherForDayUi weatherForDayUi = dailyWeatherData.get(position);

        // The day's Time2 is kept because it drives both the day label and the today check further
        // down.
        Time2 day = weatherForDayUi.getTime();
        viewHolder.day.setText(uiValues.convertToDay(day));
        viewHolder.minTemperature.setText(
                uiValues.convertToTemperatureString(weatherForDayUi.getMinTemperature()));
        viewHolder.maxTemperature.setText(
                uiValues.convertToTemperatureString(weatherForDayUi.getMaxTemperature()));
        viewHolder.weatherDescription.setText(
                uiValues.getString(weatherForDayUi.getWeatherDescription()));

        // The rain chance may be absent. For example, 45 is formatted as percent text and shown,
        // while 20 or null hides the field.
        Integer rainProbability = weatherForDayUi.getRainProbability();
        if (rainProbability != null && rainProbability >= 30){
            viewHolder.rainProbability.setText(
                    uiValues.convertToPercentText(weatherForDayUi.getRainProbability()));
            viewHolder.rainProbability.setVisibility(View.VISIBLE);
        } else {
            // Recycled holders keep the previous item's text, so it is cleared here; INVISIBLE
            // rather than GONE keeps the view's space in the row layout.
            viewHolder.rainProbability.setText("");
            viewHolder.rainProbability.setVisibility(View.INVISIBLE);
        }

        // Only today's row can get a night icon; other days, and today without sunrise and sunset
        // data, use the day variant.
        boolean isDay = true;
        if (day.isToday() && sunsetSunriseData != null){
            isDay = sunsetSunriseData.isDay();
        }

        // Without a condition the icon is cleared so a recycled row does not keep the previous
        // item's image.
        if (weatherForDayUi.getWeatherCondition() != null) {
            int drawableId = weatherConditionIconUri.getWeatherIconSmall(
                    weatherForDayUi.getWeatherCondition(), isDay);
            // The drawable is resized to sizes read from dimension resources before it is loaded
            // into the icon view.
            imageLoader
                    .load(drawableId)
                    .resizeWithValuesFromDimen(
                            R.dimen.daily_forecast_image_width,
                            R.dimen.daily_forecast_image_height)
                    .into(viewHolder.icon);
        } else {
            viewHolder.icon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the data object, so the list length always matches what
        // get(position) can serve.
        return dailyWeatherData.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same single type, so onCreateViewHolder ignores viewType.
        return 1;
    }

    // Provide a reference to the views for each data item.
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView day;
        private final TextView rainProbability;
        private final TextView weatherDescription;
        private final TextView minTemperature;
        private final TextView maxTemperature;
        private final ImageView icon;

        /**
         * Constructor
         *
         * @param rootView : the root view object.
         */
        ViewHolder(final View rootView) {
            super(rootView);
            // Views are looked up once per holder, so binding a recycled row does not repeat
            // findViewById.
            day = rootView.findViewById(R.id.forecast_day);
            rainProbability = rootView.findViewById(R.id.forecast_rain_probability);
            weatherDescription = rootView.findViewById(R.id.forecast_description);
            minTemperature = rootView.findViewById(R.id.forecast_min_temp);
            icon = rootView.findViewById(R.id.forecast_image);
            maxTemperature = rootView.findViewById(R.id.forecast_max_temp);
        }
    }
}
