package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google Play services' Wearable entry point: API is the wearable data layer API.
 */
public final class Wearable {
    public static final Api API = new Api("Wearable.API");

    private Wearable() {
    }
}
