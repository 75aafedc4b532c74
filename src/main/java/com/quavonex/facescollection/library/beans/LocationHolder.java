/*
 * Holds a city name taken once from an Android Address, plus a latitude and longitude set
 * afterwards through setters, all serialized with the object.
 */
package com.quavonex.facescollection.library.beans;

import android.location.Address;

import java.io.Serializable;

/**
 * The place the weather is for, as the watch shows it.
 */
public class LocationHolder implements Serializable {
    private final String cityName;
    private double latitude;
    private double longitude;

    /**
     * Reads only the locality, which Address may leave null; latitude and longitude stay 0.0 until
     * their setters are called.
     */
    public LocationHolder(final Address address) {
        this.cityName = address.getLocality();
    }

    public String getCityName() {
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(final double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }
}
