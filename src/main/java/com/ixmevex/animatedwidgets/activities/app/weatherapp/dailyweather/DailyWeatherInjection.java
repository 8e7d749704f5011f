/*
 * Wires the daily forecast view and presenter by hand. provideView shares one UnitConverter
 * between the text helper and UiValues, adds settings and date formatting, an icon lookup and an
 * image loader, and builds the view over the inflated root. providePresenter then wraps that view
 * together with the parent fragment. The view has to be built first, because the presenter's
 * constructor registers itself on the view it is given.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.dailyweather;

import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionIconUri;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.util.DateTimeUtil;
import com.ixmevex.animatedwidgets.util.UnitConverter;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoaderInjector;
import com.ixmevex.animatedwidgets.util.text.WeatherDetailsTexts;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Helper class for accessing objects needed by the Daily Weather feature.
 */
class DailyWeatherInjection {

    private static final String TAG = "DailyWeatherInjection";

    /**
     * Provides the DailyForecastPresenter interface.
     *
     * @param dailyForecastView : the daily forecast view.
     * @param parentFragment    : the parent fragment.
     * @return the DailyForecastPresenter interface
     */
    static DailyWeatherContract.Presenter providePresenter(
            final DailyWeatherContract.View dailyForecastView,
            final Fragment parentFragment
    ) {
        // A new presenter is created on each call, and it holds the fragment only through a weak
        // reference.
        Log.v(TAG, "providePresenter: ");
        return new DailyWeatherPresenter(
                dailyForecastView, parentFragment);
    }

    /**
     * Provides the DailyForecastView interface.
     *
     * @param rootView           : the root view of the daily forecast.
     * @param applicationContext : the application context
     * @return the DailyForecastView interface.
     */
    static DailyWeatherContract.View provideView(
            final View rootView,
            final Application applicationContext
    ) {
        Log.v(TAG, "provideView: ");
        // Only the application is checked here; DailyWeatherView checks the root view and its
        // other arguments itself.
        Validator.validateNotNull(applicationContext, "applicationContext");

        // The same converter instance goes into both WeatherDetailsTexts and UiValues, so both
        // format units through one object.
        UnitConverter unitConverter = new UnitConverter();
        ApplicationSettingsAggregate applicationSettingsAggregate =
                AggregatesInjection.provideApplicationSettingsAggregate(applicationContext);
        WeatherDetailsTexts weatherDetailsTexts =
                new WeatherDetailsTexts(applicationContext, unitConverter);
        DateTimeUtil dateTimeUtil = new DateTimeUtil(applicationContext);

        // UiValues bundles the converter, settings, context, texts and date helper into the single
        // formatter the adapter uses for every row.
        UiValues uiValues = new UiValues(
                unitConverter,
                applicationSettingsAggregate,
                applicationContext,
                weatherDetailsTexts,
                dateTimeUtil
        );

        // The view does not use the icon lookup and image loader itself; it passes them to each
        // adapter it creates.
        WeatherConditionIconUri weatherConditionIconUri = new WeatherConditionIconUri();
        ImageLoader imageLoader = ImageLoaderInjector.provideImageLoader(applicationContext);

        return new DailyWeatherView(
                rootView,
                applicationContext,
                uiValues,
                weatherConditionIconUri,
                imageLoader
        );
    }
}
