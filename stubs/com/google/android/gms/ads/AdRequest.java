package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ads SDK's AdRequest. There is no ad service here: a request serves a test ad,
 * or fails as invalid when no ad unit id is set.
 */
public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Set<String> testDevices;

    AdRequest(final Set<String> testDevices) {
        this.testDevices = Collections.unmodifiableSet(testDevices);
    }

    public Set<String> getTestDevices() {
        return this.testDevices;
    }

    /**
     * Answers the listener on the main thread after the caller returns.
     */
    void serve(final String adUnitId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only the ad unit id decides the answer here, unlike the ads SDK, which asks its
                // ad server and can also fail with a network error or no fill.
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public static final class Builder {
        private final Set<String> testDevices = new HashSet<String>();

        public Builder addTestDevice(final String deviceId) {
            this.testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this.testDevices);
        }
    }
}
