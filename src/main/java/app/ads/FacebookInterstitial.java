/*
 * Wraps an Audience Network interstitial built with the placement as its id. It starts loading
 * when built, and its display and dismiss events reach the listener as opened and closed.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitial extends AdBase {
    public FacebookInterstitial(final Activity activity, final View view, final AdsListener listener, final String placement) {
        super(activity, view, listener, "interstitial", "facebook", placement);
        InterstitialAd ad = new InterstitialAd(this.activity, placement);

        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad2) {
                FacebookInterstitial.this.listener.onAdClicked(key);
            }

            @Override
            public void onAdLoaded(Ad ad2) {
                FacebookInterstitial.this.listener.onAdLoaded(key);
            }

            @Override
            public void onError(Ad ad2, AdError error) {
                FacebookInterstitial.this.listener.onAdError(key, error.getErrorCode(), "load fail! " + error.getErrorMessage());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad2) {
                FacebookInterstitial.this.listener.onAdOpened(key);
            }

            @Override
            public void onInterstitialDismissed(Ad ad2) {
                // Dismissal always reports rewarded as true.
                FacebookInterstitial.this.listener.onAdClosed(key, true);
            }

            @Override
            public void onLoggingImpression(Ad ad2) {
            }
        });

        setAd(ad);
        // The load is queued on the UI thread as soon as the object is built, before
        // AdEventHandler stores it.
        load();
    }

    @Override
    public void destroy() {
        if (this.ad == null) {
            return;
        }
        // Unlike load and show, destroy runs on the calling thread rather than being posted.
        InterstitialAd ad = (InterstitialAd) this.ad;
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
                InterstitialAd ad = (InterstitialAd) FacebookInterstitial.this.ad;
                // loadAd is called again on the same object for each load event.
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
                InterstitialAd ad = (InterstitialAd) FacebookInterstitial.this.ad;
                // A show is dropped silently if the ad has not loaded or has been invalidated, so
                // the listener hears nothing for it.
                if (ad.isAdLoaded() == false) {
                    return;
                }
                if (ad.isAdInvalidated() == true) {
                    return;
                }
                ad.show();
            }
        });
    }
}
