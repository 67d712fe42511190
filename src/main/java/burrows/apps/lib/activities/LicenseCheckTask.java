/*
 * Runs off the main thread to fetch the advertising id, then builds the activity's licenseChecker
 * from the salt, package name, that id and the public key, and registers licenseCallback on it. If
 * the id lookup throws any of the caught exceptions, advertisingId stays null and the checker is
 * built with a null device id. Results come back through LicenseCallback, which returns ad loading
 * to the main thread.
 */
package burrows.apps.lib.activities;

import android.content.Context;
import android.os.AsyncTask;

import burrows.apps.lib.license.LicenseInfo;

import com.google.android.a.a.a_2;
import com.google.android.a.a.i;
import com.google.android.a.a.t;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

final class LicenseCheckTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final LicenseInfo info;
    private String advertisingId;
    final AdActivity activity;

    public LicenseCheckTask(final AdActivity activity, final Context context, final LicenseInfo info) {
        this.activity = activity;
        this.context = context;
        this.info = info;
    }

    @Override
    protected final Void doInBackground(final Void... params) {
        // Always returns null; the task's effect is the licenseChecker it assigns on the activity.
        return this.fetchAdvertisingId();
    }

    /**
     * Fetch the advertising id and initialize the license checker
     *
     * @return null
     */
    private Void fetchAdvertisingId() {
        try {
            this.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(this.context).getId();
        } catch (IOException | com.google.android.gms.common.e | IllegalStateException
                | com.google.android.gms.common.f ignored) {
        }

        final String deviceId = this.advertisingId;
        ((AdActivity) this.activity).licenseChecker = new i(this.context,
                new t(this.context, new a_2(this.info.salt, this.info.packageName, deviceId)), this.info.publicKey);

        ((AdActivity) this.activity).licenseChecker.a(((AdActivity) this.activity).licenseCallback);
        return null;
    }
}
