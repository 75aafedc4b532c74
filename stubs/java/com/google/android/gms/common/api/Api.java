package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API key: names the service that a client asks for.
 */
public final class Api {
    private final String name;

    public Api(final String name) {
        this.name = name;
    }

    @Override public String toString() {
        return name;
    }
}
