package com.quavonex.microwearapps.weather;

/**
 * The weather source the maker's endpoint is asked to use.
 */
public enum WeatherSource { OPENSTREETMAP, YAHOO }
