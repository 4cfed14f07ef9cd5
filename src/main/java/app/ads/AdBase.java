/*
 * Holds the state that one ad shares with its subclasses: the activity, a view whose post queue
 * runs UI work, the listener, the provider's SDK object, and the type, provider and placement
 * strings. Subclasses override load, destroy, show, hide, attach and detach. The base versions do
 * nothing, so a call that a subclass does not override is a no-op.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class AdBase {
    public Activity activity = null;
    public View view = null;
    public AdsListener listener = null;
    /**
     * Provider SDK object, set through setAd; each subclass casts it back to its own SDK type
     * before using it.
     */
    public Object ad = null;
    public String type = "";
    public String provider = "";
    public String key = "";
    public String placement = "";

    public AdBase(final Activity activity, final View view, final AdsListener listener, final String type, final String provider, final String placement) {
        init(activity, view, listener, type, provider, placement, 0, 0, 0, 0);
    }

    public AdBase(final Activity activity, final View view, final AdsListener listener, final String type, final String provider, final String placement, final int marginLeft, final int marginTop, final int marginRight, final int marginBottom) {
        init(activity, view, listener, type, provider, placement, marginLeft, marginTop, marginRight, marginBottom);
    }

    public final void init(final Activity activity, final View view, final AdsListener listener, final String type, final String provider, final String placement, final int marginLeft, final int marginTop, final int marginRight, final int marginBottom) {
        this.activity = activity;
        this.view = view;
        this.listener = listener;
        this.type = type;
        this.provider = provider;
        this.placement = placement;
        // The key joins provider and placement, so provider "facebook" with placement "p1" gives
        // "facebook:p1". That is the same string AdEventHandler uses as its map key when the adKey
        // held exactly one colon.
        this.key = this.provider + ":" + this.placement;
    }

    public void load() {}
    public void destroy() {}
    public void show() {}
    public void hide() {}
    public void attach(final FrameLayout container) {}
    public void detach(final FrameLayout container) {}

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public String getType() {
        return this.type;
    }
}
