package com.quavonex.microwearapps.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;

import com.quavonex.microwearapps.widgets.NotifyingScrollView;

/**
 * Fades the toolbar's background in as the content scrolls over the header: transparent until the
 * scroll passes fadeStart x header height, opaque from fadeEnd x header height, linear between.
 */
public class HeaderAlphaController implements NotifyingScrollView.OnScrollChangedListener {
    private final Toolbar toolbar;
    private final View header;
    private final NotifyingScrollView scrollView;
    private float fadeStartRatio;
    private float fadeEndRatio;

    public HeaderAlphaController(final Toolbar toolbar, final View header, final NotifyingScrollView scrollView) {
        this.toolbar = toolbar;
        this.header = header;
        this.scrollView = scrollView;
        // The toolbar's colour drawable shares its state with every view of that colour; its own
        // copy keeps their alpha untouched.
        toolbar.getBackground().mutate();
        scrollView.setOnScrollChangedListener(this);
    }

    public void setFadeStartRatio(final float fadeStartRatio) {
        this.fadeStartRatio = fadeStartRatio;
    }

    public void setFadeEndRatio(final float fadeEndRatio) {
        this.fadeEndRatio = fadeEndRatio;
    }

    /** The toolbar background's alpha, 0..255, for the current scroll position. */
    public int getToolbarAlpha() {
        final float start = fadeStartRatio * header.getHeight();
        final float end = fadeEndRatio * header.getHeight();
        final int scrollY = scrollView.getScrollY();
        if (scrollY <= start) {
            return 0;
        }
        if (scrollY >= end) {
            return 255;
        }
        return Math.round(255 * (scrollY - start) / (end - start));
    }

    @Override public void onScrollChanged(final ScrollView who, final int l, final int t, final int oldl, final int oldt) {
        toolbar.getBackground().setAlpha(getToolbarAlpha());
    }
}
