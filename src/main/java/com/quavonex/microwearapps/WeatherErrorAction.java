/*
 * Builds an Action1 that logs the Throwable at error level and then passes the same Throwable to
 * the service's onFetchError, in that order.
 */
package com.quavonex.microwearapps;

import rx.functions.Action1;
import timber.log.Timber;

/**
 * Logs a failed weather fetch and tells the service.
 */
final class WeatherErrorAction {
    private WeatherErrorAction() {
    }

    static Action1<Throwable> create(final WearUpdaterService service) {
        return new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                Timber.e(throwable, "Weather fetch failed");
                service.onFetchError(throwable);
            }
        };
    }
}
