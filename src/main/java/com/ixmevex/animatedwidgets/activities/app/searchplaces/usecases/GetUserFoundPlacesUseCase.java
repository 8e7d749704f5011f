package com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseWithTask;
import com.ixmevex.animatedwidgets.model.agregates.ApplicationSettingsAggregate;
import com.ixmevex.animatedwidgets.model.agregates.LocationDetectionAggregate;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

import java.util.ArrayList;

/**
 * This use case gets the auto detect locatio and the user found locations.
 */
public class GetUserFoundPlacesUseCase
        extends
        BaseUseWithTask<FoundPlacesUi> {

    private static final String TAG = "GetUserFoundPlacesUseCa";
    /**
     * The aggregate to operate with the application settings.
     */
    private final ApplicationSettingsAggregate applicationSettingsAggregate;

    /**
     * The aggregate to detect locations.
     */
    private final LocationDetectionAggregate locationDetectionAggregate;

    /**
     * The android application context.
     * <p>
     * WARNING: Do not provide an instance
     * of android context to any static member because this
     * will cause a memory leak.
     * </p>
     */
    private final Application application;

    /**
     * This use case gets the auto detect locatio and the user found locations.
     *
     * @param applicationSettingsAggregate The aggregate to operate with the application settings.
     * @param application                  The Application context.
     * @param locationDetectionAggregate   The aggregate to detect locations.
     */
    GetUserFoundPlacesUseCase(
            final ApplicationSettingsAggregate applicationSettingsAggregate,
            final Application application,
            final LocationDetectionAggregate locationDetectionAggregate) {
        Validator.validateNotNull(applicationSettingsAggregate, "applicationSettingsAggregate");
        Validator.validateNotNull(application, "application");
        Validator.validateNotNull(locationDetectionAggregate, "locationDetectionAggregate");
        this.applicationSettingsAggregate = applicationSettingsAggregate;
        this.application = application;
        this.locationDetectionAggregate = locationDetectionAggregate;
    }

    @NonNull
    private String getAutoDetectLocationName(@Nullable final LocationEntity autoDetectLocation) {
        Log.v(TAG, "getAutoDetectLocationName: ");
        // it is possible that androidLocation could have a null name
        if (autoDetectLocation != null && autoDetectLocation.getName() != null
                && !autoDetectLocation.getName().isEmpty()) {
            return autoDetectLocation.getName();
        }
        // It is also possible that we failed getting the location
        return this.application.getString(R.string.your_location);
    }

    @NonNull
    private String getAutoDetectLocationDescription(@Nullable final LocationEntity autoDetectLocation) {
        Log.v(TAG, "getAutoDetectLocationDescription: ");
        // it is possible that androidLocation could have a null name
        if (autoDetectLocation != null && autoDetectLocation.getName() != null
                && !autoDetectLocation.getName().isEmpty()) {
            // the location has a name, so the description says it is based on the current location
            return this.application.getString(R.string.based_on_your_current_location);
        }
        // It is also possible that we failed getting the location and autolocation is null
        return this.application.getString(R.string.gps_location_description);
    }
    /**
     * Convert the ApplicationSettings instance to
     * {@link FoundPlacesUi} instance.
     *
     * @param locations the userFoundLocations from the ApplicationSettings
     * @return the converted user found locations
     */
    @NonNull
    @WorkerThread
    private FoundPlacesUi convertToPlacesUi(@NonNull final ArrayList<LocationEntity> locations){
        Log.v(TAG, "In convertToLocationUiEntities");
        Validator.validateNotNull(locations, "locations");
        final FoundPlacesUi foundPlacesUi = new FoundPlacesUi();

        //Firstly add auto location.
        LocationEntity autoDetectLocation = null;
        // Any exception from detection is logged and treated as no location, so the list is still
        // built with a fallback name.
        try {
            autoDetectLocation = this.locationDetectionAggregate.getCurrentLocation();
        }
        catch (final Exception e){
            Log.e(TAG, "convertToLocationUiEntities: ", e);
        }

        final String autoLocationName = this.getAutoDetectLocationName(autoDetectLocation);
        final String autoLocationDescription = this.getAutoDetectLocationDescription(autoDetectLocation);
        final boolean useCurrentLocation = this.applicationSettingsAggregate.isUseCurrentLocation();
        // The description is passed as both country and full country name, and the coordinates are
        // null. The row is checked exactly when the settings say to use the current location.
        final PlaceUiEntity autoLocationUiEntity =
                new PlaceUiEntity(autoLocationName, autoLocationDescription, null, null,//latitude and longitude are null
                        useCurrentLocation, true, autoLocationDescription);
        foundPlacesUi.add(autoLocationUiEntity);

        //secondly add user found locations
        final LocationEntity userSelectedLocation =
                this.applicationSettingsAggregate.getUserSelectedLocation();

        for(final LocationEntity location : locations)
        {
            final PlaceUiEntity placeUiEntity = new PlaceUiEntity(location);
            // A stored row can only be checked while the current location is not in use, so the
            // auto-detect row and a stored row are never checked together.
            if (!useCurrentLocation && location.isSameLocation(userSelectedLocation)){
                placeUiEntity.setIsChecked(true);
            }
            else {
                placeUiEntity.setIsChecked(false);
            }
            foundPlacesUi.add(placeUiEntity);
        }
        return foundPlacesUi;
    }

    @Override
    @WorkerThread
    protected FoundPlacesUi execute() {
        // Reads the stored locations and builds the list on a worker thread, as @WorkerThread
        // marks.
        return this.convertToPlacesUi(this.applicationSettingsAggregate.getLocations());
    }
}
