/*
 * Fills RecyclerView rows with the hourly wind forecast: the hour, the speed without a unit, a
 * short direction label and an icon rotated to the wind's degrees. The stored Application is used
 * to produce the short direction text. The wind icon helper loads the image into the row, sized by
 * dimension resources. onBindViewHolder reads the entry at the position, and getItemCount reports
 * the size of the data set.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.adapters;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.iconutil.WindIcon;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.HourlyWeatherData;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WeatherForHour;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.usecases.entity.WindInfo;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.wind.WindDirection;
import com.ixmevex.weatherapp.R;

/**
 * Adapter to display the hourly wind forecast
 *
 */
public class HourlyWindForecastsAdapter extends RecyclerView.Adapter<HourlyWindForecastsAdapter.ViewHolder> {

    private final HourlyWeatherData hourlyWeatherData;
    private final UiValues uiValues;
    private final WindIcon windIcon;
    /**
     * Passed to toShortWindDirectionDescription, which needs it to build the direction label.
     */
    private final Application application;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView hour;
        private final TextView windDirection;
        private final TextView windSpeed;
        private final ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);

            hour = itemView.findViewById(R.id.hour);
            windDirection = (TextView) itemView.findViewById(R.id.wind_direction_text);
            windSpeed = (TextView) itemView.findViewById(R.id.wind_speed);
            icon = itemView.findViewById(R.id.wind_icon);
        }
    }

    /***
     * Constructor of the adapter
     * @param hourlyWeatherData hourlyWeatherData to display.
     * @param uiValues UI transformer.
     * @param windIcon Wind icon util
     * @param application application to get resources
     */
    public HourlyWindForecastsAdapter(HourlyWeatherData hourlyWeatherData,
                                      UiValues uiValues,
                                      WindIcon windIcon,
                                      Application application) {
        Validator.validateNotNull(hourlyWeatherData, "hourlyWeatherData");
        Validator.validateNotNull(uiValues, "uiValues");
        Validator.validateNotNull(windIcon, "windIcon");
        Validator.validateNotNull(application, "application");

        this.application = application;
        this.windIcon = windIcon;
        this.hourlyWeatherData = hourlyWeatherData;
        this.uiValues = uiValues;
    }

    @Override
    public HourlyWindForecastsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_hourly_wind_forecast, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WeatherForHour weatherForHour = hourlyWeatherData.get(position);
        holder.hour.setText(uiValues.convertToHour(weatherForHour.getTime()));
        // The wind info is dereferenced without a null check, so binding requires every hourly
        // entry to carry one.
        WindInfo windInfo = weatherForHour.getWindInfo();

        // The speed is taken in metres per second and shown without a unit suffix.
        holder.windSpeed.setText(uiValues.convertToWindSpeedNoUnit(windInfo.getWindSpeedMetersPerSecond()));
        WindDirection windDirection = windInfo.getWindDirection();
        // A null direction yields an empty label, so a recycled row never shows the previous
        // hour's direction.
        holder.windDirection.setText(windDirection == null ? "" : windDirection.toShortWindDirectionDescription(application));

        // View.setRotation takes degrees clockwise, so a value of 90 turns the icon a quarter turn
        // and 180 flips it. The rotation is applied before the icon loads, and both follow from
        // the same degrees value.
        if (windInfo.getDegrees() != null) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setRotation(windInfo.getDegrees());
            windIcon.loadWindIcon(holder.icon, R.dimen.hourly_wind_icon_width, R.dimen.hourly_wind_icon_height);
        } else {
            // The rotation is reset to 0 before the icon is hidden, because a recycled holder may
            // still carry the previous row's angle once it becomes visible again.
            holder.icon.setRotation(0);
            holder.icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return hourlyWeatherData.getItemCount();
    }

    /**
     * All rows share one layout, so a constant view type lets every recycled holder serve any
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
