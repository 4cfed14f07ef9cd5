// Stand-in for AdMob's initialization entry (short name i), which no registry here serves: it answers
// the listener with a status, posted on the main looper.
package b.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    public static void a(Context context, final b.b.b.a.a.u.b_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new b.b.b.a.a.u.a_2());
            }
        });
    }
}
