package com.quavonex.facescollection.library.beans;

/**
 * When the watch vibrates, in the widget's order.
 */
public enum WearVibration { NEVER, EVERY_HOUR, EVERY_WEATHER_UPDATE }
