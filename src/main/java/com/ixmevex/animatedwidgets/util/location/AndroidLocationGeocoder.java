package com.ixmevex.animatedwidgets.util.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.util.AddressUtil;
import com.ixmevex.animatedwidgets.util.exceptions.CannotGetLocationException;
import com.ixmevex.animatedwidgets.util.exceptions.GoogleGeocoderNotPresentException;
import com.ixmevex.animatedwidgets.util.exceptions.IoGeocoderException;
import com.ixmevex.weatherapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Represents a location finder.
 */
public class AndroidLocationGeocoder implements LocationGeocoder {

    private final Context context;
    private final AddressUtil addressUtil;

    /**
     * Creates a new instance of this class.
     *
     * @param context the application context
     * @param addressUtil the address util
     */
    public AndroidLocationGeocoder(final Context context, final AddressUtil addressUtil) {
        this.context = context;
        this.addressUtil = addressUtil;
    }

    /**
     * Returns a {@link LocationEntity} that contains the location name and region name
     * based on the specified latitude and longitude.
     *
     * @param latitude the specified latitude
     * @param longitude the specified longitude
     * @return a location name and region name, or null if none can be found.
     */
    @Override
    public LocationEntity getFromLocation(final double latitude, final double longitude) {

        // Checked before a Geocoder is built, so a device with no geocoding backend gets its own
        // exception instead of an I/O failure.
        if (!Geocoder.isPresent()) {
            throw new GoogleGeocoderNotPresentException("The Geocoder is not present.");
        }

        // Names come back in the device locale current at call time, so the same coordinates can
        // give different names.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        List<Address> addresses;
        LocationEntity locationEntity = null;

        try {
            // Only the first match is requested. The lookup is synchronous and may block on
            // network I/O.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                String locationName = addressUtil.getLocality(address);

                // An address with no locality still yields an entity, named with the localized
                // your_location string, so its coordinates are kept.
                if (locationName == null || locationName.length() == 0) {
                    locationName = this.context.getString(R.string.your_location);
                }

                // The region is always null. Coordinates come from the matched address, not from
                // the input, so they can differ slightly.
                locationEntity = new LocationEntity(locationName, address.getCountryCode(),
                        address.getLatitude(), address.getLongitude(),
                        null, address.getCountryName());
            }
        } catch (IOException e) {
            throw new IoGeocoderException(e.getMessage(), e);
        } catch (NullPointerException e) {
            // A NullPointerException from the lookup is reported the same way as an I/O failure.
            throw new IoGeocoderException(e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            // Raised for a latitude outside -90..90 or a longitude outside -180..180.
            throw new CannotGetLocationException(e.getMessage(), e);
        }

        // Null when the geocoder returns no address.
        return locationEntity;
    }

    /**
     * Returns an array of Locations indicating possible geographic matches for the named locality.
     *
     * @param locationName the name of location
     * @param maxMatchingResults the maximum number of results
     * @return the proposed locations
     */
    @Override
    public List<LocationEntity> getFromLocationName(final String locationName, final int maxMatchingResults) {
        if (!Geocoder.isPresent()) {
            throw new GoogleGeocoderNotPresentException("The Geocoder is not present.");
        }

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        List<Address> addressList;
        List<LocationEntity> locationEntityList = new ArrayList<>();
        LocationEntity entity;

        try {
            addressList = geocoder.getFromLocationName(locationName, maxMatchingResults);

            // Addresses without a locality are dropped, so the list can be shorter than
            // maxMatchingResults or empty, but it is never null.
            if (addressList != null) {
                for (Address address : addressList) {
                    String currentLocationName = this.addressUtil.getLocality(address);
                    if (currentLocationName != null && currentLocationName.length() > 0) {
                        entity = new LocationEntity(currentLocationName, address.getCountryCode(),
                                address.getLatitude(), address.getLongitude(), null, address.getCountryName());

                        locationEntityList.add(entity);
                    }
                }
            }
        } catch (IOException e) {
            throw new IoGeocoderException(e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            // Raised for a null locationName, and mapped to the same exception as out-of-range
            // coordinates.
            throw new CannotGetLocationException(e.getMessage(), e);
        }

        return locationEntityList;
    }

    private static final String TAG = "AndroidLocationGeocoder";
}
