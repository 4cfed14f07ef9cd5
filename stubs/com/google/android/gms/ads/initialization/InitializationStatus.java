// Stand-in for AdMob's initialization status (Google Mobile Ads), which no registry here serves.
package com.google.android.gms.ads.initialization;

/**
 * Holds no adapter states, while the Mobile Ads SDK's status is an interface offering
 * getAdapterStatusMap.
 */
public class InitializationStatus {
}
