package com.google.android.gms.a;

/**
 * The analytics library's log entry point (bq): hands a message to the logger as an error.
 */
final class bq {
    private static final j a = new an();

    static void a(final String message) {
        a.d(message);
    }
}
