/*
 * Fills RecyclerView rows with the hourly precipitation forecast: the hour, the probability, an
 * icon and the amount. onCreateViewHolder inflates the precipitation row layout, and ViewHolder
 * caches its four views. onBindViewHolder takes the entry at the given position and formats its
 * time, probability and amount through the UI value converter. It also hands the amount to the
 * precipitation icon helper, together with the target view and the icon dimension resources.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.iconutil.PrecipitationIcon;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.HourlyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherForHour;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * Adapter to display the hourly precipitation forecast
 */
public class HourlyPrecipitationForecastsAdapter extends RecyclerView.Adapter<HourlyPrecipitationForecastsAdapter.ViewHolder> {

    private final HourlyWeatherData hourlyWeatherData;
    private final UiValues uiValues;
    private final PrecipitationIcon precipitationIcon;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView hour;
        private final TextView precipitationProbability;
        private final TextView precipitationValue;
        private final ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);

            hour = itemView.findViewById(R.id.hour);
            precipitationProbability = itemView.findViewById(R.id.precipitation_probability);
            precipitationValue = itemView.findViewById(R.id.precipitation_value);
            icon = itemView.findViewById(R.id.precipitation_icon);
        }
    }

    /***
     * Constructor of the adapter
     * @param hourlyWeatherData hourlyWeatherData to display.
     * @param uiValues UI transformer.
     * @param precipitationIcon Precipitation icon util
     */
    public HourlyPrecipitationForecastsAdapter(HourlyWeatherData hourlyWeatherData,
                                               UiValues uiValues,
                                               PrecipitationIcon precipitationIcon) {
        // All three collaborators are required because binding calls each of them without further
        // null checks.
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");
        Validator.validateNotNull(uiValues, "uiValues");
        Validator.validateNotNull(precipitationIcon, "precipitationIcon");

        this.precipitationIcon = precipitationIcon;
        this.hourlyWeatherData = hourlyWeatherData;
        this.uiValues = uiValues;
    }

    @Override
    public HourlyPrecipitationForecastsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_hourly_precipitation_forecast, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is bounded by getItemCount, which reads the same data set.
        WeatherForHour weatherForHour = hourlyWeatherData.get(position);

        holder.hour.setText(uiValues.convertToHour(weatherForHour.getTime()));
        // The probability is passed to the converter as is, even when null. There is no 30
        // threshold and no hiding as in the general hourly forecast adapter, so every row shows a
        // value.
        holder.precipitationProbability.setText(uiValues.convertToPercentText(weatherForHour.getRainProbability()));

        // The helper receives the quantity rather than a resource id, so picking the icon for the
        // amount and loading it into the holder's view both happen there.
        precipitationIcon.loadPrecipitationIcon(weatherForHour.getQuantityOfPrecipitation(),
                holder.icon,
                R.dimen.hourly_precipitation_icon_width,
                R.dimen.hourly_precipitation_icon_height);

        // The same quantity that chose the icon is formatted as text, so the icon and the number
        // always describe one value.
        holder.precipitationValue.setText(uiValues.convertToPrecipitationValue(weatherForHour.getQuantityOfPrecipitation()));
    }

    @Override
    public int getItemCount() {
        return hourlyWeatherData.getItemCount();
    }

    /**
     * A single row layout is used throughout, so the view type is constant and holders are
     * interchangeable.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
