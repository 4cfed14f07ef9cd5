// Stand-in for Audience Network's interstitial (com.facebook.ads), which no registry here serves; an ad
// service is not rebuilt. Shown, it reports displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FacebookAd {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        final InterstitialAdListener listener = (InterstitialAdListener) this.listener;
        present(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                // Dismissed follows displayed at once, while Audience Network waits for the user
                // to close the interstitial.
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
