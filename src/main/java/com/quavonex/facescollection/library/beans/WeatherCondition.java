/*
 * Ties each weather condition to a string resource ID, read back through getStringResID to show
 * its name.
 */
package com.quavonex.facescollection.library.beans;

/**
 * A day's weather, with the string that names it.
 */
public enum WeatherCondition {
    /**
     * The order of the constants sets their ordinals, so inserting one shifts the ordinals of all
     * after it.
     */
    CLEAR_SKY(R$string.clear_sky),
    FEW_CLOUDS(R$string.few_clouds),
    SCATTERED_CLOUDS(R$string.scattered_clouds),
    BROKEN_CLOUDS(R$string.broken_clouds),
    SHOWER_RAIN(R$string.shower_rain),
    RAIN(R$string.rain),
    THUNDERSTORM(R$string.thunderstorm),
    SNOW(R$string.snow),
    MIST(R$string.mist);

    private final int stringResID;

    WeatherCondition(final int stringResID) {
        this.stringResID = stringResID;
    }

    public int getStringResID() {
        return stringResID;
    }
}
