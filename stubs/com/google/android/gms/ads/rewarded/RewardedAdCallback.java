// Stand-in for AdMob's rewarded-ad show callback (Google Mobile Ads), which no registry here serves.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdClosed() {}
    public void onRewardedAdFailedToShow(int errorCode) {}
    public void onUserEarnedReward(RewardItem reward) {}
    public void onRewardedAdOpened() {}
}
