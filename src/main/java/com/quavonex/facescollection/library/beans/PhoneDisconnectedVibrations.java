package com.quavonex.facescollection.library.beans;

/**
 * How many vibration cycles the watch gives when the phone disconnects, in the widget's order.
 */
public enum PhoneDisconnectedVibrations { NONE, ONE_CYCLE, TWO_CYCLES, THREE_CYCLES }
