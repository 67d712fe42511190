package com.google.android.gms.a;

/**
 * The analytics library's crash description parser (a_2): the text that an exception hit carries.
 */
public interface a_2 {
    String a(String threadName, Throwable throwable);
}
