package com.google.android.gms.common;

/**
 * Stand-in for Play services' exception (class e): Play services is not on the device.
 */
public final class e extends Exception {
    public e(final String message) {
        super(message);
    }
}
