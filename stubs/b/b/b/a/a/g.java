// Stand-in for AdMob's interstitial (short name g), which no registry here serves; an ad service is not
// rebuilt. A load with an empty unit id fails, any other loads; shown, it reports opened, then closed, and
// is no longer loaded. Callbacks are posted on the main looper.
package b.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class g {
    public Context context;
    public String adUnitId = null;
    public a_2 listener = null;
    public boolean loaded = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    public g(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads: d() when the unit id is set, a(1) when it is empty. */
    public void a(c_2 request) {
        final boolean ok = !TextUtils.isEmpty(this.adUnitId);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                g.this.loaded = ok;
                if (ok) {
                    listener.d();
                } else {
                    listener.a(1);
                }
            }
        });
    }

    public boolean b() {
        return this.loaded;
    }

    /** Shows: e() opened, then a() closed. */
    public void c() {
        this.loaded = false;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.e();
                listener.a();
            }
        });
    }
}
