/*
 * Logger that writes to the Android log under the tag "Analytics", prefixing each message with the
 * current thread. Messages below a numeric level are dropped; the level defaults to 2.
 */
package com.google.android.gms.a;

import android.util.Log;

final class an implements j {
  static final String TAG = "Analytics";

  private static String e(String message) {
    return Thread.currentThread().toString() + ": " + message;
  }

  private int a = 2;

  @Override
  public final int a() {
    return a;
  }

  @Override
  public final void a(int level) {
    a = level;
  }

  @Override
  public final void a(String message) {
    // Level 0 lets verbose and above through, 1 info, 2 warning and 3 error; at the default of 2
    // only c and d log, and any level above 3 silences all.
    if (a <= 0) {
      Log.v(TAG, e(message));
    }
  }

  @Override
  public final void b(String message) {
    if (a <= 1) {
      Log.i(TAG, e(message));
    }
  }

  @Override
  public final void c(String message) {
    if (a <= 2) {
      Log.w(TAG, e(message));
    }
  }

  @Override
  public final void d(String message) {
    if (a <= 3) {
      Log.e(TAG, e(message));
    }
  }
}
