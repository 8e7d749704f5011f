/*
 * Provides a settings screen where the user picks a weather data provider, a refresh interval and
 * two geocoder switches, with each change saved off the main thread. Each onResume fetches the
 * application settings aggregate, fills the spinner, checks the stored provider's radio button,
 * starts a task that loads the interval and geocoder values, and wires click listeners. Provider
 * clicks check a radio button at once and, unless started from the application in widget-settings
 * mode, run ChangeWeatherProvider, whose callback re-checks the button and notifies the host
 * activity. Interval and switch changes go through SimpleFragmentAsyncTask and set
 * updateAllWidgets on success; onPause clears the update flags.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.weatherprovider;

import android.content.Context;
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
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixmevex.animatedwidgets.common.view.BaseFragment;
import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.SettingsAggregate;
import com.ixmevex.animatedwidgets.model.entities.RefreshInterval;
import com.ixmevex.animatedwidgets.model.entities.WeatherProvider;
import com.ixmevex.animatedwidgets.todayweatherwidget.ActivityNotifier;
import com.ixmevex.animatedwidgets.todayweatherwidget.weatherprovider.ChooseWeatherProviderCommands.ChangeWeatherProvider;
import com.ixmevex.animatedwidgets.todayweatherwidget.weatherprovider.ChooseWeatherProviderCommands.LoadRefreshIntervalAndGeocoderSettingsTask;
import com.ixmevex.animatedwidgets.util.analytics.AppTrackerFactory;
import com.ixmevex.animatedwidgets.util.async.ReturnCommand;
import com.ixmevex.animatedwidgets.util.async.SimpleFragmentAsyncTask;
import com.ixmevex.animatedwidgets.util.async.VoidCommand;
import com.ixmevex.weatherapp.R;

public class ChooseWeatherProviderFragment extends BaseFragment {

	private static final String TAG = "UiSettingsFragment";
	private RadioButton yrNoRadioButton;
	private Context context;
	private RadioButton openWeatherRadioButton;
	private RadioButton wwoRadioButton;
	private RadioButton demoRadioButton;
	private Spinner refreshIntervalsSpinner;
	/**
	 * After onResume this references the same object as applicationSettingsAggregate, so
	 * ChangeWeatherProvider writes the provider to application settings.
	 */
	private SettingsAggregate settingsAggregate;
	/**
	 * Set by every provider click, even when nothing is saved; cleared in onPause under the
	 * condition there.
	 */
	private boolean updateWidget;
	/**
	 * Set by successful interval or geocoder saves; cleared in onPause.
	 */
	private boolean updateAllWidgets;
	private ApplicationSettingsAggregate applicationSettingsAggregate;
	/**
	 * Together with updateWidgetSettings this decides whether provider clicks are persisted: when
	 * both are true, no ChangeWeatherProvider runs.
	 */
	private boolean startedFromApplication;
	private boolean updateWidgetSettings;
	private int widgetId;
	private RelativeLayout openWeatherLayout;
	private RelativeLayout yrnoLayout;
	private RelativeLayout wwoLayout;
	private RelativeLayout demoLayout;
	private SwitchCompat useGoogleGeocoderSwitch;
	private SwitchCompat showStreetNameSwitch;
	private TextView showStreetViewLabel;

	/**
	 * Stores the three values in the argument bundle under the keys onCreate reads back, so the
	 * keys must match exactly, e.g. "StartedFromApplication" with a capital S.
	 */
	public static ChooseWeatherProviderFragment newInstance(final int widgetId,
	                                                        final boolean startedFromApplication,
	                                                        final boolean updateWidgetSettings) {
		Log.v(TAG, "~In newInstance widgetId: " + widgetId);

		ChooseWeatherProviderFragment fragment = new ChooseWeatherProviderFragment();

		Bundle args = new Bundle();
		args.putInt("widgetId", widgetId);
		args.putBoolean("StartedFromApplication", startedFromApplication);
		args.putBoolean("updateWidgetSettings", updateWidgetSettings);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v(TAG, "~In onCreate");
		AppTrackerFactory.getSafeAppTracker(this).sendScreenView("ChooseWeatherProviderFragment");
		super.onCreate(savedInstanceState);
		// getArguments() is expected to be non-null, as newInstance sets it; a missing widgetId
		// key yields 0 and missing flags yield false.
		this.widgetId = getArguments().getInt("widgetId", 0);
		this.startedFromApplication =
				getArguments().getBoolean("StartedFromApplication", false);

		this.updateWidgetSettings = getArguments().getBoolean("updateWidgetSettings",
				false);
		Log.v(TAG, "Started ChooseWeatherProviderFragment for widget id: " + widgetId);
		// Keeps the application context rather than the activity itself.
		context = getActivity().getApplicationContext();
	}

	private void onWwoSelected() {
		Log.v(TAG, "~In onWwoSelected");

		// Nothing is saved when started from the application in widget settings mode.
		ChangeWeatherProvider changeWeatherProvider = null;
		// Example: startedFromApplication true and updateWidgetSettings false gives !(true &&
		// false) = true, so the choice is saved; with both true the condition is false and only
		// the UI changes.
		if (!(startedFromApplication && updateWidgetSettings)) {
			changeWeatherProvider = new ChangeWeatherProvider(
					WeatherProvider.WWO, this, this.settingsAggregate);
		}
		// Marks a pending widget update even when the save was skipped.
		updateWidget = true;
		if (changeWeatherProvider != null) {
			// The task's onPostExecute later calls updateWeatherProviderUiState with this same
			// provider, re-checking the button the click handler already checked.
			changeWeatherProvider.execute();
		}
		AppTrackerFactory.getSafeAppTracker(this).sendActionUi("ChooseWeatherProviderFragment",
				"onWwoSelected");
	}

	private void onOpenWeatherSelected() {
		Log.v(TAG, "~In onOpenWeatherSelected");

		// Nothing is saved when started from the application in widget settings mode.
		ChangeWeatherProvider changeWeatherProvider = null;
		// Same save condition as onWwoSelected.
		if (!(startedFromApplication && updateWidgetSettings)) {
			changeWeatherProvider = new ChangeWeatherProvider(
					WeatherProvider.OPEN_WEATHER, this, this.settingsAggregate);
		}
		updateWidget = true;
		if (changeWeatherProvider != null) {
			changeWeatherProvider.execute();
		}
		AppTrackerFactory.getSafeAppTracker(this).sendActionUi("ChooseWeatherProviderFragment",
				"onOpenWeatherSelected");
	}

	private void onYrNoSelected() {
		Log.v(TAG, "~In onYrNoSelected");

		// Nothing is saved when started from the application in widget settings mode.
		ChangeWeatherProvider changeWeatherProvider = null;
		// Same save condition as onWwoSelected.
		if (!(startedFromApplication && updateWidgetSettings)) {
			changeWeatherProvider = new ChangeWeatherProvider(
					WeatherProvider.YRNO, this, this.settingsAggregate);
		}

		updateWidget = true;
		if (changeWeatherProvider != null) {
			changeWeatherProvider.execute();
		}
		AppTrackerFactory.getSafeAppTracker(this).sendActionUi("ChooseWeatherProviderFragment",
				"onYrNoSelected");
	}

	private void onDemoSelected() {
		Log.v(TAG, "~In onDemoSelected");

		// Nothing is saved when started from the application in widget settings mode.
		ChangeWeatherProvider changeWeatherProvider = null;
		// Same save condition as onWwoSelected.
		if (!(startedFromApplication && updateWidgetSettings)) {
			changeWeatherProvider = new ChangeWeatherProvider(
					WeatherProvider.DEMO, this, this.settingsAggregate);
		}

		updateWidget = true;
		if (changeWeatherProvider != null) {
			changeWeatherProvider.execute();
		}
	}

	/**
	 * Clears all four buttons so that the caller can then check exactly one.
	 */
	private void uncheckRadioButtons() {
		openWeatherRadioButton.setChecked(false);
		yrNoRadioButton.setChecked(false);
		wwoRadioButton.setChecked(false);
		demoRadioButton.setChecked(false);
	}

	/**
	 * The street-name switch and its label are visible only when the Google geocoder is on; e.g.
	 * (false, true) checks the street switch but hides it.
	 */
	private void updateUiWwoGeocoderSetting(final boolean useGoogleGeocoder, final boolean showStreet) {
		Log.v(TAG, "~In updateUiWwoGeocoderSetting");
		useGoogleGeocoderSwitch.setChecked(useGoogleGeocoder);
		showStreetNameSwitch.setChecked(showStreet);
		showStreetNameSwitch(useGoogleGeocoder);
	}

	private void onRefreshIntervalChanged(final int selectedItem) {
		Log.v(TAG, "~In onRefreshIntervalChanged");
		// The spinner position is mapped by SpinnerIndex, so the item order of
		// R.array.refresh_interval has to line up with that mapping.
		final RefreshInterval refreshInterval = SpinnerIndex.toRefreshInterval(selectedItem);
		new SimpleFragmentAsyncTask.Builder<>(this, new
				ReturnCommand<RefreshInterval>() {

					@Override
					public RefreshInterval execute() {
						// Runs off the main thread; the current-weather interval is written first,
						// then the forecast interval is derived from it.
						applicationSettingsAggregate.setUserProvidedMinimumMinutesToCacheCurrentWeather(refreshInterval);
						// The forecast is cached for one hour when thirty minutes is chosen.
						if (refreshInterval == RefreshInterval.ThirtyMinutes) {
							applicationSettingsAggregate.setUserProvidedMinimumMinutesToCacheForecastWeather(RefreshInterval.OneHour);
						}
						else {
							applicationSettingsAggregate.setUserProvidedMinimumMinutesToCacheForecastWeather(refreshInterval);
						}

						return refreshInterval;
					}
				}).onSuccess(new VoidCommand<RefreshInterval, ChooseWeatherProviderFragment>() {
			@Override
			public void execute(RefreshInterval input, ChooseWeatherProviderFragment output) {
				// Runs only after the save returns successfully, flagging that every widget needs
				// a refresh.
				updateAllWidgets = true;
			}
		}).build()
				.execute();
	}

	private void updateRefreshIntervalUiState(final RefreshInterval refreshInterval) {
		Log.v(TAG, "~In updateRefreshIntervalUiState");
		// Called from an async result, so the fragment may already be detached and its views
		// unusable.
		if (!isAdded()) {
			return;
		}
		final SpinnerIndex index = SpinnerIndex.toSpinnerIndex(refreshInterval);
		// The listener is attached after the stored selection is applied; later onItemSelected
		// events save the chosen position through onRefreshIntervalChanged.
		this.refreshIntervalsSpinner.setSelection(index.toValue(), true);
		this.refreshIntervalsSpinner.setOnItemSelectedListener(new AdapterView
				.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				Log.v(TAG, "~In refreshIntervalsSpinner.onItemSelected");
				onRefreshIntervalChanged(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	/**
	 * Applies the loaded values in order: spinner selection and listener first, then the two
	 * geocoder switches.
	 */
	void onSuccessfyullyRetrivedRefreshIntervalAndGeocoderSettings(final RefreshInterval refreshInterval,
	                                                               final boolean useGoogleGeocoder,
	                                                               final boolean showStreet) {
		Log.v(TAG, "~In onSuccessfyullyRetrivedRefreshIntervalAndGeocoderSettings");
		updateRefreshIntervalUiState(refreshInterval);
		updateUiWwoGeocoderSetting(useGoogleGeocoder, showStreet);
	}

	/**
	 * Called from onResume with the stored provider and from ChangeWeatherProvider.onPostExecute
	 * with the newly saved one.
	 */
	public void updateWeatherProviderUiState(final WeatherProvider weatherProvider) {
		Log.v(TAG, "~In updateWeatherProviderUiState");
		if (!isAdded()) {
			return;
		}

		uncheckRadioButtons();
		// A provider outside these four cases leaves every button unchecked.
		switch (weatherProvider) {
			case OPEN_WEATHER:
				openWeatherRadioButton.setChecked(true);
				break;
			case YRNO:
				yrNoRadioButton.setChecked(true);
				break;
			case WWO:
				wwoRadioButton.setChecked(true);
				break;
			case DEMO:
				demoRadioButton.setChecked(true);
				break;
			default:
				break;

		}
		// The host activity must implement ActivityNotifier, or this cast throws
		// ClassCastException; it is notified on every call, including the first one from onResume.
		final ActivityNotifier activityNotifier = (ActivityNotifier) getActivity();
		activityNotifier.onUpdateChildFragment();
	}

	private void showStreetNameSwitch(final boolean visible) {
		Log.v(TAG, "~In showHideSwitches");
		if (visible) {
			showStreetNameSwitch.setVisibility(View.VISIBLE);
			showStreetViewLabel.setVisibility(View.VISIBLE);
		}
		else {
			showStreetNameSwitch.setVisibility(View.GONE);
			showStreetViewLabel.setVisibility(View.GONE);
		}
	}

	private void onUseGoogleGeocoderCheckedChanged() {
		Log.v(TAG, "~In onUseGoogleGeocoderCheckedChanged");
		// The switch state is read on the main thread and captured, so the background save stores
		// the value the user just set.
		final boolean isChecked = useGoogleGeocoderSwitch.isChecked();
		new SimpleFragmentAsyncTask.Builder<>(this, new
				ReturnCommand<Boolean>() {

					@Override
					public Boolean execute() {
						applicationSettingsAggregate.setUseGoogleGeocoder(isChecked);
						return isChecked;
					}
				}).onSuccess(new VoidCommand<Boolean, ChooseWeatherProviderFragment>() {
			@Override
			public void execute(Boolean useGoogleGeocoder, ChooseWeatherProviderFragment output) {
				updateAllWidgets = true;
				// Street-name visibility follows the new value only after the save succeeds.
				showStreetNameSwitch(useGoogleGeocoder);
			}
		}).build().execute();
	}

	private void onShowStreetNameCheckedChanged() {
		Log.v(TAG, "~In onShowStreetNameCheckedChanged");
		final boolean isChecked = showStreetNameSwitch.isChecked();
		new SimpleFragmentAsyncTask.Builder<>(this, new
				ReturnCommand<Boolean>() {

					@Override
					public Boolean execute() {
						applicationSettingsAggregate.setShowLocationFeaturedName(isChecked);
						return isChecked;
					}
				}).onSuccess(new VoidCommand<Boolean, ChooseWeatherProviderFragment>() {
			@Override
			public void execute(Boolean input, ChooseWeatherProviderFragment output) {
				updateAllWidgets = true;
			}
		}).build().execute();

	}

	/**
	 * Runs on every onResume; setOnClickListener replaces the previous listener on each view, so
	 * listeners do not stack.
	 */
	private void setupEvents() {
		Log.v(TAG, "~In setupEvents");
		// Each provider has two click targets, its row layout and its radio button, and both run
		// the same three steps.
		openWeatherLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.v(TAG, "~In openWeatherLayout.setOnClickListener");
				uncheckRadioButtons();
				openWeatherRadioButton.setChecked(true);
				onOpenWeatherSelected();
			}
		});
		yrnoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				Log.v(TAG, "~In yrnoLayout.setOnClickListener");
				uncheckRadioButtons();
				yrNoRadioButton.setChecked(true);
				onYrNoSelected();
			}
		});
		wwoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				Log.v(TAG, "~In wwoLayout.setOnClickListener");
				uncheckRadioButtons();
				wwoRadioButton.setChecked(true);
				onWwoSelected();
			}
		});

		demoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				Log.v(TAG, "~In demoLayout.setOnClickListener");
				uncheckRadioButtons();
				demoRadioButton.setChecked(true);
				onDemoSelected();
			}
		});

		openWeatherRadioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.v(TAG, "~In openWeatherRadioButton.setOnClickListener");
				uncheckRadioButtons();
				openWeatherRadioButton.setChecked(true);
				onOpenWeatherSelected();
			}
		});

		yrNoRadioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				Log.v(TAG, "~In yrNoRadioButton.setOnClickListener");
				uncheckRadioButtons();
				yrNoRadioButton.setChecked(true);
				onYrNoSelected();
			}
		});

		wwoRadioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				Log.v(TAG, "~In wwoRadioButton.setOnClickListener");
				uncheckRadioButtons();
				wwoRadioButton.setChecked(true);
				onWwoSelected();
			}
		});

		demoRadioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				Log.v(TAG, "~In demoRadioButton.setOnClickListener");
				uncheckRadioButtons();
				demoRadioButton.setChecked(true);
				onDemoSelected();
			}
		});

		// Click listeners rather than checked-change listeners, so the programmatic setChecked
		// calls in updateUiWwoGeocoderSetting do not trigger a save.
		useGoogleGeocoderSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onUseGoogleGeocoderCheckedChanged();
			}
		});

		showStreetNameSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShowStreetNameCheckedChanged();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v(TAG, "~In onCreateView");
		View view = inflater.inflate(R.layout.fragment_choose_weather_provider,
				container, false);
		// Every later method assumes these views are non-null; the casts assume the layout ids
		// have these view types.
		openWeatherLayout = (RelativeLayout) view.findViewById(R.id.open_weather_layout);
		yrnoLayout = (RelativeLayout) view.findViewById(R.id.yrno_layout);
		wwoLayout = (RelativeLayout) view.findViewById(R.id.wwo_layout);
		demoLayout = (RelativeLayout) view.findViewById(R.id.demo_weather_layout);
		openWeatherRadioButton = (RadioButton) view.findViewById(R.id.open_weather_selected);
		yrNoRadioButton = (RadioButton) view.findViewById(R.id.yrno_selected);
		wwoRadioButton = (RadioButton) view.findViewById(R.id.wwo_selected);
		demoRadioButton = (RadioButton) view.findViewById(R.id.demo_weather_selected);
		refreshIntervalsSpinner = (Spinner) view.findViewById(R.id.refresh_intervals_spinner);
		useGoogleGeocoderSwitch = (SwitchCompat) view.findViewById(R.id.wwo_use_google_geocoder_switch);
		showStreetNameSwitch = (SwitchCompat) view.findViewById(R.id.wwo_show_street_name_switch);
		showStreetViewLabel = (TextView) view.findViewById(R.id.wwo_show_street_name);
		return view;
	}

	private void loadRefreshIntervals() {
		Log.v(TAG, "~In loadRefreshIntervals");
		// Spinner positions follow the order of R.array.refresh_interval.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity().getApplicationContext()
				, R.array.refresh_interval, R.layout.spinner_item);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
		// Apply the adapter to the spinner
		refreshIntervalsSpinner.setAdapter(adapter);
	}

	private void loadRefreshIntervalAndGeocoderSettings() {
		// applicationSettingsAggregate must already be set, as the task constructor passes it to
		// Validator.validateNotNull.
		new LoadRefreshIntervalAndGeocoderSettingsTask(this,
				this.applicationSettingsAggregate).execute();
	}

	@Override
	public void onResume() {
		Log.v(TAG, "~In onResume");
		super.onResume();
		// The aggregate is fetched again on each resume, and both settings fields point to it.
		this.applicationSettingsAggregate = AggregatesInjection
				.provideApplicationSettingsAggregate(getActivity().getApplicationContext());
		this.settingsAggregate = this.applicationSettingsAggregate;
		// Read synchronously on the main thread, unlike the interval and geocoder values loaded by
		// the task below.
		final WeatherProvider weatherProvider = this.settingsAggregate.getWeatherProvider();
		// The adapter must be set before the async load finishes, so the spinner has items when
		// updateRefreshIntervalUiState selects a position.
		loadRefreshIntervals();
		updateWeatherProviderUiState(weatherProvider);
		loadRefreshIntervalAndGeocoderSettings();
		setupEvents();
	}

	@Override
	public void onPause() {
		Log.v(TAG, "~In onPause");
		// Example: started from the application with updateWidgetSettings false makes the
		// condition false, so updateWidget stays true across the pause.
		if (updateWidget && (!startedFromApplication || updateWidgetSettings)) {
			updateWidget = false;
		}
		// The check makes no difference: updateAllWidgets ends false in either case.
		if (updateAllWidgets) {
			updateAllWidgets = false;
		}
		super.onPause();
	}
}
