package com.google.android.a.a;

import android.content.Context;

/**
 * Stand-in for the licensing library's policy (t): keeps the context and the obfuscator.
 */
public final class t {
    final Context a;
    final a_2 b;

    public t(final Context context, final a_2 obfuscator) {
        this.a = context;
        this.b = obfuscator;
    }
}
