package com.google.android.gms.a;

/**
 * The analytics library's logger (j): a level, then one method a level, from a (verbose) to d
 * (error).
 */
interface j {
    int a();

    void a(int level);

    void a(String message);

    void b(String message);

    void c(String message);

    void d(String message);
}
