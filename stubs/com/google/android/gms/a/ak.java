package com.google.android.gms.a;

/**
 * The type that am.a() returns; nothing builds one.
 */
interface ak {
}
