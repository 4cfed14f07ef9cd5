// Stand-in for GDT's splash listener with zoom-out (com.qq.e), which no registry here serves.
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();
    void onZoomOutPlayFinish();
    boolean isSupportZoomOut();
}
