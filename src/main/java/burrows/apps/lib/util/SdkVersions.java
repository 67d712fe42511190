/*
 * Reports whether the device runs API level LOLLIPOP (21) or newer.
 */
package burrows.apps.lib.util;

import android.os.Build;

public final class SdkVersions {
  
  public static boolean isLollipopOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP; 
  }
}
