package com.quavonex.microwearapps;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The licence dialog's positive button: Retry dismisses the dialog and checks again, Buy opens
 * this app's store page and leaves the dialog up.
 */
public class RetryDialogListener implements View.OnClickListener {
    private final MainActivity activity;
    private final boolean retry;
    private final Dialog dialog;

    public RetryDialogListener(final MainActivity activity, final boolean retry, final Dialog dialog) {
        this.activity = activity;
        this.retry = retry;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        if (retry) {
            dialog.dismiss();
            activity.checkLicense();
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }
}
