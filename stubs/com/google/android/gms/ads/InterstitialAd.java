// Stand-in for AdMob's interstitial (Google Mobile Ads), which no registry here serves; an ad service is
// not rebuilt. A load with an empty unit id fails, any other loads; shown, it reports opened, then closed,
// and is no longer loaded. Callbacks are posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {
    public Context context;
    public String adUnitId = null;
    public AdListener listener = null;
    public boolean loaded = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads: onAdLoaded when the unit id is set, onAdFailedToLoad(1) when it is empty. */
    public void loadAd(AdRequest request) {
        final boolean ok = !TextUtils.isEmpty(this.adUnitId);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.this.loaded = ok;
                if (ok) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(1);
                }
            }
        });
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /** Shows: opened, then closed. */
    public void show() {
        // This shows even when nothing has loaded, while the Mobile Ads SDK does not show an
        // interstitial that has not loaded, and closed follows opened at once.
        this.loaded = false;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
