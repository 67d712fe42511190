package com.google.android.gms.a;

import android.app.Activity;

/**
 * The analytics library's activity listener (d): a(Activity) when an activity starts, a() when
 * one stops.
 */
public interface d {
    void a(Activity activity);

    void a();
}
