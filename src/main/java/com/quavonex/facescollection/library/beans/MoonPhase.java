package com.quavonex.facescollection.library.beans;

/**
 * The moon's phase, in the order of the cycle, with the string that names it.
 */
public enum MoonPhase {
    NEW(R$string.moon_phase_new),
    WAXING_CRESCENT(R$string.moon_phase_waxing_crescent),
    FIRST_QUARTER(R$string.moon_phase_first_quarter),
    WAXING_GIBBOUS(R$string.moon_phase_waxing_gibbous),
    FULL(R$string.moon_phase_full),
    WANING_GIBBOUS(R$string.moon_phase_waning_gibbous),
    THIRD_QUARTER(R$string.moon_phase_third_quarter),
    WANING_CRESCENT(R$string.moon_phase_waning_crescent);

    private final int resID;

    MoonPhase(final int resID) {
        this.resID = resID;
    }

    public int getResID() {
        return resID;
    }
}
