package com.google.android.gms.a;

/**
 * The analytics library's field source (ao): the value of a hit field, or null when it has none.
 */
interface ao {
    String a(String key);
}
