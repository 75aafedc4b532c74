package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google Play services' Wearable entry point: l is the wearable data layer API.
 */
public final class Wearable {
    public static final Api l = new Api("Wearable.API");

    private Wearable() {
    }
}
