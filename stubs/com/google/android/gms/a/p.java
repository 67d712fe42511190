package com.google.android.gms.a;

/**
 * The type that ap.a(List, p, boolean) takes; nothing builds one.
 */
interface p {
}
