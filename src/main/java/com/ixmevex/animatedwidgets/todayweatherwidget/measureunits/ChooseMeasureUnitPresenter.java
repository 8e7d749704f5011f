/*
 * Connects the measure-unit selection screen to stored settings: it loads the current temperature,
 * wind speed and pressure units for display and writes each new choice back. Each public operation
 * builds a SimpleFragmentAsyncTask from two commands. A ReturnCommand reads or writes the
 * ApplicationSettingsAggregate and yields a value. An onSuccess VoidCommand receives that value
 * with the view and calls the matching ChooseMeasureUnitView callback. start fills the screen with
 * all three units through one LoadDataResult holder, while each change method handles a single
 * unit.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.measureunits;

import android.util.Log;

import com.ixmevex.animatedwidgets.common.view.BasePresenter;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.SettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.WidgetSettingsAggregate;
import com.ixmevex.animatedwidgets.model.entities.PressureUnit;
import com.ixmevex.animatedwidgets.model.entities.WeatherMeasureUnits;
import com.ixmevex.animatedwidgets.model.entities.WindSpeedUnit;
import com.ixmevex.animatedwidgets.util.async.ReturnCommand;
import com.ixmevex.animatedwidgets.util.async.SimpleFragmentAsyncTask;
import com.ixmevex.animatedwidgets.util.async.VoidCommand;

import static com.ixmevex.animatedwidgets.util.validation.Assertion.assertNotNull;
import static com.ixmevex.animatedwidgets.util.validation.Validator.validateNotNull;

/**
 * Listens to user actions from the UI ({@link ChooseMeasureUnitView}), retrieves the data and
 * updates the UI as required.
 */
class ChooseMeasureUnitPresenter implements BasePresenter {

    private static final String TAG = "ChooseMeasureUnitPresenter";

    /**
     * Holds every unit read and written by this presenter; getSettingsAggregate also returns this
     * same instance.
     */
    private final ApplicationSettingsAggregate applicationSettingsAggregate;
    private final WidgetSettingsAggregate widgetSettingsAggregate;
    /**
     * Decides only whether changeTemperatureMeasureUnit stores the chosen unit; the wind speed and
     * pressure changes are stored whatever this flag is.
     */
    private final boolean startedFromApplication;
    private final ChooseMeasureUnitView chooseMeasureUnitView;

    /**
     * Static factory method that creates an instance of ChooseMeasureUnitPresenter.
     *
     * @param chooseMeasureUnitView      The view.
     * @param startedFromApplication Indicate if the "choose measure unit" activity is started
     *                               from application.
     * @param updateWidgetSettings   Indicate if the "choose measure unit" activity updates the
     *                               settings of a widget.
     * @param appWidgetId            The id of the widget.
     * @return A new instance of {@link ChooseMeasureUnitPresenter}.
     */
    static ChooseMeasureUnitPresenter newInstance(final ChooseMeasureUnitView chooseMeasureUnitView,
                                                  final boolean startedFromApplication,
                                                  final boolean updateWidgetSettings,
                                                  final Integer appWidgetId) {
        Log.v(TAG, "In newInstance");
        // The view must be checked before its application context is used to resolve the
        // aggregates below.
        assertNotNull(chooseMeasureUnitView);
        ApplicationSettingsAggregate applicationSettingsAggregate =
                AggregatesInjection.provideApplicationSettingsAggregate(
                        chooseMeasureUnitView.getApplicationContext());
        WidgetSettingsAggregate widgetSettingsAggregate;
        // Both branches request the widget settings aggregate with the same arguments, so neither
        // flag changes which aggregate is created; appWidgetId is passed through exactly as
        // received.
        if (startedFromApplication && updateWidgetSettings) {
            widgetSettingsAggregate = AggregatesInjection.provideWidgetSettingsAggregate(
                    chooseMeasureUnitView.getApplicationContext(),
                    appWidgetId);
        } else {
            widgetSettingsAggregate = AggregatesInjection.provideWidgetSettingsAggregate(
                    chooseMeasureUnitView.getApplicationContext(),
                    appWidgetId);
        }

        // updateWidgetSettings goes no further than this method; only startedFromApplication
        // reaches the presenter.
        return new ChooseMeasureUnitPresenter(chooseMeasureUnitView,
                applicationSettingsAggregate,
                widgetSettingsAggregate,
                startedFromApplication);
    }

    /**
     * Takes its aggregates directly rather than resolving them, and validates only the view; the
     * aggregates and the flag are stored as given.
     */
    ChooseMeasureUnitPresenter(final ChooseMeasureUnitView chooseMeasureUnitView,
                               final ApplicationSettingsAggregate applicationSettingsAggregate,
                               final WidgetSettingsAggregate widgetSettingsAggregate,
                               final boolean startedFromApplication) {
        Log.v(TAG, "New ChooseMeasureUnitPresenter");
        validateNotNull(chooseMeasureUnitView);
        this.chooseMeasureUnitView = chooseMeasureUnitView;
        this.applicationSettingsAggregate = applicationSettingsAggregate;
        this.widgetSettingsAggregate = widgetSettingsAggregate;
        this.startedFromApplication = startedFromApplication;
    }

    /**
     * start reads the temperature unit through this accessor, and since it returns the application
     * aggregate, all three loaded units come from the same store.
     */
    private SettingsAggregate getSettingsAggregate() {
        Log.v(TAG, "In getSettingsAggregate");
        return applicationSettingsAggregate;
    }

    @Override
    public void start() {
        Log.v(TAG, "In loadData");
        // The ReturnCommand gathers the three units into one LoadDataResult, so the view gets a
        // single onUpdateUiAfterDataLoad call with all of them instead of three partial updates.
        new SimpleFragmentAsyncTask.
                Builder<ChooseMeasureUnitPresenter.LoadDataResult,
                ChooseMeasureUnitView>(
                chooseMeasureUnitView, new ReturnCommand<LoadDataResult>() {
            @Override
            public LoadDataResult execute() {
                final LoadDataResult loadDataResult = new LoadDataResult();
                // Read through getSettingsAggregate while the other two units are read from the
                // field, though both paths reach the same aggregate.
                loadDataResult.weatherMeasureUnits =
                        getSettingsAggregate().getWeatherMeasureUnit();
                loadDataResult.windSpeedUnit = applicationSettingsAggregate.getWindSpeedUnit();
                loadDataResult.pressureUnit = applicationSettingsAggregate.getPressureUnit();
                return loadDataResult;
            }
        }).onSuccess(new VoidCommand<ChooseMeasureUnitPresenter.LoadDataResult,
                ChooseMeasureUnitView>() {
            @Override
            public void execute(final LoadDataResult loadDataResult,
                                final ChooseMeasureUnitView view) {
                view.onUpdateUiAfterDataLoad(loadDataResult.weatherMeasureUnits,
                        loadDataResult.windSpeedUnit,
                        loadDataResult.pressureUnit);
            }
        }).build().execute();
    }

    /**
     * Change the temperature measure unit to the specified value.
     *
     * @param weatherMeasureUnit The new temperature measure unit.
     */
    void changeTemperatureMeasureUnit(final WeatherMeasureUnits weatherMeasureUnit) {
        Log.v(TAG, "In changeTemperatureMeasureUnit");
        // Checked before the task is built, so a null unit fails here instead of inside the
        // command or the view callback.
        assertNotNull(weatherMeasureUnit);
        new SimpleFragmentAsyncTask.Builder<WeatherMeasureUnits, ChooseMeasureUnitView>(chooseMeasureUnitView,
                new ReturnCommand<WeatherMeasureUnits>() {
            @Override
            public WeatherMeasureUnits execute() {
                // When the screen was not started from the application nothing is stored, yet the
                // unit is still returned and shown, so the UI reflects the choice without the
                // setting changing.
                if (startedFromApplication) {
                    applicationSettingsAggregate.setWeatherMeasureUnit(weatherMeasureUnit);
                }
                // Returning the argument is what passes it on to the onSuccess command below as
                // resultClass.
                return weatherMeasureUnit;
            }
        }).onSuccess(new VoidCommand<WeatherMeasureUnits, ChooseMeasureUnitView>() {
            @Override
            public void execute(final WeatherMeasureUnits resultClass,
                                final ChooseMeasureUnitView view) {
                view.onUpdateUiAfterTemperatureUnitChange(resultClass);
            }
        }).build().execute();
    }

    /**
     * Change the wind speed measure unit to the specified value.
     *
     * @param windSpeedUnit The new wind speed measure unit.
     */
    void changeWindSpeedMeasureUnit(final WindSpeedUnit windSpeedUnit) {
        Log.v(TAG, "In changeWindSpeedMeasureUnit");
        assertNotNull(windSpeedUnit);

        new SimpleFragmentAsyncTask.Builder<WindSpeedUnit, ChooseMeasureUnitView>(chooseMeasureUnitView,
                new ReturnCommand<WindSpeedUnit>() {
            @Override
            public WindSpeedUnit execute() {
                // Stored unconditionally, unlike the temperature unit; the same value is returned
                // so the view is updated with exactly what was saved.
                applicationSettingsAggregate.setWindSpeedUnit(
                        windSpeedUnit);
                return windSpeedUnit;
            }
        }).onSuccess(new VoidCommand<WindSpeedUnit, ChooseMeasureUnitView>() {
            @Override
            public void execute(final WindSpeedUnit resultClass,
                                final ChooseMeasureUnitView view) {
                view.onUpdateUiAfterWindSpeedUnitChange(resultClass);
            }
        }).build().execute();
    }

    /**
     * Change the pressure measure unit to the specified value.
     *
     * @param pressureUnit The new pressure measure unit.
     */
    void changePressureUnit(final PressureUnit pressureUnit) {
        Log.v(TAG, "In changePressureUnit");
        assertNotNull(pressureUnit);

        new SimpleFragmentAsyncTask.Builder<PressureUnit, ChooseMeasureUnitView>(chooseMeasureUnitView,
                new ReturnCommand<PressureUnit>() {
            @Override
            public PressureUnit execute() {
                // Stored unconditionally, as for wind speed; the returned value becomes
                // resultClass for onUpdateUiAfterPressureUnitChange.
                applicationSettingsAggregate.setPressureUnit(pressureUnit);
                return pressureUnit;
            }
        }).onSuccess(new VoidCommand<PressureUnit, ChooseMeasureUnitView>() {
            @Override
            public void execute(final PressureUnit resultClass,
                                final ChooseMeasureUnitView view) {
                view.onUpdateUiAfterPressureUnitChange(resultClass);
            }
        }).build().execute();
    }


    //region subclasses
    private static class LoadDataResult {
        WeatherMeasureUnits weatherMeasureUnits;
        WindSpeedUnit windSpeedUnit;
        PressureUnit pressureUnit;
    }
    //endregion
}
