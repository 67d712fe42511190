package com.google.android.gms.a;

/**
 * Builds parameter keys from a prefix and a positive index.
 */
public final class aq {
  static String a(String prefix, int index) {
    // The index must be at least 1: ("&cd", 3) gives "&cd3". Any other index is logged and returns
    // "".
    if (index > 0) {
      return prefix + index;
    }
    bq.a("index out of range for " + prefix + " (" + index + ")");
    return "";
  }
}
