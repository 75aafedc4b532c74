/*
 * Shows a single-choice dialog of the eight COLORS, each row a swatch and its hex code, and
 * reports the tapped colour. newInstance stores the current colour in the arguments, and
 * onCreateDialog reads it back to check the matching row. A row click passes the colour to the
 * listener set through setColorPickedListener, then closes the dialog.
 */
package com.quavonex.microwearapps.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * A plain list of overlay colours, each shown as a coloured square and its code; the current
 * colour is checked. Picking one tells the listener and closes the dialog.
 */
public class ColorPickerDialog extends DialogFragment {
    /**
     * The order here is the row order, so a tapped row index maps straight back into this array.
     */
    static final int[] COLORS = {Color.WHITE, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
            0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA};

    public interface ColorPickedListener {
        void colorPicked(int color);
    }

    private ColorPickedListener listener;

    public static ColorPickerDialog newInstance(final int color) {
        final Bundle args = new Bundle();
        args.putInt("color", color);
        final ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setColorPickedListener(final ColorPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final int current = getArguments().getInt("color");
        final CharSequence[] labels = new CharSequence[COLORS.length];
        // Stays -1 when current matches none of COLORS (alpha included), so no row is checked;
        // e.g. 0x80FFFFFF matches nothing.
        int checked = -1;
        for (int i = 0; i < COLORS.length; i++) {
            // The mask drops alpha, so 0xFFE53935 gives "■ #E53935"; the span colours only that
            // first character, the square.
            final SpannableString label = new SpannableString(
                    String.format(Locale.ENGLISH, "\u25A0 #%06X", COLORS[i] & 0xFFFFFF));
            label.setSpan(new ForegroundColorSpan(COLORS[i]), 0, 1, 0);
            labels[i] = label;
            if (COLORS[i] == current) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The listener must be set before a row is tapped, since it is called here
                        // without a null check.
                        listener.colorPicked(COLORS[which]);
                        dismiss();
                    }
                })
                .create();
    }
}
