package com.quavonex.ads;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the maker's ad display: a plain placeholder that names the ad unit.
 */
public final class AdDisplayer {
    private AdDisplayer() {
    }

    public static void show(final Activity activity, final String adUnitId) {
        new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("Ad placeholder: " + adUnitId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
