package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a pending Play services result; the stand-in's results are ready at once.
 */
public class PendingResult<R> {
    private final R result;

    public PendingResult(final R result) {
        this.result = result;
    }

    /** Hands the result to the callback; it is ready, so the timeout never runs out. */
    public void setResultCallback(final ResultCallback<R> callback, final long time, final TimeUnit unit) {
        callback.onResult(result);
    }
}
