package burrows.apps.lib.util;

import com.google.android.gms.ads.AdRequest;

/**
 * Static utility class for building {@code AdRequest} instances in test mode.
 */
public final class TestAdRequests {

  /**
   * Builds an {@code AdRequest} that serves test ads on the emulator and the listed devices.
   */
  public static AdRequest createTestAdRequest() {
    // Test ads are served only to the emulator and the device IDs listed here; to add a device,
    // append another addTestDevice call.
    return new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("946EFA7CDF82E9AE6B68CB8949D79F05")
        .addTestDevice("B365FFB34A16961C5692B1AF4B43D8C9")
        .addTestDevice("6C1504C143FAF8CD5DD29FDAE0E0DC1C")
        .build();
  }

}
