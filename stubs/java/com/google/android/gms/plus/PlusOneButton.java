package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the Google+ "+1" button: a plain text view showing "+1" that keeps the URL it was
 * initialised with.
 */
public class PlusOneButton extends TextView {
    private String url;

    public PlusOneButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    public void initialize(final String url, final int activityRequestCode) {
        this.url = url;
    }
}
