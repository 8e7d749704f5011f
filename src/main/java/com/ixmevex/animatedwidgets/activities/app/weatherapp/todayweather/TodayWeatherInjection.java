/*
 * Wires the today-weather screen together with static factory methods. provideView builds the
 * helpers from the Application: unit converter, settings, texts, date/time and UI values, device
 * utils and image loader. From these it assembles the main view together with its wind and
 * precipitation sub-views, all bound to the same inflated root. providePresenter pairs an already
 * built view with the parent fragment and a rate-app component. Call provideView before
 * providePresenter, because the presenter needs the view.
 */
package com.ixmevex.animatedwidgets.activities.app.weatherapp.todayweather;

import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.UiValues;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.iconutil.IconUtilInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.partialviews.PartialViewsInjection;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.partialviews.PrecipitationView;
import com.ixmevex.animatedwidgets.common.rateappcomponent.RateAppComponent;
import com.ixmevex.animatedwidgets.common.rateappcomponent.RateAppInjector;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.util.DateTimeUtil;
import com.ixmevex.animatedwidgets.util.UnitConverter;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoader;
import com.ixmevex.animatedwidgets.util.bitmap.loader.ImageLoaderInjector;
import com.ixmevex.animatedwidgets.util.text.WeatherDetailsTexts;
import com.ixmevex.animatedwidgets.util.ui.DeviceUtils;
import com.ixmevex.animatedwidgets.util.ui.UiUtilsInjection;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This class is responsible for creating the presenter and view.
 */
class TodayWeatherInjection {
    private static final String TAG = "TodayWeatherInjection";

    static TodayWeatherContract.Presenter providePresenter(@NonNull TodayWeatherContract.View view,
                                                           @NonNull Fragment parentFragment) {
        Log.v(TAG, "providePresenter: ");

        // Uses the fragment's context, so the fragment must be attached; the application context
        // is used rather than the activity itself.
        RateAppComponent rateAppComponent = RateAppInjector.provideRateAppComponent(
                parentFragment.getContext().getApplicationContext());

        return new TodayWeatherPresenter(view, parentFragment, rateAppComponent);
    }

    static TodayWeatherContract.View provideView(@NonNull View rootView,
                                                 @NonNull Application application) {
        Log.v(TAG, "provideView: ");
        Validator.validateNotNull(rootView, "rootView");
        Validator.validateNotNull(application, "application");

        // One converter instance is shared by the texts and by UiValues, so both format units the
        // same way.
        UnitConverter unitConverter = new UnitConverter();
        ViewUtils viewUtils = new ViewUtils();
        ApplicationSettingsAggregate applicationSettings = AggregatesInjection.
                provideApplicationSettingsAggregate(application);
        WeatherDetailsTexts weatherDetailsTexts = new WeatherDetailsTexts(application, unitConverter);
        DateTimeUtil dateTimeUtil = new DateTimeUtil(application);
        // Bundles conversion, settings, texts and date formatting into a single object that the
        // main view and both sub-views read from.
        UiValues uiValues = new UiValues(unitConverter, applicationSettings, application,
                weatherDetailsTexts, dateTimeUtil);
        DeviceUtils deviceUtils = UiUtilsInjection.provideDeviceUtils(application.getResources());
        // The same loader instance goes to the wind view and the main view.
        ImageLoader imageLoader = ImageLoaderInjector.provideImageLoader(application);

        // The wind and precipitation sub-views find their widgets inside the same rootView as the
        // main view. They are passed in already built.
        TodayWindView todayWindView = new TodayWindView(rootView, IconUtilInjection.
                provideWindIcon(application), uiValues, application, imageLoader);
        PrecipitationView todayPrecipitationView = PartialViewsInjection.
                providePrecipitationView(rootView, uiValues, IconUtilInjection.
                        providePrecipitationIcon(application), application);

        return new TodayWeatherView(rootView, application, viewUtils, uiValues,
                deviceUtils, imageLoader, todayWindView, todayPrecipitationView);
    }
}
