package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Play services' availability helper (class g).
 */
public final class g {
    public static int a(final Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    }

    /**
     * Tells the user that Play services is still missing after the store was left.
     */
    public static void a(final int errorCode, final Activity activity) {
        Toast.makeText(activity, "Google Play services is still missing.", Toast.LENGTH_LONG).show();
    }
}
