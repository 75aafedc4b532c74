/*
 * Bundles the hour format, temperature unit and standby mode, all fixed at construction; getters
 * are given for the first two.
 */
package com.quavonex.facescollection.library.beans;

import java.io.Serializable;

/**
 * The watch's display settings. Each enum follows the order of its settings widget's options.
 */
public class UserConfiguration implements Serializable {

    public enum HoursFormat { H24, H12 }

    public enum TempFormat {
        CELSIUS, FAHRENHEIT;

        /**
         * Converts a Celsius value into this unit: FAHRENHEIT.fromCelsius(20) gives 20 × 9 / 5 +
         * 32 = 68, while CELSIUS returns the input unchanged.
         */
        public float fromCelsius(final float celsius) {
            return this == CELSIUS ? celsius : celsius * 9f / 5f + 32f;
        }
    }

    public enum StandbyMode { NORMAL }

    private final HoursFormat hoursFormat;
    private final TempFormat tempFormat;
    private final StandbyMode standbyMode;

    public UserConfiguration(HoursFormat hoursFormat, TempFormat tempFormat, StandbyMode standbyMode) {
        this.hoursFormat = hoursFormat;
        this.tempFormat = tempFormat;
        this.standbyMode = standbyMode;
    }

    public HoursFormat getHoursFormat() {
        return hoursFormat;
    }

    public TempFormat getTempFormat() {
        return tempFormat;
    }
}
