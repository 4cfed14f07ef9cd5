package app.ads;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Rewarded ad for the "admob" provider. It does not load on construction, so callers must call
 * load() before show().
 */
public class AdmobReward extends AdBase {
    /**
     * Set only by the reward callback during a show, and read when the ad closes.
     */
    public boolean rewarded = false;

    public AdmobReward(final Activity activity, final View view, final AdsListener listener, final String placement) {
        super(activity, view, listener, "reward", "admob", placement);
        this.rewarded = false;
        b.b.b.a.a.a0.b_2 ad = new b.b.b.a.a.a0.b_2(this.activity, placement);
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
                b.b.b.a.a.a0.b_2 ad = (b.b.b.a.a.a0.b_2) AdmobReward.this.ad;
                ad.a(new b.b.b.a.a.c_2.a_2().a(), new b.b.b.a.a.a0.d() {
                    @Override
                    public void a() {
                        AdmobReward.this.listener.onAdLoaded(AdmobReward.this.key);
                    }

                    @Override
                    public void a(int errorCode) {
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
                b.b.b.a.a.a0.b_2 ad = (b.b.b.a.a.a0.b_2) AdmobReward.this.ad;
                // Unlike the interstitials, a show before loading is reported to the listener as
                // error -1.
                if (ad.a() == false) {
                    AdmobReward.this.listener.onAdError(AdmobReward.this.key, -1, "show fail - ads is not loaded");
                    return;
                }
                // Reset before every show so a reward from an earlier showing is not carried into
                // this one.
                AdmobReward.this.rewarded = false;
                ad.a(AdmobReward.this.activity, new b.b.b.a.a.a0.c_2() {
                    @Override
                    public void a() {
                        // Reports true only if the reward callback ran before this close.
                        AdmobReward.this.listener.onAdClosed(AdmobReward.this.key, AdmobReward.this.rewarded);
                    }

                    @Override
                    public void a(int errorCode) {
                        AdmobReward.this.listener.onAdError(AdmobReward.this.key, errorCode, "show fail!");
                    }

                    @Override
                    public void a(@NonNull b.b.b.a.a.a0.a_2 event) {
                        AdmobReward.this.rewarded = true;
                    }

                    @Override
                    public void b() {
                        AdmobReward.this.listener.onAdOpened(AdmobReward.this.key);
                    }
                });
            }
        });
    }
}
