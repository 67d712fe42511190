/*
 * Process-wide singleton that captures the app label, version name, package name and installer
 * package once, then answers lookups of them by key. a(Context) must run before a() returns
 * anything but null, since a() only reads the static field. Creation is guarded by lock f so
 * concurrent first calls build one instance.
 */
package com.google.android.gms.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

final class ah implements ao {
    private static ah e;
    private static Object f = new Object();
    protected String a;
    protected String b;
    protected String c;
    protected String d;

    protected ah() {
    }

    private ah(Context context) {
        PackageManager packageManager = context.getPackageManager();
        this.c = context.getPackageName();
        // May be null when no installer is recorded, and is then returned as null for "&aiid".
        this.d = packageManager.getInstallerPackageName(this.c);
        String appName = this.c;
        String versionName = null;

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                // On success the label replaces the package-name default; if the lookup fails, the
                // name stays the package name and the version stays null.
                appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            bq.a("Error retrieving package info: appName set to " + appName);
        }

        this.a = appName;
        this.b = versionName;
    }

    public static ah a() {
        return e;
    }

    public static void a(Context context) {
        synchronized (f) {
            if (e == null) {
                e = new ah(context);
            }
        }
    }

    @Override
    public final String a(String key) {
        String value;
        // A null key or any key other than the four listed returns null.
        if (key == null) {
            value = null;
        } else if (key.equals("&an")) {
            value = this.a;
        } else if (key.equals("&av")) {
            value = this.b;
        } else if (key.equals("&aid")) {
            value = this.c;
        } else if (key.equals("&aiid")) {
            value = this.d;
        } else {
            value = null;
        }

        return value;
    }
}
