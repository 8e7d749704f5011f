/*
 * Wires the tomorrow-weather screen by hand. provideView builds every helper the view needs from
 * the Application and the inflated root view, including the wind and precipitation sub-views.
 * providePresenter attaches a presenter to an already built view and the hosting fragment. Callers
 * must create the view first, because the presenter registers itself on it while being
 * constructed.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.tomorrowweather;

import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.iconutil.IconUtilInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.partialviews.PartialViewsInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.partialviews.PrecipitationView;
import com.ixmevex.animatedwidgets.activities.common.CommonInjection;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.util.DateTimeUtil;
import com.ixmevex.animatedwidgets.util.UnitConverter;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoaderInjector;
import com.ixmevex.animatedwidgets.util.drawable.LinearGradientDrawable;
import com.ixmevex.animatedwidgets.util.text.WeatherDetailsTexts;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

class TomorrowWeatherInjection {
    private static final String TAG = "TomorrowWeatherInjection";

    static TomorrowWeatherContract.Presenter providePresenter(
            final TomorrowWeatherContract.View view,
            final Fragment parentFragment) {
        Log.v(TAG, "providePresenter: ");
        // The presenter keeps the fragment only in a WeakReference and reaches the activity
        // through it for every host command.
        return new TomorrowWeatherPresenter(view, parentFragment);
    }

    static TomorrowWeatherContract.View provideView(final View rootView,
                                                    final Application application) {
        Log.v(TAG, "provideView: ");
        // Both arguments are checked before any helper is constructed from them.
        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(application, "application");


        final WeatherConditionDrawable weatherConditionDrawable =
                CommonInjection.provideWeatherConditionDrawable(application);

        final LinearGradientDrawable linearGradientDrawable =
                new LinearGradientDrawable();

        final ViewUtils viewUtils =
                new ViewUtils();

        // One UnitConverter instance is shared by WeatherDetailsTexts and UiValues. That single
        // UiValues then feeds the wind view, the precipitation view and the main view, so they all
        // format values the same way.
        final UnitConverter unitConverter = new UnitConverter();

        // Settings are read through this aggregate inside UiValues rather than passed to each view
        // separately.
        ApplicationSettingsAggregate applicationSettingsAggregate =
                AggregatesInjection.provideApplicationSettingsAggregate(application);

        WeatherDetailsTexts weatherDetailsTexts = new WeatherDetailsTexts(
                application
                , unitConverter);

        final DateTimeUtil dateTimeUtil = new DateTimeUtil(application);

        UiValues uiValues = new UiValues(unitConverter
                , applicationSettingsAggregate
                , application
                , weatherDetailsTexts
                , dateTimeUtil);

        // A single ImageLoader is handed to both the wind sub-view and the main view.
        final ImageLoader imageLoader = ImageLoaderInjector.provideImageLoader(application);


        // The sub-views take the same rootView as the main view and are built before it, because
        // TomorrowWeatherView receives them as finished objects.
        final TomorrowWindView windView = new TomorrowWindView(
                rootView, IconUtilInjection.provideWindIcon(application)
                , uiValues, application, imageLoader);


        final PrecipitationView precipitationView = PartialViewsInjection.providePrecipitationView(
                rootView, uiValues, IconUtilInjection.providePrecipitationIcon
                        (application), application);

        // The argument order must match the TomorrowWeatherView constructor, since several
        // parameters are plain helpers that are easy to swap.
        return new TomorrowWeatherView(
                rootView,
                linearGradientDrawable,
                application,
                weatherConditionDrawable,
                uiValues,
                viewUtils,
                imageLoader,
                windView,
                precipitationView);
    }
}
