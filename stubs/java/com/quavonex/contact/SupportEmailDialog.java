package com.quavonex.contact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the maker's contact dialog: it offers to write to support, and confirming opens an
 * email to that address with the app's name as subject.
 */
public final class SupportEmailDialog {
    private SupportEmailDialog() {
    }

    public static AlertDialog create(final Context context, final String email, final String appName) {
        return new AlertDialog.Builder(context)
                .setTitle(appName)
                .setMessage("Write to " + email + "?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                                .putExtra(Intent.EXTRA_SUBJECT, appName));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
