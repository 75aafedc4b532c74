package com.quavonex.microwearapps;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Where the weather fetch runs: on the calling thread, since WearUpdaterService already calls it
 * from its worker thread and goes on only once the fetch is done.
 */
final class WeatherScheduler {
    private WeatherScheduler() {
    }

    static Scheduler create() {
        return Schedulers.immediate();
    }
}
