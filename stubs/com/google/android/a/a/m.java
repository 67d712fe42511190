package com.google.android.a.a;

/**
 * Stand-in for the licensing library's callback interface (m): a() allows, b() refuses, a(int)
 * reports an error or a retry code.
 */
public interface m {
    void a();

    void b();

    void a(int reason);
}
