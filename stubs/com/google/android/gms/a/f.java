package com.google.android.gms.a;

/**
 * The analytics library's screen view hit builder (f).
 */
public final class f extends g {
    public f() {
        this.a.put("&t", "screenview");
    }
}
