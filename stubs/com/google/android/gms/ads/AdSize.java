package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdSize: a width (FULL_WIDTH for the whole width) and a height in dp.
 */
public final class AdSize {
    public static final int FULL_WIDTH = -1;
    /**
     * Height is fixed at 50 dp here, while the ads SDK picks the smart banner's height from the
     * screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    final int width;
    final int height;

    public AdSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
}
