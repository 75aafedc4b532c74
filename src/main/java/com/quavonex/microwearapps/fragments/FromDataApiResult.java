package com.quavonex.microwearapps.fragments;

import com.quavonex.facescollection.library.beans.LocationHolder;
import com.quavonex.facescollection.library.beans.PhoneDisconnectedVibrations;
import com.quavonex.facescollection.library.beans.UserConfiguration;
import com.quavonex.facescollection.library.beans.WearVibration;
import com.quavonex.facescollection.library.beans.WeatherDataHolder;

/**
 * The watch's state as read from the data layer. weatherData and locationData are null until the
 * watch has received them.
 */
public class FromDataApiResult {
    public UserConfiguration userConfiguration;
    public PhoneDisconnectedVibrations phoneDisconnectedVibration;
    public WearVibration wearVibration;
    public String flavor;
    public WeatherDataHolder weatherData;
    public LocationHolder locationData;
}
