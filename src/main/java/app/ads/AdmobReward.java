/*
 * Wraps an AdMob rewarded ad built from the placement but not loaded until load is called, which
 * AdEventHandler does right after creation. The rewarded flag is reset at each show, set when the
 * user earns the reward, and passed to the listener when the ad closes. That way the listener
 * learns whether that particular showing earned a reward.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdmobReward extends AdBase {
    /**
     * Stays set from earning until the next show resets it; it is read in the close callback.
     */
    public boolean rewarded = false;

    public AdmobReward(final Activity activity, final View view, final AdsListener listener, final String placement) {
        super(activity, view, listener, "reward", "admob", placement);
        this.rewarded = false;
        RewardedAd ad = new RewardedAd(this.activity, placement);
        setAd(ad);
    }

    @Override
    public void load() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                RewardedAd ad = (RewardedAd) AdmobReward.this.ad;
                // The load outcome arrives through this callback rather than through a listener
                // set on the ad, as the other wrappers use.
                ad.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        AdmobReward.this.listener.onAdLoaded(AdmobReward.this.key);
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        AdmobReward.this.listener.onAdError(AdmobReward.this.key, errorCode, "load fail!");
                    }
                });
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
                RewardedAd ad = (RewardedAd) AdmobReward.this.ad;
                if (ad.isLoaded() == false) {
                    // Unlike the interstitial wrappers, a show before loading is reported to the
                    // listener, with code -1.
                    AdmobReward.this.listener.onAdError(AdmobReward.this.key, -1, "show fail - ads is not loaded");
                    return;
                }
                // Cleared before each show so that a reward earned in an earlier showing is not
                // reported again. For example, a user who closes this video early gets false.
                AdmobReward.this.rewarded = false;
                ad.show(AdmobReward.this.activity, new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdClosed() {
                        AdmobReward.this.listener.onAdClosed(AdmobReward.this.key, AdmobReward.this.rewarded);
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        AdmobReward.this.listener.onAdError(AdmobReward.this.key, errorCode, "show fail!");
                    }

                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem reward) {
                        AdmobReward.this.rewarded = true;
                    }

                    @Override
                    public void onRewardedAdOpened() {
                        AdmobReward.this.listener.onAdOpened(AdmobReward.this.key);
                    }
                });
            }
        });
    }
}
