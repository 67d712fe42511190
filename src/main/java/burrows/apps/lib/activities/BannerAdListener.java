/*
 * Reveals the banner made by AdActivity.loadAds once it loads; the banner starts GONE, and a
 * failed load leaves it hidden.
 */
package burrows.apps.lib.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener {
    final AdActivity activity;

    BannerAdListener(final AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(final int error) {

    }

    @Override
    public final void onAdLoaded() {
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
