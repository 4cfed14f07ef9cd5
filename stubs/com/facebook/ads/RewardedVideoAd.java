// Stand-in for Audience Network's rewarded video (com.facebook.ads), which no registry here serves; an ad
// service is not rebuilt. Shown, it reports the impression (opened), completed (the reward), then closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FacebookAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        final RewardedVideoAdListener listener = (RewardedVideoAdListener) this.listener;
        present(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(RewardedVideoAd.this);
                // Completion fires at once with no video played, while Audience Network reports it
                // only when playback ends.
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
    }
}
