package com.quavonex.moreapps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Stand-in for the maker's "more apps" browser: a plain placeholder dialog, as no catalogue of
 * the maker's other apps is at hand.
 */
public class BrowseAppsDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("More apps")
                .setMessage("The studio's other apps are listed here.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
