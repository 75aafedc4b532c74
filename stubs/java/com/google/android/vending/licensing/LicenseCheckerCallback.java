package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's callback; the stand-in checker only ever refuses.
 */
public interface LicenseCheckerCallback {
    void dontAllow(int reason);
}
