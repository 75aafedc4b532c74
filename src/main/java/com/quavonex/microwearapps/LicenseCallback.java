package com.quavonex.microwearapps;

import com.google.android.vending.licensing.LicenseCheckerCallback;

/**
 * Shows the licence dialog on the main thread when the check is refused, unless the activity is
 * already closing.
 */
public class LicenseCallback implements LicenseCheckerCallback {
    private final MainActivity activity;

    public LicenseCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dontAllow(final int reason) {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showLicenseDialog(reason);
            }
        });
    }
}
