/*
 * Shows a splash ad, then starts MainActivity and finishes. onCreate sets up the ad SDK and calls
 * loadAd, either directly or, from API 23, through checkPermissionsAndLoad. The SDK then reports
 * back through the listener methods. A dismissed or zoomed-out ad goes to finishSplash, where the
 * canJump flag (cleared in onPause, set in onResume) holds the jump until the activity is in the
 * foreground. A failed load jumps once at least minDisplayMs have passed since the fetch began. In
 * load-only mode the ad is only fetched at first and is shown when the display button is clicked,
 * while statusText and the buttons report its state.
 */
package com.velvono.sudoku.yyb;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏广告-拉取广告和展示广告是可以分开的
 *
 */
public class SplashActivity extends Activity implements SplashADZoomOutListener, View.OnClickListener {

    public SplashAD splashAd;
    public ViewGroup adContainer; // 广告显示容器
    public TextView skipText; // 自己提供的广告跳过控件
    public boolean canJump = false; // 为true时finishSplash会直接跳转
    public boolean shouldStartMain = true; // 跳转过程中是否需要开启MainActivity
    public boolean loadOnly = false; // 是否拉取广告后不立即展示，而是等待点击按钮再展示
    public boolean displayRequested = false; // LoadOnly模式下是否已点击展示
    public TextView statusText;
    public LinearLayout loadOnlyLayout;
    public Button displayButton; // 展示按钮，只会出现在LoadOnly模式下
    public Button closeButton; // 关闭按钮，只会出现在LoadOnly模式下
    public Button refreshButton; // 刷新按钮，只会出现在LoadOnly模式下
    public int minDisplayMs = 2000; // 无广告时开屏页最少停留的毫秒数

    public long fetchStartTime = 0; // 广告拉取开始的时间
    /**
     * Bound to the main looper so the jumps posted by onNoAD run on the UI thread; onDestroy
     * removes them.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public boolean zoomedOut = false; // 记录广告是否已触发zoomOut
    public boolean zoomOutSupported = true; // 是否支持开屏广告zoomOut

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // 初始化并启动广告数据拉取
        GDTADManager.getInstance().initWith(getApplicationContext(), "YOUR_GDT_APP_ID");
        GlobalSetting.setChannel(9);
        GlobalSetting.setEnableMediationTool(true);
        
        adContainer = findViewById(R.id.splash_container);
        // These assignments override the field initialisers. With loadOnly false, the ad is
        // fetched and shown in one step, and with zoomOutSupported false, isSupportZoomOut reports
        // no zoom-out support to the SDK.
        shouldStartMain = true;
        loadOnly = false;
        zoomOutSupported = false;
        loadOnlyLayout = findViewById(R.id.splash_load_ad_only);
        closeButton = findViewById(R.id.splash_load_ad_close);
        closeButton.setOnClickListener(this);
        displayButton = findViewById(R.id.splash_load_ad_display);
        displayButton.setOnClickListener(this);
        refreshButton = findViewById(R.id.splash_load_ad_refresh);
        refreshButton.setOnClickListener(this);
        statusText = findViewById(R.id.splash_load_ad_status);
        // The display button stays disabled until onADLoaded reports a fetched ad.
        if(loadOnly) {
        	loadOnlyLayout.setVisibility(View.VISIBLE);
        	statusText.setText("");
        	displayButton.setEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsAndLoad();
        } else {
            // Runtime permissions start at API 23, so older versions load at once with no fetch
            // delay.
            loadAd(this, adContainer, skipText, getPosId(), this, 0);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void checkPermissionsAndLoad() {
        List<String> lackingPermissions = new ArrayList<String>();
        // 权限检查结果不计入列表，因此总是直接拉取广告
        checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (lackingPermissions.size() == 0) {
            loadAd(this, adContainer, skipText, getPosId(), this, 0);
        } else {
            String[] requestPermissions = new String[lackingPermissions.size()];
            lackingPermissions.toArray(requestPermissions);
            // The request code 1024 is the one onRequestPermissionsResult checks for.
            requestPermissions(requestPermissions, 1024);
        }
    }

    public final String getPosId() {
        return "YOUR_SPLASH_POS_ID";
    }

    public final void loadAd(Activity activity, ViewGroup container, View skipContainer, String posId, SplashADListener adListener, int fetchDelay) {
        // Recorded so that onNoAD can measure how long the fetch took.
        fetchStartTime = System.currentTimeMillis();
        splashAd = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
        // A load-only fetch gets no container; onClick later passes adContainer to showAd.
        if(loadOnly) splashAd.fetchAdOnly();
        else splashAd.fetchAndShowIn(container);
    }

    @Override
    public boolean isSupportZoomOut() {
        return this.zoomOutSupported;
    }

    @Override
    public void onZoomOut() {
        // Set before finishSplash so that the jump can skip the transition animation.
        this.zoomedOut = true;
        finishSplash();
    }

    @Override
    public void onZoomOutPlayFinish() {}

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        finishSplash();
    }

    @Override
    public void onNoAD(AdError error) {
        String str = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg());
        Log.i("AD_DEMO", str);
        if (loadOnly && !displayRequested) { // LoadOnly模式下尚未点击展示时只显示错误信息
            statusText.setText(str);
            return;
        }
        // Example with minDisplayMs 2000: a failure after 500 ms posts the jump with a 1500 ms
        // delay, and a failure after 2500 ms posts it at once. Either way MainActivity starts if
        // shouldStartMain is true, and the splash finishes.
        long spentTime = System.currentTimeMillis() - fetchStartTime;
        if (spentTime > minDisplayMs) { // 广告结果回调时，若花费时间大于minDisplayMs，则立即跳转
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (shouldStartMain) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }
                    finish();
                }
            });
        } else { // 广告结果回调时，若花费时间不足minDisplayMs，则还需要继续等待minDisplayMs - spentTime之后跳转
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldStartMain) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }
                    finish();
                }
            }, minDisplayMs - spentTime);
        }
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        // When getExt returns null, an empty click URL is logged instead.
        Log.i("AD_DEMO", "SplashADClicked clickUrl: " + (splashAd.getExt() != null ? splashAd.getExt().get("clickUrl") : ""));
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        if (skipText != null) {
            // The seconds are rounded, so 4600 ms shows as 5 and 4400 ms as 4.
            skipText.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("AD_DEMO", "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAd.getECPMLevel());
        if(loadOnly) {
        	displayButton.setEnabled(true);
        	// The expiry is measured against elapsedRealtime and truncated by integer division.
        	// For example, 150000 ms ahead gives 150 s, which is 2 min, and 150 - 120 = 30 s
        	// remain.
        	long secDiff = (expireTimestamp-SystemClock.elapsedRealtime())/1000;
        	long minDiff = secDiff/60;
        	secDiff = secDiff-60*minDiff;
        	statusText.setText("加载成功,广告将在:"+minDiff+"分"+secDiff+"秒后过期，请在此之前展示(showAd)");
        }
    }

    /**
     * The jump needs two calls. While paused, for example on an ad landing page, the first call
     * only sets canJump, and onResume then makes the second call. This way MainActivity is started
     * only from the foreground.
     */
    public final void finishSplash() {
        if (canJump) {
            if (shouldStartMain) {
                Log.i("AD_DEMO", "zoomOut isZoomOut:" + zoomedOut);
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
            finish();
            // zoomOut时去除转场动画
            if (zoomedOut) {
                overridePendingTransition(0, 0);
            }
        } else {
            canJump = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults passes allGranted. Any denied permission or any other request code
        // leads to the settings path.
        if (requestCode == 1024 && allGranted(grantResults)) {
            loadAd(this, adContainer, skipText, getPosId(), this, 0);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            // Opens this app's details page in system settings. The splash then finishes without
            // starting MainActivity.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns true for an empty array, because only an explicit PERMISSION_DENIED fails the check.
     */
    public final boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // 开屏时拦截返回键和HOME键；LoadOnly布局可见时返回键照常处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && loadOnlyLayout.getVisibility() == View.VISIBLE) {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the key, so back does nothing while the splash is showing.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending Runnable, so a delayed jump cannot start MainActivity
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that a finishSplash call while the activity is in the background only sets
        // the flag.
        canJump = false;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.splash_load_ad_display:
                loadOnlyLayout.setVisibility(View.GONE);
                // Set before showAd so that a later onNoAD takes the jump path instead of only
                // printing the error.
                displayRequested = true;
                splashAd.showAd(adContainer);
                break;
            case R.id.splash_load_ad_close:
                finish();
                break;
            case R.id.splash_load_ad_refresh:
                // Reset so that a failed refetch only shows its error in statusText. The display
                // button stays disabled until onADLoaded runs.
                displayRequested = false;
                splashAd.fetchAdOnly();
                statusText.setText("");
                displayButton.setEnabled(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // canJump is true here only when finishSplash ran while paused, so this call does the
        // deferred jump. The flag is set after the check so a plain resume does not jump.
        if (canJump) {
            finishSplash();
        }
        canJump = true;

    }
}
