// Stand-in for GDT's splash ad (com.qq.e), which no registry here serves; an ad service is not rebuilt.
// A fetch loads a placeholder ad that expires in 30 minutes; showing it puts one solid colour into the
// container for five seconds, ticking once a second. Every callback is posted on the main looper.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    public static final long EXPIRE_MS = 30 * 60 * 1000;
    public static final int SHOW_SECONDS = 5;

    public Activity activity;
    public String posId;
    public SplashADListener listener;
    public boolean loaded = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * skipContainer and fetchDelay are ignored here; in GDT, skipContainer holds a custom skip
     * view and fetchDelay bounds the fetch time in milliseconds.
     */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /** Fetches, then shows in the container once loaded. */
    public void fetchAndShowIn(final ViewGroup container) {
        if (fetch()) {
            showAd(container);
        }
    }

    public void fetchAdOnly() {
        fetch();
    }

    /** Answers onNoAD before initWith or for an empty position id, else onADLoaded; true when loaded. */
    public boolean fetch() {
        if (GDTADManager.getInstance().appId == null || TextUtils.isEmpty(this.posId)) {
            final AdError error = new AdError(4001, "SDK not initialized or empty posId");
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(error);
                }
            });
            return false;
        }
        this.loaded = true;
        final long expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_MS;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(expireTimestamp);
            }
        });
        return true;
    }

    /** Puts a solid placeholder into the container, ticks each second, then dismisses. */
    public void showAd(final ViewGroup container) {
        if (!this.loaded) {
            return;
        }
        this.loaded = false;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // A solid placeholder stands in for the creative and nothing ever calls
                // onADClicked, while GDT shows the fetched creative and reports taps.
                View placeholder = new View(activity);
                placeholder.setBackgroundColor(Color.rgb(255, 140, 0));
                container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
            }
        });
        for (int i = 0; i < SHOW_SECONDS; i++) {
            final long left = (SHOW_SECONDS - i) * 1000L;
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onADTick(left);
                }
            }, i * 1000L);
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, SHOW_SECONDS * 1000L);
    }

    public Map<String, Object> getExt() {
        return new HashMap<String, Object>();
    }

    /**
     * Always returns an empty string here, while GDT returns the loaded ad's eCPM level.
     */
    public String getECPMLevel() {
        return "";
    }
}
