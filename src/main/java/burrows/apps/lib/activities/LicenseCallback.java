/*
 * Receives results from the license checker that LicenseCheckTask registers it with. While the
 * activity isn't finishing, it posts RetryRunnable to the activity's handler to load ads: on b()
 * unconditionally, and on a(int) only for reason 291.
 */
package burrows.apps.lib.activities;

import com.google.android.a.a.m;

final class LicenseCallback implements m {
    private final Runnable retryRunnable;
    final AdActivity activity;

    LicenseCallback(final AdActivity activity) {
        this.activity = activity;
        this.retryRunnable = new RetryRunnable(this);
    }

    @Override
    public final void a() {
        if (this.activity.isFinishing()) {

        }
    }

    @Override
    public final void b() {
        if (!this.activity.isFinishing()) {
            this.activity.handler.post(this.retryRunnable);
        }
    }

    @Override
    public final void a(final int reason) {
        if (!this.activity.isFinishing() && 291 == reason) {
            this.activity.handler.post(this.retryRunnable);
        }
    }
}
