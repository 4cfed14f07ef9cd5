package app.ads;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry points for JSON events, key/value events and activity results. Ads are created through
 * the AdManager and kept under their "provider:placement" key.
 */
public class AdEventHandler {
    public AdManager manager = null;
    public AdsListener listener = null;
    public Map<String, AdBase> ads = new HashMap<String, AdBase>();

    public AdEventHandler(final AdManager manager, final AdsListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * {"event": op, "adKey": key} goes to onEvent; "setBannerPosition" also takes "x" and "y".
     */
    public void onJsonEvent(JSONObject ev) {
        String event = ev.optString("event");
        String adKey = ev.optString("adKey");
        if (event.equals("setBannerPosition")) {
            this.manager.setBannerPosition(this.ads.get(adKey), ev.optInt("x"), ev.optInt("y"));
        } else {
            onEvent(event, adKey);
        }
    }

    /**
     * evKey is the operation, evValue the ad key. An unknown key or operation does nothing.
     */
    public void onEvent(String evKey, String evValue) {
        AdBase ad = this.ads.get(evValue);
        switch (evKey) {
            case "loadBanner":
                keep(evValue, this.manager.loadBanner(this.listener, evValue));
                break;
            case "loadInterstitial":
                keep(evValue, this.manager.loadInterstitial(this.listener, evValue));
                break;
            case "loadRewardedAd":
                // AdManager hands back a rewarded ad that is not loading yet.
                ad = this.manager.loadRewardedAd(this.listener, evValue);
                if (ad != null) {
                    ad.load();
                }
                keep(evValue, ad);
                break;
            case "show":
                if (ad != null) ad.show();
                break;
            case "hide":
                if (ad != null) ad.hide();
                break;
            case "load":
                if (ad != null) ad.load();
                break;
            case "destroy":
                this.manager.destroyAd(this.ads.remove(evValue));
                break;
        }
    }

    public void keep(String adKey, AdBase ad) {
        if (ad != null) {
            this.ads.put(adKey, ad);
        }
    }

    /**
     * No ad here takes the result; it is only logged.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d(AdsListener.logTag, "onActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode);
    }
}
