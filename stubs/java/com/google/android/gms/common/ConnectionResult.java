package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' connection result: its error code, SUCCESS when it connected.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(final int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
