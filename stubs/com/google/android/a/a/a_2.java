package com.google.android.a.a;

/**
 * Stand-in for the licensing library's obfuscator (a_2): keeps the salt, package name and device
 * id it is given.
 */
public final class a_2 {
    final byte[] a;
    final String b;
    final String c;

    public a_2(final byte[] salt, final String packageName, final String deviceId) {
        this.a = salt;
        this.b = packageName;
        this.c = deviceId;
    }
}
