package com.quavonex.ads;

import android.content.Context;

/**
 * Stand-in for the maker's ad library. No ad service is reached: no ad is due unless a test's own
 * call to setAdDue says so.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private boolean adDue;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(final Context context) {
        adDue = false;
    }

    public void setAdDue(final boolean adDue) {
        this.adDue = adDue;
    }

    public boolean shouldShowAd() {
        return adDue;
    }

    public String getAdUnitId() {
        return "placeholder-ad-unit";
    }
}
