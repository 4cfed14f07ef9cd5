// Stand-in for Audience Network's rewarded video listener (com.facebook.ads), which no registry here serves.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();
    void onRewardedVideoClosed();
}
