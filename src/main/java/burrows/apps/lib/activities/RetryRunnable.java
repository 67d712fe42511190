/*
 * Posted by LicenseCallback to the activity's handler; loads ads with the ad unit id that
 * verifyLicense saved.
 */
package burrows.apps.lib.activities;

final class RetryRunnable implements Runnable {
    final LicenseCallback callback;

    RetryRunnable(final LicenseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.loadAds(this.callback.activity.adUnitId);
    }
}
