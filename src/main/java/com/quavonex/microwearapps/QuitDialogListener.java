/*
 * Finishes the given activity whenever the dialog button it is attached to is clicked, whatever
 * the button or dialog.
 */
package com.quavonex.microwearapps;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Quit in the licence dialog closes the activity.
 */
public class QuitDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public QuitDialogListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
