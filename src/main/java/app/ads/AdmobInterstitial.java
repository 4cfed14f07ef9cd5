/*
 * Wraps an AdMob interstitial whose ad unit id is the placement. It starts loading as soon as it
 * is built and forwards each SDK event to the listener with this ad's key.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial extends AdBase {
    public AdmobInterstitial(final Activity activity, final View view, final AdsListener listener, final String placement) {
        super(activity, view, listener, "interstitial", "admob", placement);
        InterstitialAd ad = new InterstitialAd(this.activity);
        ad.setAdUnitId(placement);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing an interstitial always reports rewarded as true.
                AdmobInterstitial.this.listener.onAdClosed(key, true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdmobInterstitial.this.listener.onAdError(key, errorCode, "load fail!");
            }

            @Override
            public void onAdLeftApplication() {
                AdmobInterstitial.this.listener.onAdLeave(key);
            }

            @Override
            public void onAdLoaded() {
                AdmobInterstitial.this.listener.onAdLoaded(key);
            }

            @Override
            public void onAdOpened() {
                AdmobInterstitial.this.listener.onAdOpened(key);
            }

            @Override
            public void onAdClicked() {
                AdmobInterstitial.this.listener.onAdClicked(key);
            }
        });
        setAd(ad);
        // The load is queued on the UI thread as soon as the object is built, so a show event can
        // follow without a separate load.
        load();
    }

    @Override
    public void load() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                InterstitialAd ad = (InterstitialAd) AdmobInterstitial.this.ad;
                // Each call builds a fresh empty AdRequest, so a "load" event after a close can
                // fetch the next interstitial.
                ad.loadAd(new AdRequest.Builder().build());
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
                InterstitialAd ad = (InterstitialAd) AdmobInterstitial.this.ad;
                // Showing before the load finishes does nothing and tells the listener nothing.
                // The caller must wait for onAdLoaded or send a later show.
                if (ad.isLoaded() == false) {
                    return;
                }
                ad.show();
            }
        });
    }
}
