/*
 * Builds an Action0 that writes one debug log line when called; the private constructor leaves
 * this factory as the class's only use.
 */
package com.quavonex.microwearapps;

import rx.functions.Action0;
import timber.log.Timber;

/**
 * Logs the end of a successful weather fetch.
 */
final class WeatherCompleteAction {
    private WeatherCompleteAction() {
    }

    static Action0 create(final WearUpdaterService service) {
        return new Action0() {
            @Override
            public void call() {
                Timber.d("Weather fetch completed");
            }
        };
    }
}
