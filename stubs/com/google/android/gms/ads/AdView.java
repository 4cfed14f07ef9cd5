// Stand-in for AdMob's banner view (Google Mobile Ads), which no registry here serves; an ad service is
// not rebuilt. A load with an empty unit id fails, any other loads; the banner takes its size's dimensions
// and shows one solid colour. Callbacks are posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    public AdSize size = null;
    public String adUnitId = null;
    public AdListener listener = null;
    public boolean destroyed = false;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(66, 133, 244));
    }

    public void setAdSize(AdSize size) {
        this.size = size;
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads: onAdLoaded when the unit id is set, onAdFailedToLoad(1) when it is empty. */
    public void loadAd(AdRequest request) {
        // An empty unit id gives failure code 1 here, and a missing ad size is not checked, while
        // the Mobile Ads SDK throws IllegalStateException if either is unset before loadAd.
        final boolean ok = !TextUtils.isEmpty(this.adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) {
                    return;
                }
                if (ok) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(1);
                }
            }
        });
    }

    /** Destroys the banner; no callback comes after. */
    public void destroy() {
        this.destroyed = true;
    }
}
