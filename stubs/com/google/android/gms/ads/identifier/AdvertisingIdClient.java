package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.e;
import com.google.android.gms.common.f;
import com.google.android.gms.common.g;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Play services' advertising id client: this device's id is a random UUID that stays
 * the same for the process.
 */
public final class AdvertisingIdClient {
    /**
     * A new id is made in every process, unlike Play services, whose id stays until the user
     * resets it.
     */
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static Info getAdvertisingIdInfo(final Context context) throws IOException, e, f {
        if (g.a(context) != ConnectionResult.SUCCESS) {
            throw new e("Google Play services is missing");
        }
        return new Info();
    }

    public static final class Info {
        public String getId() {
            return DEVICE_ID;
        }
    }
}
