package app.ads;

import android.app.Activity;
import android.view.View;

/**
 * Interstitial for the "admob" provider. It starts loading as soon as it is built.
 */
public class AdmobInterstitial extends AdBase {
    public AdmobInterstitial(final Activity activity, final View view, final AdsListener listener, final String placement) {
        super(activity, view, listener, "interstitial", "admob", placement);
        b.b.b.a.a.g ad = new b.b.b.a.a.g(this.activity);
        ad.a(placement);
        ad.a(new b.b.b.a.a.a_2() {
            @Override
            public void a() {
                // Interstitials always report rewarded as true on close.
                AdmobInterstitial.this.listener.onAdClosed(key, true);
            }

            @Override
            public void a(int errorCode) {
                AdmobInterstitial.this.listener.onAdError(key, errorCode, "load fail!");
            }

            @Override
            public void c() {
                AdmobInterstitial.this.listener.onAdLeave(key);
            }

            @Override
            public void d() {
                AdmobInterstitial.this.listener.onAdLoaded(key);
            }

            @Override
            public void e() {
                AdmobInterstitial.this.listener.onAdOpened(key);
            }

            @Override
            public void j() {
                AdmobInterstitial.this.listener.onAdClicked(key);
            }
        });
        // Must precede load(), which does nothing while this.ad is null.
        setAd(ad);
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
                b.b.b.a.a.g ad = (b.b.b.a.a.g) AdmobInterstitial.this.ad;
                ad.a(new b.b.b.a.a.c_2.a_2().a());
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
                b.b.b.a.a.g ad = (b.b.b.a.a.g) AdmobInterstitial.this.ad;
                // When this check fails, show() returns with no listener callback.
                if (ad.b() == false) {
                    return;
                }
                ad.c();
            }
        });
    }
}
