package com.ixmevex.animatedwidgets.todayweatherwidget.measureunits;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ixmevex.animatedwidgets.model.entities.PressureUnit;
import com.ixmevex.animatedwidgets.model.entities.WeatherMeasureUnits;
import com.ixmevex.animatedwidgets.model.entities.WindSpeedUnit;
import com.ixmevex.animatedwidgets.todayweatherwidget.ActivityNotifier;
import com.ixmevex.animatedwidgets.util.analytics.AppTrackerFactory;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.weatherapp.R;

/**
 * The view for choosing the measure units.
 */
public class ChooseMeasureUnitFragment extends ChooseMeasureUnitView {

    private static final String TAG = "UiSettingsFragment";
    private Spinner windSpeedUnitSpinner;
    private Spinner pressureUnitSpinner;
    private RadioButton celsiusRadioButton;
    private RadioButton fahrenheitRadioButton;
    private RelativeLayout celsiusLayout;
    private RelativeLayout fahrenheitLayout;
    /**
     * Replaced by a new presenter on every onResume; null before the first resume.
     */
    private ChooseMeasureUnitPresenter chooseMeasureUnitPresenter;
    //set when a measure unit was changed from this view.
    private boolean updateWidget;
    //if this fragment was started from the application
    private boolean startedFromApplication;
    //the updateWidgetSettings extra passed to this fragment.
    private boolean updateWidgetSettings;
    /**
     * 0 when the widgetId argument is missing.
     */
    private int widgetId;

    /**
     * Factory method for fragment creation
     *
     * @param widgetId the id of the widget
     * @param startedFromApplication information about if this fragment started from application
     * @param updateWidgetSettings information if you should update widget settings from here.
     * @return the fragment
     */
    public static ChooseMeasureUnitFragment newInstance(int widgetId,
                                                        boolean startedFromApplication,
                                                        boolean updateWidgetSettings) {
        Log.v(TAG, "~In newInstance widgetId: " + widgetId);

        ChooseMeasureUnitFragment chooseMeasureUnitFragment = new ChooseMeasureUnitFragment();

        // These keys must match the literals read back in onCreate. They equal WIDGET_ID,
        // STARTED_FROM_APPLICATION and UPDATE_WIDGET_SETTINGS in WidgetExtraConstants.
        Bundle args = new Bundle();
        args.putInt("widgetId", widgetId);
        args.putBoolean("StartedFromApplication", startedFromApplication);
        args.putBoolean("updateWidgetSettings",
                updateWidgetSettings);
        chooseMeasureUnitFragment.setArguments(args);

        return chooseMeasureUnitFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreate");

        AppTrackerFactory.getSafeAppTracker(this).sendScreenView(
                "ChooseMeasureUnitFragment");

        super.onCreate(savedInstanceState);

        // getArguments() is null for a fragment built without newInstance, which makes this throw
        // NullPointerException. Missing keys fall back to 0 and false.
        this.widgetId = getArguments().getInt(
                "widgetId",
                0);

        this.startedFromApplication = getArguments().getBoolean(
                "StartedFromApplication",
                false);

        this.updateWidgetSettings = getArguments().getBoolean(
                "updateWidgetSettings",
                false);

        Log.v(TAG, "Started configuration activity for widget id: " + widgetId);
    }

    /**
     * Loads the pressure units from the resources to the spinner of this view.
     */
    private void loadPressureUnits() {
        // Spinner positions follow the order of R.array.pressure_units, which must agree with
        // PressureUnitSpinnerIndex.
        Log.v(TAG, "~In loadPressureUnits");

        // Create adapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity().
                getApplicationContext(), R.array.pressure_units,
                R.layout.spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
        // Apply the adapter to the spinner
        pressureUnitSpinner.setAdapter(adapter);
    }

    /**
     * Loads the wind speed units from the resources to the spinner of this view.
     */
    private void loadWindSpeedUnits() {
        // Spinner positions follow the order of R.array.wind_speed_units, which must agree with
        // WindSpeedUnitSpinnerIndex.
        Log.v(TAG, "~In loadWindSpeedUnits");

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getActivity().getApplicationContext(), R.array.wind_speed_units,
                R.layout.spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
        // Apply the adapter to the spinner
        windSpeedUnitSpinner.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreateView");
        // Get a reference to the fragment_choose_measure_unit layout
        View rootView = inflater.inflate(R.layout.fragment_choose_measure_unit, container, false);

        this.celsiusLayout = (RelativeLayout) rootView.findViewById(R.id.celsius_layout);
        this.fahrenheitLayout = (RelativeLayout) rootView.findViewById(R.id.fahrenheit_layout);
        this.celsiusRadioButton = (RadioButton) rootView.findViewById(R.id.celsius_selected);
        this.fahrenheitRadioButton = (RadioButton) rootView.findViewById(R.id.fahrenheit_selected);
        this.windSpeedUnitSpinner = (Spinner) rootView.findViewById(R.id.wind_speed_unit_spinner);
        this.pressureUnitSpinner = (Spinner) rootView.findViewById(R.id.pressure_unit_spinner);

        // The spinner fields must be assigned first. Adapters are filled here, before onResume, so
        // the spinners hold their items before any selection is set.
        loadWindSpeedUnits();
        loadPressureUnits();

        return rootView;
    }

    /**
     * Creates and starts the presenter.
     */
    @Override
    public void onResume() {
        Log.v(TAG, "~In onResume");

        super.onResume();

        //Create the presenter.
        this.chooseMeasureUnitPresenter = ChooseMeasureUnitPresenter.newInstance(
                this,
                startedFromApplication,
                updateWidgetSettings,
                widgetId);
        // Runs on every resume with a fresh presenter, so it must not depend on state left by the
        // previous one.
        this.chooseMeasureUnitPresenter.start();

    }

    @Override
    public void onPause() {
        Log.v(TAG, "~In onPause");

        // The flag is cleared unless the fragment was started from the application without
        // updateWidgetSettings. For example, (true, false) keeps it set, while (false, any) and
        // (true, true) clear it. The inner test equals !startedFromApplication ||
        // updateWidgetSettings.
        if (this.updateWidget) {
            if(!this.startedFromApplication ||
                    (this.startedFromApplication && this.updateWidgetSettings) ){
                this.updateWidget = false;
            }
        }
        super.onPause();
    }

    /**
     * Remove the click events from the temperature unit views.
     */
    private void clearTemperatureUnitEvents() {
        Log.v(TAG, "~In clearTemperatureUnitEvents");
        // The views must exist, so call this only after onCreateView.
        this.celsiusLayout.setOnClickListener(null);
        this.fahrenheitLayout.setOnClickListener(null);
        this.fahrenheitRadioButton.setOnClickListener(null);
        this.celsiusRadioButton.setOnClickListener(null);
    }

    /**
     * Actions performed when user selects to show temperatures in Celsius degrees.
     */
    private void onCelsiusSelected() {
        Log.v(TAG, "~In onCelsiusSelected");
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi(
                "ChooseMeasureUnitFragment",
                "onCelsiusSelected");
        this.chooseMeasureUnitPresenter.changeTemperatureMeasureUnit(
                WeatherMeasureUnits.METRIC);
    }

    /**
     * Actions performed when user selects to show temperatures in Fahrenheit degrees.
     */
    private void onFahrenheitSelected() {
        Log.v(TAG, "~In onFahrenheitSelected");
        AppTrackerFactory.getSafeAppTracker(this).sendActionUi(
                "ChooseMeasureUnitFragment",
                "onFahrenheitSelected");
        this.chooseMeasureUnitPresenter.changeTemperatureMeasureUnit(
                WeatherMeasureUnits.IMPERIAL);
    }

    /**
     * Register to events for when user changes preferences regarding temperature representation.
     */
    private void setupTemperatureUnitEvents() {
        Log.v(TAG, "~In setupTemperatureUnitEvents");
        // Tapping a layout does not check its radio button, so both buttons are set here by hand.
        celsiusLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v(TAG, "~In celsiusLayout.setOnClickListener");
                        celsiusRadioButton.setChecked(true);
                        fahrenheitRadioButton.setChecked(false);
                        onCelsiusSelected();
                    }
                });

        fahrenheitLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v(TAG, "~In fahrenheitLayout.setOnClickListener");
                        celsiusRadioButton.setChecked(false);
                        fahrenheitRadioButton.setChecked(true);
                        onFahrenheitSelected();
                    }
                });

        // Clicking a RadioButton already checks it, so only the other button is unchecked here.
        fahrenheitRadioButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v(TAG, "~In fahrenheitLayout.setOnClickListener");
                        celsiusRadioButton.setChecked(false);
                        onFahrenheitSelected();
                    }
                });

        celsiusRadioButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v(TAG, "~In celsiusRadioButton.setOnClickListener");
                        fahrenheitRadioButton.setChecked(false);
                        onCelsiusSelected();
                    }
                });
    }

    /**
     * Update temperature unit selected buttons.
     */
    private void updateUiTemperatureUnit(WeatherMeasureUnits weatherMeasureUnit) {
        Log.v(TAG, "updateTemperatureUnit");
        Assertion.assertNotNull(weatherMeasureUnit);

        // Listeners are removed while the checked state is set and added back afterwards. Until
        // the first data load, the temperature views have no click handlers.
        clearTemperatureUnitEvents();
        // Any unit other than IMPERIAL shows Celsius.
        if (weatherMeasureUnit == WeatherMeasureUnits.IMPERIAL) {
            celsiusRadioButton.setChecked(false);
            fahrenheitRadioButton.setChecked(true);
        } else {
            celsiusRadioButton.setChecked(true);
            fahrenheitRadioButton.setChecked(false);
        }
        setupTemperatureUnitEvents();
    }

    /**
     * Actions performed when user selects to show wind speed measure units.
     * @param position the position of the selected measure unit
     */
    private void onWindSpeedUnitSelected(int position) {
        Log.v(TAG, "In onWindSpeedUnitSelected");

        // The position is mapped through WindSpeedUnitSpinnerIndex, so a reordered string array
        // changes which unit is sent.
        WindSpeedUnit selectedWindSpeedUnit =
                WindSpeedUnitSpinnerIndex.toWindSpeedUnit(position);

        AppTrackerFactory.getSafeAppTracker(this).sendActionUi(
                "ChooseMeasureUnitFragment",
                "onWindSpeedUnitSelected " + selectedWindSpeedUnit.toString());

        this.chooseMeasureUnitPresenter.changeWindSpeedMeasureUnit(selectedWindSpeedUnit);
    }

    /**
     * Action to be performed when the user selects a pressure unit from the spinner.
     * @param position the position of the selected measure unit
     */
    private void onPressureUnitSelected(int position) {
        Log.v(TAG, "In onPressureUnitSelected");

        // The position is mapped through PressureUnitSpinnerIndex, so a reordered string array
        // changes which unit is sent.
        PressureUnit pressureUnit =
                PressureUnitSpinnerIndex.toPressureUnit(position);

        AppTrackerFactory.getSafeAppTracker(this).sendActionUi(
                "ChooseMeasureUnitFragment",
                "onPressureUnitSelected " + pressureUnit.toString());

        this.chooseMeasureUnitPresenter.changePressureUnit(pressureUnit);
    }

    /**
     * Selects the given pressure unit in the spinner without triggering the selection listener.
     */
    private void updateUiPressureUnit(PressureUnit pressureUnit) {
        Log.v(TAG, "In updateUiPressureUnit");
        Assertion.assertNotNull(pressureUnit);

        // The listener is attached only after the saved unit is selected. Before the first data
        // load, no pressure choice reaches the presenter.
        this.pressureUnitSpinner.setOnItemSelectedListener(null);
        PressureUnitSpinnerIndex index =
                PressureUnitSpinnerIndex.toSpinnerIndex(pressureUnit);
        this.pressureUnitSpinner.setSelection(index.toValue(), true);
        this.pressureUnitSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                               long rowId) {
                        onPressureUnitSelected(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        //do nothing
                    }
                });
    }

    /**
     * Selects the given wind speed unit in the spinner without triggering the selection listener.
     */
    private void updateUiWindSpeed(WindSpeedUnit windSpeedUnit) {
        Log.v(TAG, "In updateUiWindSpeed");
        Assertion.assertNotNull(windSpeedUnit);

        // The listener is attached only after the saved unit is selected. Before the first data
        // load, no wind speed choice reaches the presenter.
        this.windSpeedUnitSpinner.setOnItemSelectedListener(null);
        WindSpeedUnitSpinnerIndex index =
                WindSpeedUnitSpinnerIndex.toSpinnerIndex(windSpeedUnit);
        this.windSpeedUnitSpinner.setSelection(index.toValue(), true);
        this.windSpeedUnitSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                               long rowId) {
                        onWindSpeedUnitSelected(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        //do nothing
                    }
                });
    }

    @Override
    public void onUpdateUiAfterDataLoad(WeatherMeasureUnits weatherMeasureUnit, WindSpeedUnit
            windSpeedUnit, PressureUnit pressureUnit) {
        Log.v(TAG, "onUpdateUiAfterDataLoad");
        Assertion.assertNotNull(weatherMeasureUnit);
        Assertion.assertNotNull(windSpeedUnit);
        Assertion.assertNotNull(pressureUnit);

        // All three units are non-null here, and each update re-attaches that view's listeners.
        updateUiTemperatureUnit(weatherMeasureUnit);
        updateUiWindSpeed(windSpeedUnit);
        updateUiPressureUnit(pressureUnit);
    }

    @Override
    public void onUpdateUiAfterTemperatureUnitChange(WeatherMeasureUnits weatherMeasureUnit) {
        Log.v(TAG, "onUpdateUiAfterTemperatureUnitChange");
        this.updateWidget = true;
        // The presenter may answer after detach, when getActivity() would be null. The host
        // activity must implement ActivityNotifier or the cast throws ClassCastException.
        if (isAdded()) {
            ((ActivityNotifier) getActivity()).onUpdateChildFragment();
        }
    }

    @Override
    public void onUpdateUiAfterWindSpeedUnitChange(WindSpeedUnit windSpeedUnit) {
        // Wind speed and pressure changes only set the flag. Unlike temperature changes, they do
        // not ask the host to redraw its child fragments.
        Log.v(TAG, "onUpdateUiAfterWindSpeedUnitChange");
        this.updateWidget = true;
    }

    @Override
    public void onUpdateUiAfterPressureUnitChange(PressureUnit pressureUnit) {
        Log.v(TAG, "onUpdateUiAfterPressureUnitChange");
        this.updateWidget = true;
    }
}
