/*
 * Turns an adKey of the form provider:placement into a provider-specific ad. It splits the key,
 * initializes that provider's SDK once, and builds the matching AdBase subclass, or returns null
 * for a provider other than "admob" or "facebook". Banners are attached to the one shared
 * container as soon as they are built, so moving that container moves every attached banner.
 * destroyAd detaches banners before destroying them, and setBannerPosition moves the container by
 * changing its margins on the UI thread.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdManager {
    public Activity activity = null;
    public View view = null;
    public FrameLayout container = null;

    /**
     * Set as soon as the provider's initialize call has been made, not when it completes, so later
     * loads never initialize the same SDK twice.
     */
    public boolean admobInitialized = false;
    public boolean facebookInitialized = false;

    public AdManager(final Activity activity, final View view, final FrameLayout container) {
        this.view = view;
        this.activity = activity;
        this.container = container;
    }

    /**
     * Returns null for any provider other than the two named below; loadBanner then skips attach
     * and AdEventHandler keeps nothing.
     */
    public AdBase createBanner(final Activity activity, final View view, final AdsListener listener, final String provider, final String placement, final int marginLeft, final int marginTop, final int marginRight, final int marginBottom) {
        if (provider.equals("admob")) {
            return new AdmobBanner(activity, view, listener, placement, 0, 0, 0, 0);
        } else if (provider.equals("facebook")) {
            return new FacebookBanner(activity, view, listener, placement, 0, 0, 0, 0);
        }
        // NOTE: not support other ad banner
        return null;
    }

    public AdBase createInterstitial(final Activity activity, final View view, final AdsListener listener, final String provider, final String placement) {
        if (provider.equals("admob")) {
            return new AdmobInterstitial(activity, view, listener, placement);
        } else if (provider.equals("facebook")) {
            return new FacebookInterstitial(activity, view, listener, placement);
        }

        return null;
    }

    public AdBase createRewarded(final Activity activity, final View view, final AdsListener listener, final String provider, final String placement) {
        if (provider.equals("admob")) {
            return new AdmobReward(activity, view, listener, placement);
        } else if (provider.equals("facebook")) {
            return new FacebookReward(activity, view, listener, placement);
        }

        return null;
    }

    /**
     * An unknown provider matches neither branch and is left uninitialized; the create methods
     * then return null for it.
     */
    public void initNetwork(final String provider) {
        if (provider.equals("admob")) {
            if (this.admobInitialized == false) {
                MobileAds.initialize(this.activity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {
                        // nothing to do when initialization completes
                    }
                });
                this.admobInitialized = true;
            }
        } else if (provider.equals("facebook")) {
            if (this.facebookInitialized == false) {
                AudienceNetworkAds.initialize(this.activity);
                this.facebookInitialized = true;
            }
        }
    }

    public void destroyAd(final AdBase ad) {
        if (ad == null) {
            return;
        }

        // Only banners sit in the container. For both banner classes, detach and destroy each post
        // to the UI queue, so the view is removed before it is destroyed.
        if (ad.getType().equals("banner")) {
            ad.detach(this.container);
        }
        ad.destroy();        
    }

    /**
     * Returns true for any non-null ad, even one that is not a banner and so is not moved. x and y
     * become the container's left and top margins in pixels. The container's layout params must be
     * MarginLayoutParams, or the cast throws when the posted runnable runs.
     */
    public boolean setBannerPosition(final AdBase ad, final int x, final int y) {
        if (ad == null) {
            return false;
        }

        if (ad.getType().equals("banner")) {
            this.view.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) AdManager.this.container.getLayoutParams();
                    params.leftMargin = x;
                    params.topMargin = y;
                    AdManager.this.container.setLayoutParams(params);
                }
            });
        }

        return true;
    }

    public AdBase loadBanner(final AdsListener listener, final String adKey) {
        // adKey must contain a colon: "admob:unit1" gives provider "admob" and placement "unit1",
        // while a key with no colon makes splits[1] throw ArrayIndexOutOfBoundsException.
        String[] splits = adKey.split(":");
        String provider = splits[0];
        String placement = splits[1];

        this.initNetwork(provider);

        AdBase ad = this.createBanner(this.activity, this.view, listener, provider, placement, 0, 0, 0, 0);
        if (ad != null) {
            // Attach is posted after the constructor's own hide and load posts, so the banner
            // enters the container already invisible and stays so until a show event.
            ad.attach(this.container);
        }
        return ad;
    }

    public AdBase loadInterstitial(final AdsListener listener, final String adKey) {
        String[] splits = adKey.split(":");
        String provider = splits[0];
        String placement = splits[1];

        this.initNetwork(provider);

        return this.createInterstitial(this.activity, this.view, listener, provider, placement);
    }

    public AdBase loadRewardedAd(final AdsListener listener, final String adKey) {
        String[] splits = adKey.split(":");
        String provider = splits[0];
        String placement = splits[1];

        this.initNetwork(provider);

        // The rewarded ad comes back without loading; AdEventHandler calls load on it.
        return this.createRewarded(this.activity, this.view, listener, provider, placement);
    }
}
