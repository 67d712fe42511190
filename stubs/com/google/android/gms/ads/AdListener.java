package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener: does nothing unless overridden.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(final int errorCode) {
    }
}
