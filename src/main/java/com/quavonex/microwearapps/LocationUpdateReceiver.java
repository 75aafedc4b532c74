package com.quavonex.microwearapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

/**
 * Receives the single location fix WearUpdaterService asked for, stops listening, and fetches the
 * weather there on a worker thread (the geocoder and the fetch block).
 */
public class LocationUpdateReceiver extends BroadcastReceiver {
    private final WearUpdaterService service;

    public LocationUpdateReceiver(final WearUpdaterService service) {
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        if (location == null) {
            // Not a fix (e.g. a provider status change): keep waiting.
            return;
        }
        service.unregisterReceiver(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                service.fetchWeatherForLocation(location);
                service.finishRun();
            }
        }).start();
    }
}
