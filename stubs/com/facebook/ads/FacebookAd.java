// Stand-in part of Audience Network (com.facebook.ads), which no registry here serves: the load and show
// state the stand-in ads share. A load with an empty placement id fails with error 1001, any other loads;
// a shown ad is no longer loaded. Callbacks are posted on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class FacebookAd implements Ad {
    public Ad ad = this;
    public String placementId;
    public AdListener listener = null;
    public boolean loaded = false;
    public boolean destroyed = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    public FacebookAd(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        final boolean ok = !TextUtils.isEmpty(this.placementId);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                FacebookAd.this.loaded = ok;
                if (ok) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, new AdError(1001, "empty placement id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    /**
     * This becomes true only after destroy; Audience Network also reports a loaded ad as
     * invalidated once it has expired.
     */
    public boolean isAdInvalidated() {
        return this.destroyed;
    }

    /** Marks the ad shown and posts the given callbacks. */
    public void present(Runnable callbacks) {
        this.loaded = false;
        this.handler.post(callbacks);
    }

    public void destroy() {
        this.destroyed = true;
        this.loaded = false;
    }
}
