package com.quavonex.microwearapps.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A titled list of items with one checked (none when selected is -1). Choosing an item tells the
 * listener and closes the dialog.
 */
public class SingleChoiceDialogFragment extends DialogFragment {

    public interface OnItemChoosenListener {
        /**
         * position is the row chosen and immutablePos its index in the items given to
         * newInstance; every item is shown, so the two are equal. item is the item's text.
         */
        void onItemChoosen(int position, int immutablePos, String item);
    }

    private OnItemChoosenListener listener;

    public static SingleChoiceDialogFragment newInstance(final String title, final String[] items, final int selected) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("items", items);
        args.putInt("selected", selected);
        final SingleChoiceDialogFragment dialog = new SingleChoiceDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnItemChoosenListener(final OnItemChoosenListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final String[] items = getArguments().getStringArray("items");
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setSingleChoiceItems(items, getArguments().getInt("selected"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        listener.onItemChoosen(which, which, items[which]);
                        dismiss();
                    }
                })
                .create();
    }
}
