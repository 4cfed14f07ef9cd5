// Stand-in for AdMob's banner view (Google Mobile Ads), which no registry here serves under the short
// names this app uses; an ad service is not rebuilt. A load with an empty unit id fails, any other loads;
// the banner takes its size's dimensions and shows one solid colour. Callbacks are posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    public b.b.b.a.a.d size = null;
    public String adUnitId = null;
    public b.b.b.a.a.a_2 listener = null;
    public boolean destroyed = false;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(66, 133, 244));
    }

    public void setAdSize(b.b.b.a.a.d size) {
        this.size = size;
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(b.b.b.a.a.a_2 listener) {
        this.listener = listener;
    }

    /** Loads: d() when the unit id is set, a(1) when it is empty. */
    public void a(b.b.b.a.a.c_2 request) {
        final boolean ok = !TextUtils.isEmpty(this.adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) {
                    return;
                }
                if (ok) {
                    listener.d();
                } else {
                    listener.a(1);
                }
            }
        });
    }

    /** Destroys the banner; no callback comes after. */
    public void a() {
        this.destroyed = true;
    }
}
