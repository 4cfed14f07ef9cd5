/*
 * Wraps an AdMob AdView of the standard banner size, whose ad unit id is the placement, and
 * forwards each SDK event to the listener with this ad's key. Every view operation is posted to
 * the shared view's UI queue, so the operations run in call order on the UI thread. The
 * constructor queues hide and then load, and AdManager then queues attach. The load is reported
 * from a Timer thread 100 ms after the SDK says the ad loaded, together with the banner's width
 * and height.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class AdmobBanner extends AdBase {
    public AdmobBanner(final Activity activity, final View view, final AdsListener listener, final String placement, final int marginLeft, final int marginTop, final int marginRight, final int marginBottom) {
        super(activity, view, listener, "banner", "admob", placement, marginLeft, marginTop, marginRight, marginBottom);

        AdView ad = new AdView(this.activity);
        ad.setAdSize(AdSize.BANNER);
        ad.setAdUnitId(placement);

        // Every callback passes the inherited key, so the listener can tell which ad fired.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing a banner always reports rewarded as true.
                AdmobBanner.this.listener.onAdClosed(key, true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdmobBanner.this.listener.onAdError(key, errorCode, "load failed!");
            }

            @Override
            public void onAdLeftApplication() {
                AdmobBanner.this.listener.onAdLeave(key);
            }

            @Override
            public void onAdLoaded() {
                // report loaded and size after a short delay, once the banner has its size
                final Timer t = new Timer();
                // A Timer runs its task on its own background thread, so onAdLoaded and onAdResize
                // reach the listener off the UI thread. Width and height are in pixels and are 0
                // if the view has not been laid out by then.
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // One run only: ending the timer here stops its thread.
                        t.cancel();
                        AdmobBanner.this.listener.onAdLoaded(key);
                        AdView v = (AdView) AdmobBanner.this.ad;
                        AdmobBanner.this.listener.onAdResize(key, v.getWidth(), v.getHeight());
                    }
                }, 100);
            }

            @Override
            public void onAdOpened() {
                AdmobBanner.this.listener.onAdOpened(key);
            }

            @Override
            public void onAdClicked() {
                AdmobBanner.this.listener.onAdClicked(key);
            }
        });

        setAd(ad);
        // Hidden before loading, so the banner becomes visible only on a later show call.
        hide();
        load();
    }

    @Override
    public void destroy() {
        if (this.ad == null) {
            return;
        }
        // Posted like every other view operation, so destroy runs after any attach, hide or load
        // queued earlier.
        this.view.post(new Runnable() {
            @Override
            public void run() {
                AdView ad = (AdView) AdmobBanner.this.ad;
                ad.destroy();
            }
        });
    }

    @Override
    public void load() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                AdView ad = (AdView) AdmobBanner.this.ad;
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void attach(final FrameLayout container) {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                AdView ad = (AdView) AdmobBanner.this.ad;
                // addView throws if the AdView already has a parent, so an attach must be matched
                // by a detach before attaching again.
                container.addView(ad);
            }
        });
    }

    @Override
    public void detach(final FrameLayout container) {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                AdView ad = (AdView) AdmobBanner.this.ad;
                container.removeView(ad);
            }
        });
    }

    @Override
    public void hide() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                AdView ad = (AdView) AdmobBanner.this.ad;
                // INVISIBLE rather than GONE keeps the banner's layout space while it is hidden.
                ad.setVisibility(View.INVISIBLE);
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
                AdView ad = (AdView) AdmobBanner.this.ad;
                ad.setVisibility(View.VISIBLE);
            }
        });
    }
}
