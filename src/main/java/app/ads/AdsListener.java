/*
 * Gives every ad callback a default that only logs, so a subclass overrides just the events it
 * needs. logTag is static and shared, and AdEventHandler logs with it too.
 */
package app.ads;

import android.util.Log;

public abstract class AdsListener {
    public static String logTag = "Ads";

    public void onAdLoaded(String adKey) {
        Log.d(this.logTag, "onAdsLoaded: " + adKey);
    }

    public void onAdOpened(String adKey) {
        Log.d(this.logTag, "onAdsOpened");
    }

    public void onAdClicked(String adKey) {
        Log.d(this.logTag, "onAdsClicked");
    }

    /**
     * rewarded is true for every banner and interstitial close; only the reward wrappers can pass
     * false.
     */
    public void onAdClosed(String adKey, boolean rewarded) {
        Log.d(this.logTag, "onAdsClosed:" + rewarded);
    }

    public void onAdError(String adKey, int code, String message) {
        Log.d(this.logTag, "onAdsError: code = " + code + ", msg = " + message);
    }

    public void onAdResize(String adKey, int adWidth, int adHeight) {
        Log.d(this.logTag, "onAdsResize: " + adKey + ", size = (" + adWidth + ", " + adHeight + ")");
    }

    public void onAdLeave(String adKey) {
        Log.d(this.logTag, "onAdsLeave");
    }
}
