// Stand-in for Meta's Audience Network SDK (com.facebook.ads), which no registry here serves: its
// initialization entry, which only marks the SDK initialized.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized = false;

    public static void initialize(Context context) {
        // Only sets the flag; Audience Network's initialize also starts the SDK.
        initialized = true;
    }
}
