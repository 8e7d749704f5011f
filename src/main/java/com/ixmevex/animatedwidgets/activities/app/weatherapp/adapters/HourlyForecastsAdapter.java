/*
 * Binds each entry of an hourly weather data set to a RecyclerView row that shows the hour, the
 * temperature, the rain chance and a condition icon. The RecyclerView takes its size from
 * getItemCount. onCreateViewHolder inflates a row and caches its views in ViewHolder.
 * onBindViewHolder reads the entry at that position and formats it through the UI value converter.
 * Sunrise and sunset data, when present, choose between the day and night variants of the icon.
 * The image loader then draws that icon at sizes taken from dimension resources.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.HourlyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.SunsetSunriseData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherForHour;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionIconUri;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * Adapter to display the hourly forecast
 *
 */
public class HourlyForecastsAdapter extends RecyclerView.Adapter<HourlyForecastsAdapter.ViewHolder> {

    private final HourlyWeatherData hourlyWeatherData;
    private final UiValues uiValues;
    private final SunsetSunriseData sunsetSunriseData;
    private final WeatherConditionIconUri weatherConditionIconUri;
    private final ImageLoader imageLoader;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView hour;
        private final TextView rainProbability;
        private final TextView temperature;
        private final ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);

            hour = itemView.findViewById(R.id.hour);
            rainProbability = itemView.findViewById(R.id.rain_probability);
            temperature = itemView.findViewById(R.id.temperature);
            icon = itemView.findViewById(R.id.weather_condition);
        }
    }

    /***
     * Constructor of the adapter
     * @param hourlyWeatherData hourlyWeatherData to display.
     * @param uiValues UI transformer.
     * @param sunsetSunriseData sunset, sunrise times.
     * @param weatherConditionIconUri weather Condition icon Uri
     * @param imageLoader image loader
     */
    public HourlyForecastsAdapter(HourlyWeatherData hourlyWeatherData,
                                  UiValues uiValues,
                                  SunsetSunriseData sunsetSunriseData,
                                  WeatherConditionIconUri weatherConditionIconUri,
                                  ImageLoader imageLoader) {
        // sunsetSunriseData is deliberately not validated and may be null; binding then treats
        // every hour as daytime.
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");
        Validator.validateNotNull(uiValues, "uiValues");
        Validator.validateNotNull(weatherConditionIconUri, "weatherConditionIconUri");
        Validator.validateNotNull(imageLoader, "imageLoader");

        this.imageLoader = imageLoader;
        this.hourlyWeatherData = hourlyWeatherData;
        this.uiValues = uiValues;
        this.sunsetSunriseData = sunsetSunriseData;
        this.weatherConditionIconUri = weatherConditionIconUri;
    }

    @Override
    public HourlyForecastsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_hourly_forecast, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from the RecyclerView and stays below getItemCount, which reads this
        // same data set.
        WeatherForHour weatherForHour = hourlyWeatherData.get(position);

        holder.hour.setText(uiValues.convertToHour(weatherForHour.getTime()));
        holder.temperature.setText(uiValues.convertToTemperatureString(weatherForHour.getTemperature()));

        // Rows are recycled, so both branches reset the text and the visibility. A missing
        // probability or one below 30 hides the label: 20 leaves it invisible, while 30 shows it.
        // INVISIBLE, unlike GONE, still reserves the label's layout space.
        if (weatherForHour.getRainProbability() == null || weatherForHour.getRainProbability() < 30) {
            holder.rainProbability.setText("");
            holder.rainProbability.setVisibility(View.INVISIBLE);
        } else {
            holder.rainProbability.setText(uiValues.convertToPercentText(weatherForHour.getRainProbability()));
            holder.rainProbability.setVisibility(View.VISIBLE);
        }

        // Defaults to day when no sunrise and sunset times were supplied.
        boolean isDay = true;
        if (sunsetSunriseData != null) {
            isDay = sunsetSunriseData.isDay(weatherForHour.getTime());
        }
        // Without a condition the drawable is cleared, so a recycled row does not keep the
        // previous hour's icon.
        if (weatherForHour.getWeatherCondition() != null) {
            int imageRes = weatherConditionIconUri.getWeatherIconSmall(weatherForHour.getWeatherCondition(), isDay);

            // The small icon resource is resized to the hourly dimension values before it is set
            // on the row's ImageView.
            imageLoader.load(imageRes)
                    .resizeWithValuesFromDimen(R.dimen.hourly_image_width, R.dimen.hourly_image_height)
                    .into(holder.icon);
        } else {
            holder.icon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return hourlyWeatherData.getItemCount();
    }

    /**
     * Every row uses the same layout, so a constant view type lets any recycled holder be reused
     * for any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
