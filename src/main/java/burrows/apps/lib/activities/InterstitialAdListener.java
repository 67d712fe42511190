/*
 * Shows the interstitial made by AdActivity.loadAds as soon as it loads, only when
 * interstitialEnabled is true and interstitialShown is false; failed loads are ignored.
 */
package burrows.apps.lib.activities;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
    final AdActivity activity;

    InterstitialAdListener(final AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(final int error) {

    }

    @Override
    public final void onAdLoaded() {
        if (this.activity.interstitialEnabled && !this.activity.interstitialShown) {
            this.activity.interstitial.show();
        }
    }
}
