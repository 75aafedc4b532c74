package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' connection result: b() tells success, c() the error code.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(final int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean b() {
        return errorCode == SUCCESS;
    }

    public int c() {
        return errorCode;
    }

    @Override public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
