package com.quavonex.microwearapps;

/**
 * Where the weather comes from, in the order of the provider widget's options.
 */
public enum WeatherProvider { OPENWEATHER, YAHOO }
