package com.quavonex.microwearapps.utils;

import android.os.Build;

/**
 * Names the phone the app runs on.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The manufacturer and the model, e.g. "Acme Phone 5". */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
