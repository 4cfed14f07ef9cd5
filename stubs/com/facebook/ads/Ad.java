// Stand-in for Audience Network's ad type (com.facebook.ads), which no registry here serves.
package com.facebook.ads;

/**
 * Declares no methods, unlike Audience Network's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
