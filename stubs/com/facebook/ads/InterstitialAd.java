// Stand-in for Audience Network's interstitial (com.facebook.ads), which no registry here serves; an ad
// service is not rebuilt. Shown, it reports displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public FacebookAd loader;

    public InterstitialAd(Context context, String placementId) {
        this.loader = new FacebookAd(this, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.loader.listener = listener;
    }

    public void loadAd() {
        this.loader.loadAd();
    }

    public boolean isAdLoaded() {
        return this.loader.loaded;
    }

    public boolean isAdInvalidated() {
        return this.loader.destroyed;
    }

    public void show() {
        final InterstitialAdListener listener = (InterstitialAdListener) this.loader.listener;
        this.loader.show(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }

    public void destroy() {
        this.loader.destroy();
    }
}
