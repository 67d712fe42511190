package com.google.android.gms.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics crash reporter (b): sends an exception hit, then hands the exception to the
 * handler that was there before.
 */
public final class b implements Thread.UncaughtExceptionHandler {
    /** Describes the crash. */
    public a_2 a;
    private final l b;
    private final Thread.UncaughtExceptionHandler c;

    public b(final l tracker, final Thread.UncaughtExceptionHandler previous, final Context context) {
        this.b = tracker;
        this.c = previous;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        final Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "exception");
        hit.put("&exd", this.a.a(thread.getName(), throwable));
        hit.put("&exf", "1");
        this.b.a(hit);
        if (this.c != null) {
            this.c.uncaughtException(thread, throwable);
        }
    }
}
