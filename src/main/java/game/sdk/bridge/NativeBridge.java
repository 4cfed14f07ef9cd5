/*
 * Connects the game page in a web view to login and ads. The constructor initialises the ad SDK
 * and builds three ad parts in order: an AdManager drawing into the ads frame, an AdEventHandler
 * reporting through adsListener, and an ActivityAdHelper following the activity. Page calls arrive
 * off the UI thread and move to it before reaching the LoginHandler, the host or the ad handler.
 * Every answer returns through callback, which builds the JavaScript call. The activity must
 * forward resume, pause and activity results.
 */
package game.sdk.bridge;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.ActivityAdHelper;
import app.ads.AdEventHandler;
import app.ads.AdManager;
import app.ads.AdsListener;

import com.qq.e.comm.managers.GDTADManager;

import game.sdk.bridge.callback.LoginCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game page's way to the app, added to the web view as "_airGameNative". Answers and ad events
 * reach the page as one call, _airGameCallback(name, json), on the UI thread.
 */
public class NativeBridge {
    public static final String TAG = "NativeBridge";

    public WebViewHost host = null;
    public AppCompatActivity activity = null;
    public WebView webview = null;
    public FrameLayout ads = null;
    public LoginHandler loginHandler = null;
    public String storeUrl = "";
    public String gameUrl = "";
    public String adPosId = "";
    public AdManager adManager = null;
    public AdEventHandler adEventHandler = null;
    public ActivityAdHelper adHelper = null;

    /**
     * Answers of the LoginHandler, sent on to the page.
     */
    public LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLoginState(boolean loggedIn) {
            callback("onLoginState", json("loggedIn", loggedIn));
        }

        @Override
        public void onResult(boolean ok, JSONObject result) {
            // result is nested under its own key, so the page gets ok and the whole result object
            // in one argument.
            callback("onLoginResult", json("ok", ok, "result", result));
        }
    };

    /**
     * Every ad event, sent on to the page.
     */
    public AdsListener adsListener = new AdsListener() {
        @Override
        public void onAdLoaded(String adKey) {
            callback("onAdLoaded", json("adKey", adKey));
        }

        @Override
        public void onAdOpened(String adKey) {
            callback("onAdOpened", json("adKey", adKey));
        }

        @Override
        public void onAdClicked(String adKey) {
            callback("onAdClicked", json("adKey", adKey));
        }

        @Override
        public void onAdClosed(String adKey, boolean rewarded) {
            callback("onAdClosed", json("adKey", adKey, "rewarded", rewarded));
        }

        @Override
        public void onAdError(String adKey, int code, String message) {
            callback("onAdError", json("adKey", adKey, "code", code, "message", message));
        }

        @Override
        public void onAdResize(String adKey, int adWidth, int adHeight) {
            callback("onAdResize", json("adKey", adKey, "width", adWidth, "height", adHeight));
        }

        @Override
        public void onAdLeave(String adKey) {
            callback("onAdLeave", json("adKey", adKey));
        }
    };

    /**
     * host is the activity; storeUrl ends in a package name; an empty gameUrl means the pages
     * packaged with the app.
     */
    public NativeBridge(WebViewHost host, WebView webview, FrameLayout ads, LoginHandler loginHandler, String storeUrl, String gameUrl, String gdtAppId, String adPosId) {
        this.host = host;
        // host must also be an AppCompatActivity, or this cast throws ClassCastException.
        this.activity = (AppCompatActivity) host;
        this.webview = webview;
        this.ads = ads;
        this.loginHandler = loginHandler;
        this.storeUrl = storeUrl;
        this.gameUrl = gameUrl;
        this.adPosId = adPosId;
        // The SDK is initialised with the application context rather than the activity, before the
        // AdManager is built.
        GDTADManager.getInstance().initWith(this.activity.getApplicationContext(), gdtAppId);
        this.adManager = new AdManager(this.activity, webview, ads);
        this.adEventHandler = new AdEventHandler(this.adManager, this.adsListener);
        this.adHelper = new ActivityAdHelper(TAG, this.activity, this.adEventHandler);
    }

    /**
     * Loads the game's index.html.
     */
    public void start(String game) {
        String base = this.gameUrl.isEmpty() ? "file:///android_asset/" : this.gameUrl;
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.loadUrl(base + game + "/index.html");
    }

    @JavascriptInterface
    public void checkLogin() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The answer comes back later through loginCallback, not as a return value.
                loginHandler.checkLogin(loginCallback);
            }
        });
    }

    @JavascriptInterface
    public void login() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginHandler.login(loginCallback);
            }
        });
    }

    @JavascriptInterface
    public void showLoginPage() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                host.showLoginPage();
            }
        });
    }

    /**
     * An ad event such as {"event": "loadBanner", "adKey": "admob:home"}.
     */
    @JavascriptInterface
    public void onJsonEvent(String json) {
        // Parsing happens on the calling thread, so malformed JSON is logged and dropped before
        // anything is posted.
        try {
            final JSONObject ev = new JSONObject(json);
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adEventHandler.onJsonEvent(ev);
                }
            });
        } catch (JSONException e) {
            Log.w(TAG, "onJsonEvent: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void openStore(String pkgname) {
        // Not moved to the UI thread. storeUrl and pkgname are concatenated as they are, so
        // storeUrl must end where the package name belongs, such as after a query key and an
        // equals sign.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.storeUrl + pkgname)));
    }

    public void resume() {
        this.webview.onResume();
    }

    public void pause() {
        // Unlike resume, pause also reaches the ad helper, which destroys the ads when the
        // activity is finishing.
        this.webview.onPause();
        this.adHelper.onPause();
    }

    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        this.adHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Calls _airGameCallback(name, data) in the page, on the UI thread.
     */
    public void callback(String name, JSONObject data) {
        // quote turns name into a JavaScript string literal, and data's JSON text is itself a
        // valid object literal. Example: onLoginState with loggedIn false gives
        // _airGameCallback("onLoginState", {"loggedIn":false}).
        final String js = "_airGameCallback(" + JSONObject.quote(name) + ", " + data + ")";
        // evaluateJavascript must run on the UI thread. runOnUiThread runs the code at once when
        // the caller is already there.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.evaluateJavascript(js, null);
            }
        });
    }

    /**
     * A JSON object of the given keys and values.
     */
    public static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            // Arguments come in key, value pairs with String keys, and the count must be even.
            // Example: json("adKey", "k", "rewarded", true) gives {"adKey":"k","rewarded":true}.
            for (int i = 0; i < keyValues.length; i += 2) {
                o.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // A rejected value, such as a non-finite double, stops the loop. The pairs put before
            // it are still returned.
            Log.w(TAG, "json: " + e.getMessage());
        }
        return o;
    }
}
