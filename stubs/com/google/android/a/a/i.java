package com.google.android.a.a;

import android.content.Context;

/**
 * Stand-in for the licensing library's checker (i). The licence server can't be had here, and the
 * stand-in server refuses every check.
 */
public final class i {
    private Context a;
    private t b;
    private final String c;

    public i(final Context context, final t policy, final String publicKey) {
        this.a = context;
        this.b = policy;
        this.c = publicKey;
    }

    /**
     * Asks the licence server, which refuses, so the callback gets the refusal.
     */
    public synchronized void a(final m callback) {
        callback.b();
    }

    /**
     * Releases the checker.
     */
    public synchronized void a() {
        this.a = null;
        this.b = null;
    }
}
