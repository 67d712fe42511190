package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's banner view: a solid bar with the word "Ad", sized by its AdSize.
 */
public class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener();
    private boolean paused;

    public AdView(final Context context) {
        super(context);
        this.setText("Ad");
        this.setGravity(Gravity.CENTER);
        this.setTextColor(Color.WHITE);
        this.setBackgroundColor(Color.rgb(0x1A, 0x5F, 0xB4));
    }

    public void setAdSize(final AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(final AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * There is no check here that the size and ad unit id are set, unlike the ads SDK, which
     * throws IllegalStateException when either is unset before loadAd; an empty id instead fails
     * through the listener.
     */
    public void loadAd(final AdRequest request) {
        request.serve(this.adUnitId, this.adListener);
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
    }

    public boolean isPaused() {
        return this.paused;
    }

    /**
     * Takes the banner out of its layout; it is not used again.
     */
    public void destroy() {
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (this.adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final float density = this.getResources().getDisplayMetrics().density;
        this.setMeasuredDimension(this.adSize.width == AdSize.FULL_WIDTH ? MeasureSpec.getSize(widthMeasureSpec)
                : Math.round(this.adSize.width * density), Math.round(this.adSize.height * density));
    }
}
