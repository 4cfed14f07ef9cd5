/*
 * Wraps an Audience Network AdView of 90-dp banner height, built with the placement as its id, and
 * forwards its events to the listener with this ad's key. As with the AdMob banner, each view
 * operation is posted to the shared view's UI queue in call order, and the constructor queues hide
 * and then load. The load is reported from a Timer thread 100 ms after the SDK says the ad loaded,
 * along with the width and height.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class FacebookBanner extends AdBase {
    public FacebookBanner(final Activity activity, final View view, final AdsListener listener, final String placement, final int marginLeft, final int marginTop, final int marginRight, final int marginBottom) {
        super(activity, view, listener, "banner", "facebook", placement, marginLeft, marginTop, marginRight, marginBottom);

        AdView ad = new AdView(this.activity, placement, AdSize.BANNER_HEIGHT_90);

        // This listener has no close or leave callback, so onAdClosed and onAdLeave never fire for
        // a Facebook banner.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad2) {
                FacebookBanner.this.listener.onAdClicked(key);
            }

            @Override
            public void onAdLoaded(Ad ad2) {
                // report loaded and size after a short delay, once the banner has its size
                final Timer t = new Timer();
                // The Timer task runs on a background thread, so these two listener calls come off
                // the UI thread. Width and height are in pixels and are 0 if the view is not yet
                // laid out.
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // One run only: ending the timer here stops its thread.
                        t.cancel();
                        FacebookBanner.this.listener.onAdLoaded(key);
                        AdView v = (AdView) FacebookBanner.this.ad;
                        FacebookBanner.this.listener.onAdResize(key, v.getWidth(), v.getHeight());
                    }
                }, 100);
            }

            @Override
            public void onError(Ad ad2, AdError error) {
                // The SDK's error code is passed on as is, and its message is appended after the
                // fixed prefix.
                FacebookBanner.this.listener.onAdError(key, error.getErrorCode(), "load failed! " + error.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad2) {
                // The logged impression is reported as onAdOpened; the listener gets no other open
                // event for this banner.
                FacebookBanner.this.listener.onAdOpened(key);
            }
        });

        setAd(ad);
        // Hidden first, so once AdManager attaches the banner it stays invisible until a show
        // call.
        hide();
        load();
    }

    @Override
    public void destroy() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                AdView ad = (AdView) FacebookBanner.this.ad;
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
                AdView ad = (AdView) FacebookBanner.this.ad;
                ad.loadAd();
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
                AdView ad = (AdView) FacebookBanner.this.ad;
                // addView throws if the AdView already has a parent, so a second attach needs a
                // detach in between.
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
                AdView ad = (AdView) FacebookBanner.this.ad;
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
                AdView ad = (AdView) FacebookBanner.this.ad;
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
                AdView ad = (AdView) FacebookBanner.this.ad;
                ad.setVisibility(View.VISIBLE);
            }
        });
    }
}
