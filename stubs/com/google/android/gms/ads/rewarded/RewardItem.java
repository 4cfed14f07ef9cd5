// Stand-in for AdMob's reward item (Google Mobile Ads), which no registry here serves.
package com.google.android.gms.ads.rewarded;

/**
 * Offers no getType or getAmount, which the Mobile Ads SDK's RewardItem provides.
 */
public class RewardItem {
}
