package com.quavonex.microwearapps;

/**
 * How often the weather is fetched, in the order of the refresh widget's options.
 */
public enum RefreshInterval {
    MINUTES_30(30), HOUR_1(60), HOURS_2(120), HOURS_3(180);

    private final int mins;

    RefreshInterval(final int mins) {
        this.mins = mins;
    }

    public int getMins() {
        return mins;
    }
}
