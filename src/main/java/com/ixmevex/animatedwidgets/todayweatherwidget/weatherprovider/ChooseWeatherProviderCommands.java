/*
 * Runs the background work for the weather provider screen: one command saves a chosen provider
 * and then refreshes the fragment's radio buttons, the other reads the refresh interval and
 * geocoder flags and hands them to the fragment. ChangeWeatherProvider uses the platform
 * AsyncTask. It writes settings in doInBackground and calls back into the fragment in
 * onPostExecute on the main thread. LoadRefreshIntervalAndGeocoderSettingsTask builds a
 * ChooseWeatherProviderDto in executeInBackground and unpacks it in onSuccess.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.weatherprovider;

import android.os.AsyncTask;
import android.util.Log;

import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.SettingsAggregate;
import com.ixmevex.animatedwidgets.model.entities.RefreshInterval;
import com.ixmevex.animatedwidgets.model.entities.WeatherProvider;
import com.ixmevex.animatedwidgets.util.async.FragmentAsynchronousTask;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.lang.ref.WeakReference;

class ChooseWeatherProviderCommands {

	/**
	 * Writes one provider to the application settings and, when given, to widget settings, then
	 * reports that provider back to the fragment on the main thread.
	 */
	static class ChangeWeatherProvider extends AsyncTask<Void, Void, Void> {

		private static final String TAG = "ChangeWeatherProvider";
		protected final SettingsAggregate settingsAggregate;
		/**
		 * Null when the three-argument constructor is used; doInBackground checks it before
		 * writing.
		 */
		protected final SettingsAggregate widgetSettingsAggregate;
		private final WeatherProvider weatherProvider;
		private final ChooseWeatherProviderFragment chooseWeatherProviderFragment;

		/**
		 * Application-only variant: widgetSettingsAggregate stays null, so doInBackground writes a
		 * single aggregate.
		 */
		public ChangeWeatherProvider(final WeatherProvider weatherProvider,
		                             final ChooseWeatherProviderFragment chooseWeatherProviderFragment,
		                             final SettingsAggregate applicationSettingsAggregate) {
			Log.v(TAG, "Creating ChangeWeatherProvider");
			this.settingsAggregate = applicationSettingsAggregate;
			this.weatherProvider = weatherProvider;
			this.chooseWeatherProviderFragment = chooseWeatherProviderFragment;
			this.widgetSettingsAggregate = null;
		}

		public ChangeWeatherProvider(final WeatherProvider weatherProvider,
		                             final ChooseWeatherProviderFragment chooseWeatherProviderFragment,
		                             final SettingsAggregate applicationSettingsAggregate,
		                             final SettingsAggregate theWidgetSettingsAggregate) {
			Log.v(TAG, "Creating ChangeWeatherProvider");
			// The widget aggregate is passed to Validator.validateNotNull before any field is
			// assigned.
			Validator.validateNotNull(theWidgetSettingsAggregate);
			this.settingsAggregate = applicationSettingsAggregate;
			this.weatherProvider = weatherProvider;
			this.chooseWeatherProviderFragment = chooseWeatherProviderFragment;
			this.widgetSettingsAggregate = theWidgetSettingsAggregate;
		}

		@Override
		protected void onPostExecute(final Void result) {
			Log.v(TAG, "In onPostExecute");
			// Passes the provider this task was created with rather than re-reading it, so the UI
			// shows the requested choice once the save has run.
			this.chooseWeatherProviderFragment.updateWeatherProviderUiState(this.weatherProvider);
			super.onPostExecute(result);
		}


		@Override
		protected Void doInBackground(Void[] params) {
			Log.v(TAG, "In doInBackground");
			// Runs on the AsyncTask background thread; application settings are written before
			// widget settings.
			this.settingsAggregate.setWeatherProvider(this.weatherProvider);
			if (widgetSettingsAggregate != null) {
				this.widgetSettingsAggregate.setWeatherProvider(this.weatherProvider);
			}
			return null;
		}
	}

	/**
	 * Reads the refresh interval and the two geocoder flags off the main thread and delivers them
	 * to the fragment through onSuccess.
	 */
	static class LoadRefreshIntervalAndGeocoderSettingsTask
			extends FragmentAsynchronousTask<ChooseWeatherProviderDto, ChooseWeatherProviderFragment> {

		private final static String TAG = "LoadWeatherProviderTask";
		/**
		 * A weak reference, so a pending task alone does not keep the aggregate reachable.
		 */
		private final WeakReference<ApplicationSettingsAggregate> applicationSettingsAggregateWeakReference;

		LoadRefreshIntervalAndGeocoderSettingsTask(final ChooseWeatherProviderFragment fragment,
		                                           final ApplicationSettingsAggregate applicationSettingsAggregateParameter) {
			super(fragment);
			Log.v(TAG, "New LoadWeatherProviderTask");
			Validator.validateNotNull(applicationSettingsAggregateParameter);
			this.applicationSettingsAggregateWeakReference =
					new WeakReference<>(applicationSettingsAggregateParameter);
		}

		@Override
		protected ChooseWeatherProviderDto executeInBackground() {
			Log.v(TAG, "In executeInBackground");

			// Resolved through the base class helper getReference; all three values below are read
			// from this one instance.
			final ApplicationSettingsAggregate applicationSettingsAggregate =
					getReference(applicationSettingsAggregateWeakReference);

			final ChooseWeatherProviderDto dto = new ChooseWeatherProviderDto();
			dto.refreshInterval =
					applicationSettingsAggregate.getUserProvidedMinimumMinutesToCacheCurrentWeather();
			dto.showStreet = applicationSettingsAggregate.isShowLocationFeaturedName();
			dto.useGoogleGeocoder = applicationSettingsAggregate.isUseGoogleGeocoder();
			return dto;
		}

		@Override
		protected void onSuccess(final ChooseWeatherProviderDto dto) {
			Log.v(TAG, "In onSuccess");
			// getParentFragment comes from FragmentAsynchronousTask; the fragment then applies the
			// spinner selection and the switch states.
			final ChooseWeatherProviderFragment chooseWeatherProviderFragment = getParentFragment();
			chooseWeatherProviderFragment.onSuccessfyullyRetrivedRefreshIntervalAndGeocoderSettings(
					dto.refreshInterval,
					dto.useGoogleGeocoder,
					dto.showStreet);

		}
	}

	/**
	 * Mutable holder passed from executeInBackground to onSuccess; its fields keep Java defaults
	 * (null, false, false) until set.
	 */
	static class ChooseWeatherProviderDto {
		RefreshInterval refreshInterval;
		boolean useGoogleGeocoder;
		boolean showStreet;
	}
}
