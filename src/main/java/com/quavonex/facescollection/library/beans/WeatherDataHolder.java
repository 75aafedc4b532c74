/*
 * Carries one weather report in final fields set by a single constructor, with one getter per
 * field; the four day getters each read a fixed slot of the conditions array, today at index 0 up
 * to the third day at index 3.
 */
package com.quavonex.facescollection.library.beans;

import java.io.Serializable;
import java.util.Date;

/**
 * One weather report: four days' conditions, temperatures in Celsius, pressure, humidity as a
 * fraction, the moon phase and the sun times.
 */
public class WeatherDataHolder implements Serializable {
    /**
     * Must hold at least four entries: each day getter indexes it directly, so a shorter array
     * throws ArrayIndexOutOfBoundsException from the first getter whose slot is missing.
     */
    private final WeatherCondition[] conditions;
    private final float minTemp;
    private final float maxTemp;
    private final float currentTemp;
    private final float pressure;
    private final float humidity;
    private final MoonPhase moonPhase;
    private final Date sunrise;
    private final Date sunset;

    /**
     * Stores the array and both Date objects as passed, without copying, so later changes the
     * caller makes to them show through the getters.
     */
    public WeatherDataHolder(WeatherCondition[] conditions, float minTemp, float maxTemp, float currentTemp,
                             float pressure, float humidity, MoonPhase moonPhase, Date sunrise, Date sunset) {
        this.conditions = conditions;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.currentTemp = currentTemp;
        this.pressure = pressure;
        this.humidity = humidity;
        this.moonPhase = moonPhase;
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    public WeatherCondition getTodayCondition() {
        return conditions[0];
    }

    public WeatherCondition getTomorrowCondition() {
        return conditions[1];
    }

    public WeatherCondition getSecondDayCondition() {
        return conditions[2];
    }

    public WeatherCondition getThirdDayCondition() {
        return conditions[3];
    }

    public float getMinTemp() {
        return minTemp;
    }

    public float getMaxTemp() {
        return maxTemp;
    }

    public float getCurrentTemp() {
        return currentTemp;
    }

    public float getPressure() {
        return pressure;
    }

    public float getHumidity() {
        return humidity;
    }

    public MoonPhase getMoonPhase() {
        return moonPhase;
    }

    public Date getSunrise() {
        return sunrise;
    }

    public Date getSunset() {
        return sunset;
    }
}
