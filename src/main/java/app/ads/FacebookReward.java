/*
 * Wraps an Audience Network rewarded video built with the placement as its id and not loaded until
 * load is called, which AdEventHandler does right after creation. The rewarded flag is cleared at
 * each show, set when the video completes, and passed to the listener on close. A video closed
 * before it completes therefore reports false.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class FacebookReward extends AdBase {
    public boolean rewarded = false;

    public FacebookReward(final Activity activity, final View view, final AdsListener listener, final String placement) {
        super(activity, view, listener, "reward", "facebook", placement);
        this.rewarded = false;
        RewardedVideoAd ad = new RewardedVideoAd(this.activity, placement);

        ad.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdClicked(Ad ad2) {
                FacebookReward.this.listener.onAdClicked(key);
            }

            @Override
            public void onAdLoaded(Ad ad2) {
                FacebookReward.this.listener.onAdLoaded(key);
            }

            @Override
            public void onError(Ad ad2, AdError error) {
                FacebookReward.this.listener.onAdError(key, error.getErrorCode(), "load fail! " + error.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad2) {
                // The logged impression is what reaches the listener as opened.
                FacebookReward.this.listener.onAdOpened(key);
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Completion is the only event that sets the flag; the close callback reads it.
                FacebookReward.this.rewarded = true;
            }

            @Override
            public void onRewardedVideoClosed() {
                FacebookReward.this.listener.onAdClosed(key, FacebookReward.this.rewarded);
            }
        });

        setAd(ad);
    }

    @Override
    public void destroy() {
        if (this.ad == null) {
            return;
        }
        // destroy runs on the calling thread, unlike the posted load and show.
        RewardedVideoAd ad = (RewardedVideoAd) this.ad;
        ad.destroy();
    }

    @Override
    public void load() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAd ad = (RewardedVideoAd) FacebookReward.this.ad;
                ad.loadAd();
            }
        });
    }

    @Override
    public void show() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAd ad = (RewardedVideoAd) FacebookReward.this.ad;
                // If the ad is not loaded or has been invalidated, the show is dropped with no
                // listener call, unlike AdmobReward, which reports error -1.
                if (ad.isAdLoaded() == false) {
                    return;
                }
                if (ad.isAdInvalidated() == true) {
                    return;
                }
                // Cleared just before showing so that a completion from an earlier video is not
                // reported for this one.
                FacebookReward.this.rewarded = false;
                ad.show();
            }
        });
    }
}
