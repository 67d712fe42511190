package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the ads SDK's full-screen ad: an AdView, loaded by the banner's rule, that shows in
 * a full-screen dialog.
 */
public final class InterstitialAd {
    private final AdView adView;

    public InterstitialAd(final Context context) {
        this.adView = new AdView(context);
    }

    public void setAdUnitId(final String adUnitId) {
        this.adView.setAdUnitId(adUnitId);
    }

    public void setAdListener(final AdListener adListener) {
        this.adView.setAdListener(adListener);
    }

    public void loadAd(final AdRequest request) {
        this.adView.loadAd(request);
    }

    /**
     * Shows even when nothing has loaded, unlike the ads SDK, which then shows nothing.
     */
    public void show() {
        final Dialog dialog = new Dialog(this.adView.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(this.adView);
        dialog.show();
    }
}
