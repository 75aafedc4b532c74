package com.quavonex.microwearapps;

import android.location.Location;

import com.quavonex.facescollection.library.beans.WeatherDataHolder;

import rx.functions.Action1;

/**
 * Hands a fetched weather report back to the service, for the location it was fetched for.
 */
final class WeatherSuccessAction {
    private WeatherSuccessAction() {
    }

    static Action1<WeatherDataHolder> create(final WearUpdaterService service, final Location location,
                                             final AppPreferences preferences) {
        return new Action1<WeatherDataHolder>() {
            @Override
            public void call(final WeatherDataHolder weatherDataHolder) {
                service.onWeatherReceived(location, preferences, weatherDataHolder);
            }
        };
    }
}
