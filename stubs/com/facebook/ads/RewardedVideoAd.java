// Stand-in for Audience Network's rewarded video (com.facebook.ads), which no registry here serves; an ad
// service is not rebuilt. Shown, it reports the impression (opened), completed (the reward), then closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    public FacebookAd loader;

    public RewardedVideoAd(Context context, String placementId) {
        this.loader = new FacebookAd(this, placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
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
        final RewardedVideoAdListener listener = (RewardedVideoAdListener) this.loader.listener;
        this.loader.show(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(RewardedVideoAd.this);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
    }

    public void destroy() {
        this.loader.destroy();
    }
}
