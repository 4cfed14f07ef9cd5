// Stand-in for Tencent's GDT ad SDK (com.qq.e), which no registry here serves: the SDK's manager,
// with only the members this app calls. It keeps the app id; SplashAD fetches nothing before it.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    public static GDTADManager instance = new GDTADManager();
    public Context context = null;
    public String appId = null;

    public static GDTADManager getInstance() {
        return instance;
    }

    /** Initializes the SDK with the app id; a later fetch works only after this. */
    public boolean initWith(Context context, String appId) {
        // Only records the context and app id, while GDT's initWith also sets up the SDK.
        this.context = context;
        this.appId = appId;
        return true;
    }
}
