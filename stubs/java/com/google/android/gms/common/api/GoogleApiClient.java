/*
 * Connecting with connect or blockingConnect always succeeds in this stub, unlike Play services,
 * where connecting can fail.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' client: the phone is paired with one watch, reached at once,
 * so connecting always succeeds.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;

        public Builder(final Context context) {
            this.context = context;
        }

        /**
         * This stub ignores the Api, which Play services would register.
         */
        public Builder addApi(final Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(final ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * This stub drops the listener, so nothing is ever told of a failure.
         */
        public Builder addOnConnectionFailedListener(final OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private volatile boolean connected;

    GoogleApiClient(final Context context, final ConnectionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    /** Connects, then tells the callbacks on the main thread. */
    public void connect() {
        connected = true;
        if (callbacks != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override public void run() {
                    if (connected) {
                        callbacks.onConnected(null);
                    }
                }
            });
        }
    }

    public void disconnect() {
        connected = false;
    }

    /** Connects and waits for the result. */
    public ConnectionResult blockingConnect() {
        connected = true;
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public boolean isConnected() {
        return connected;
    }
}
