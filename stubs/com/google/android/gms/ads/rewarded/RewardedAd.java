// Stand-in for AdMob's rewarded ad (Google Mobile Ads), which no registry here serves; an ad service is
// not rebuilt. A load with an empty unit id fails, any other loads; shown, it reports opened, the reward,
// then closed, and is no longer loaded. Callbacks are posted on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    public Context context;
    public String adUnitId;
    public boolean loaded = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Loads: onRewardedAdLoaded when the unit id is set, onRewardedAdFailedToLoad(1) when it is empty. */
    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        final boolean ok = !TextUtils.isEmpty(this.adUnitId);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                RewardedAd.this.loaded = ok;
                if (ok) {
                    callback.onRewardedAdLoaded();
                } else {
                    callback.onRewardedAdFailedToLoad(1);
                }
            }
        });
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /** Shows: opened, the reward, then closed. */
    public void show(Activity activity, final RewardedAdCallback callback) {
        this.loaded = false;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
                // The reward is earned at once with no video shown, while the Mobile Ads SDK
                // grants it only after the user watches the ad.
                callback.onUserEarnedReward(new RewardItem());
                callback.onRewardedAdClosed();
            }
        });
    }
}
