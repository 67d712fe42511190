package com.google.android.gms.common;

/**
 * Stand-in for Play services' exception (class f): Play services is there but needs repair.
 */
public final class f extends Exception {
}
