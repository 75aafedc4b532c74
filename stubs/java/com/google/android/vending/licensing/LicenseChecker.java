package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the Play licensing library's checker (a(callback) checks, a() releases). The
 * licence server can't be had here, so every check is refused as not licensed.
 */
public class LicenseChecker {
    /** The reason a refused check gives: the app is not licensed. */
    public static final int NOT_LICENSED = 2;

    public LicenseChecker(final Context context) {
    }

    public synchronized void a(final LicenseCheckerCallback callback) {
        callback.dontAllow(NOT_LICENSED);
    }

    public synchronized void a() {
    }
}
