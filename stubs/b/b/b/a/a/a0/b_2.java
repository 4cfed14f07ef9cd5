// Stand-in for AdMob's rewarded ad (short name a0.b_2), which no registry here serves; an ad service is
// not rebuilt. A load with an empty unit id fails, any other loads; shown, it reports opened, the reward,
// then closed, and is no longer loaded. Callbacks are posted on the main looper.
package b.b.b.a.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class b_2 {
    public Context context;
    public String adUnitId;
    public boolean loaded = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    public b_2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Loads: callback.a() when the unit id is set, callback.a(1) when it is empty. */
    public void a(b.b.b.a.a.c_2 request, final d callback) {
        final boolean ok = !TextUtils.isEmpty(this.adUnitId);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                b_2.this.loaded = ok;
                if (ok) {
                    callback.a();
                } else {
                    callback.a(1);
                }
            }
        });
    }

    public boolean a() {
        return this.loaded;
    }

    /** Shows: b() opened, a(reward), then a() closed. */
    public void a(Activity activity, final c_2 callback) {
        this.loaded = false;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.b();
                callback.a(new a_2());
                callback.a();
            }
        });
    }
}
