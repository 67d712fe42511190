/*
 * Returns the SDK level parsed from the Build.VERSION.SDK string, logging and returning 0 if it
 * cannot be parsed.
 */
package com.google.android.gms.a;

import android.os.Build;

final class ar {
  public static int a() {
    try
    {
      return Integer.parseInt(Build.VERSION.SDK);
    } catch (NumberFormatException e) {
      bq.a("Invalid version number: " + Build.VERSION.SDK);
    }
    return 0;
  }
}
