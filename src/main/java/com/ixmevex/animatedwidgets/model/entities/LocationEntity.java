/*
 * A place the widgets show weather for. Its name and country can be changed after creation, while
 * its coordinates and region are fixed. It compares itself with an Android Location in two ways:
 * exact coordinate equality, and a distance threshold computed by Location.distanceBetween. It
 * compares itself with another LocationEntity by name and country text only.
 */
package com.ixmevex.animatedwidgets.model.entities;

import android.location.Location;

/**
 * A place the weather is shown for: its name, country and coordinates. Stored as JSON with Gson.
 */
public class LocationEntity implements Entity {
    private String name;
    // ISO country code
    private String country;
    private final double latitude;
    private final double longitude;
    private final String region;
    private String countryFullName;

    public LocationEntity(String name, String country, double latitude, double longitude,
                          String region, String countryFullName) {
        this.name = name;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.region = region;
        this.countryFullName = countryFullName;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryFullName() {
        return countryFullName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasLocationName() {
        // Blank text counts as missing, so a name of "  " gives false.
        return name != null && name.trim().length() > 0;
    }

    public boolean hasCountryName() {
        // Checks the country code field, not countryFullName.
        return country != null && country.trim().length() > 0;
    }

    public void setLocationNameAndCountry(String name, String country) {
        this.name = name;
        this.country = country;
    }

    public boolean hasTheSameLatAndLon(Location location) {
        // Compares doubles exactly, so 59.9139 and 59.91390001 count as different places; use the
        // distance method below when some tolerance is needed.
        return latitude == location.getLatitude() && longitude == location.getLongitude();
    }

    public boolean isDistanceBetweenLocationFartherThanDistance(Location location, int meters) {
        // Only the first slot, the distance in meters, is needed; distanceBetween also fills in
        // bearings when given a longer array.
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, location.getLatitude(),
                location.getLongitude(), results);
        // The test is strictly greater: a distance of exactly 500 with meters = 500 returns false.
        return results[0] > meters;
    }

    /**
     * Same place when the names are equal ignoring case and the countries are equal ignoring case
     * or both missing.
     */
    public boolean isSameLocation(LocationEntity other) {
        // Coordinates, region and the full country name are ignored. A null name here never
        // matches, even when the other name is also null. For example, ("Paris", "FR") and
        // ("PARIS", "fr") match.
        if (other == null || name == null || !name.equalsIgnoreCase(other.name)) {
            return false;
        }
        return country == null ? other.country == null : country.equalsIgnoreCase(other.country);
    }
}
