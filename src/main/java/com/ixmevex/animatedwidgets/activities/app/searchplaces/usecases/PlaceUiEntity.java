package com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases;

import androidx.annotation.NonNull;

import com.ixmevex.animatedwidgets.model.entities.LocationEntity;

/**
 * This class represents the presentation layer view of locationEntity.
 * <p>
 * This abstraction model adds a boolean field indicating
 * whether a locationUiEntity is chosen.
 * </p>
 */
public class PlaceUiEntity {
    /**
     * The name of this location.
     * <example>
     *     Examples of names: Paris.
     * </example>
     */
    private String name;
    /**
     * Indicates whether a LocationUiEntity is checked
     */
    private boolean checked;

    /**
     * The longitude.
     * Longitude can be null.
     */
    private Double longitude;

    /**
     * The latitude.
     * Latitude can be null.
     */
    private Double latitude;

    /**
     * The country abbreviation of the name
     * LocationUiEntity.
     * <example>
     *      Examples of country: US, ES
     * </example>
     */
    private String country;

    /**
     * The full name of the country.
     */
    private String countryFullName;

    /**
     * Indicates whether the user would like to use the automatically detected locationEntity.
     */
    private boolean isAutomaticallyDetectCurrentLocation;

    /**
     * This leaves isAutomaticallyDetectCurrentLocation at its default of false. The other
     * constructors set it explicitly after delegating here.
     */
    private PlaceUiEntity(final String name, final String country,
                          final Double latitude,
                          final Double longitude,
                          final boolean isChecked,
                          final String countryFullName) {
        this.name = name;
        this.country = country;
        this.checked = isChecked;
        this.longitude = longitude;
        this.latitude = latitude;
        this.countryFullName = countryFullName;
    }
    /**
     * The constructor of this class.
     *
     * @param name                                 the location name.
     * @param country                              the country abbreviation of the name
     * @param latitude                             the latitude. Can be null.
     * @param longitude                            the longitude. Can be null.
     * @param isChecked                            indicating whether a LocationUiEntity should be initially checked.
     * @param isAutomaticallyDetectCurrentLocation Indicates whether the user would like to use the
     *                                             automatically detected locationEntity.
     * @param countryFullName the full country name
     */
    PlaceUiEntity(final String name, final String country,
                  final Double latitude,
                  final Double longitude,
                  final boolean isChecked,
                  final boolean isAutomaticallyDetectCurrentLocation,
                  final String countryFullName) {
        // The flag is assigned after delegation because the private constructor does not take it.
        this(name, country, latitude, longitude, isChecked, countryFullName);
        this.isAutomaticallyDetectCurrentLocation = isAutomaticallyDetectCurrentLocation;
    }

    /**
     * Convert a locationEntity instance to locationUi entity.
     *
     * @param locationEntity the locationEntity instance to convert.
     */
    public PlaceUiEntity(@NonNull final LocationEntity locationEntity) {
        // The getters are called immediately, so locationEntity must not be null. Converted
        // entities are never auto-detect rows and start unchecked.
        this(locationEntity.getName(), locationEntity.getCountry(), locationEntity.getLatitude(),
                locationEntity.getLongitude(), false, locationEntity.getCountryFullName());
        this.isAutomaticallyDetectCurrentLocation = false;
    }

    /**
     * Convert this LocationUiEntity to a {@link LocationEntity} instance.
     *
     * @return the converted Location entity
     */
    @NonNull
    public LocationEntity convertToLocationEntity() {
        // The checked and auto-detect flags are dropped, and the fifth argument is null. The full
        // name comes through the fallback getter, so country "ES" with an empty full name converts
        // with full name "ES".
        return new LocationEntity(this.getName(), this.getCountry(),
                this.getLatitude(), this.getLongitude(), null,this.getCountryFullName());
    }

    /**
     * Gets the location name.
     *
     * @return The location name.
     */
    public String getName() {
        return name;
    }

    /**
     * The country abbreviation name
     *
     * @return the country abbreviation
     */
    public String getCountry() {
        return country;
    }

    /**
     * Gets whether the LocationUiEntity is checked. This is used to control whether this LocationUiEntity
     * is the one that the user has chosen.
     *
     * @return true if the LocationUiEntity is checked
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Set the LocationUiEntity as checked.
     *
     * @param checked LocationUiEntity checked
     */
    public void setIsChecked(final boolean checked) {
        this.checked = checked;
    }

    /**
     * The longitude.
     *
     * @return the longitude. The value can be null.
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * The latitude.
     *
     * @return the latitude. The value can be null.
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * The fullcountry
     *
     * @return the full country, or the country abbreviation when the full name is missing
     */
    public String getCountryFullName() {
        // Null and empty both fall back to the abbreviation. For example, country "US" with full
        // name "" returns "US".
        return countryFullName == null || countryFullName.length() == 0 ? country : countryFullName;
    }

    /**
     * Indicates whether the user would like to use the automatically detected locationEntity.
     *
     * @return true if the user would like to use the automatically detected locationEntity as current location.
     */
    public boolean isAutomaticallyDetectCurrentLocation() {
        return isAutomaticallyDetectCurrentLocation;
    }

    /**
     * Indicates whether otherLocationUiEntity is the same that this object.
     *
     * @param otherPlaceUiEntity the otherPlaceUiEntity instance
     * @return true if both are the same.
     */
    public boolean isSameLocation(final PlaceUiEntity otherPlaceUiEntity) {
        // null never matches.
        if (otherPlaceUiEntity == null)
            return false;
        // This name must not be null. A null name on the other side simply gives false. Case is
        // ignored, so "paris" matches "Paris".
        final boolean sameName = this.getName().equalsIgnoreCase(otherPlaceUiEntity.getName());

        final boolean bArgsCountryIsNull
                = this.getCountry() == null && otherPlaceUiEntity.getCountry() == null;

        // When both countries are null, the name alone decides.
        if (bArgsCountryIsNull)
            return sameName;

        // Coordinates are ignored. ("Paris","FR") matches ("paris","fr"), but ("Paris",null) does
        // not match ("Paris","FR").
        final boolean sameCountry =
                this.getCountry() != null && otherPlaceUiEntity.getCountry() != null
                        && this.getCountry().equalsIgnoreCase(otherPlaceUiEntity.getCountry());

        return sameName && sameCountry;
    }
}
