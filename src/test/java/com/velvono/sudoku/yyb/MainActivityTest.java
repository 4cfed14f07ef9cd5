/*
 * Robolectric tests of MainActivity with the real NativeBridge and login page. Login answers are
 * recorded through a LoginCallback as "state" or "ok result" strings, and the web view's shadow
 * shows what was loaded or evaluated. The test thread is the main thread, so runOnUiThread work
 * runs at once, while delayed work needs the looper idled. Robolectric resets preferences between
 * tests, so each test starts with no saved account.
 */
package com.velvono.sudoku.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import game.sdk.account.login.LoginSession;
import game.sdk.account.login.WebLoginPage;
import game.sdk.bridge.NativeBridge;
import game.sdk.bridge.callback.LoginCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    public static final String GAME = "file:///android_asset/sudoku/index.html";
    public static final String LOGIN = "file:///android_asset/login.html";
    public static final String ACCOUNT = "{\"uuid\": \"42\", \"token\": \"t\", \"head\": \"h\", \"nick\": \"n\"}";
    /**
     * The expected answer for ACCOUNT. Key order follows the puts in LoginSession.onSaved, and
     * uuid 42 becomes airgame:42 in both ids.
     */
    public static final String SUCC = "true {\"msg\":\"succ\",\"unionid\":\"airgame:42\",\"openid\":\"airgame:42\","
            + "\"idtoken\":\"t\",\"head\":\"h\",\"nick\":\"n\"}";

    public ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    public MainActivity activity = controller.get();
    public WebView webview = activity.findViewById(R.id.webview);
    public ShadowWebView page = shadowOf(webview);
    public NativeBridge bridge = activity.bridge;

    public List<String> answers = new ArrayList<String>();
    public LoginCallback callback = new LoginCallback() {
        @Override
        public void onLoginState(boolean loggedIn) {
            answers.add("state " + loggedIn);
        }

        @Override
        public void onResult(boolean ok, JSONObject result) {
            answers.add(ok + " " + result);
        }
    };

    /** Reports an account from the login page, as the page does. */
    public void reportLogin(String json) {
        ((WebLoginPage) page.getJavascriptInterface("_airGameLogin")).onLogin(json);
    }

    public void saveAccount(String json) {
        // Showing the login page registers the _airGameLogin interface that reportLogin looks up.
        activity.showLoginPage();
        reportLogin(json);
    }

    public void idleFor(long ms) {
        // Moves the paused looper's clock forward, running anything posted with a delay up to that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Login

    @Test
    public void loginPageShowsAfterStartOnlyWithoutAccount() {
        assertEquals(GAME, page.getLastLoadedUrl());
        // Without a saved account, the login page replaces the game within a second of start.
        idleFor(1000);
        assertEquals(LOGIN, page.getLastLoadedUrl());

        reportLogin(ACCOUNT);
        // A second activity reads the account the first one saved and stays on the game.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(1000);
        assertEquals(GAME, shadowOf((WebView) second.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void checkLoginAnswersTheState() {
        activity.checkLogin(callback);
        // uuid and token alone are enough for the state to become true.
        saveAccount("{\"uuid\": \"42\", \"token\": \"t\"}");
        activity.checkLogin(callback);
        assertEquals(List.of("state false", "state true"), answers);
    }

    @Test
    public void loginAnswersSavedAccountAtOnce() {
        saveAccount(ACCOUNT);
        // Puts the game back so the next assertion shows that login loaded nothing new.
        webview.loadUrl(GAME);
        activity.login(callback);
        assertEquals(GAME, page.getLastLoadedUrl());
        assertEquals(List.of(SUCC), answers);
    }

    @Test
    public void loginWithIncompleteAccountGoesToWebLogin() {
        // Lacks nick, so login does not answer from storage. The login page is loaded and no
        // answer is recorded yet.
        saveAccount("{\"uuid\": \"42\", \"token\": \"t\", \"head\": \"h\"}");
        webview.loadUrl(GAME);
        activity.login(callback);
        assertEquals(LOGIN, page.getLastLoadedUrl());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void webLoginSavesAndAnswers() {
        activity.login(callback);
        assertEquals(LOGIN, page.getLastLoadedUrl());
        page.setCanGoBack(true);
        // No uuid or token: nothing is saved and the answer is false, but the web view still goes
        // back. That gives two goBack calls for two reports.
        reportLogin("{\"head\": \"h\", \"nick\": \"n\"}");
        assertFalse(LoginSession.isLoggedIn(activity));
        reportLogin(ACCOUNT);
        assertEquals(2, page.getGoBackInvocations());
        assertEquals("42", LoginSession.getSavedAccount(activity).optString("uuid"));
        assertEquals(List.of("false {\"msg\":\"login failed: no uuid or token\"}", SUCC), answers);
    }

    @Test
    public void backDoesNothing() {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    // Native bridge

    @Test
    public void startLoadsTheGameWithTheBridge() {
        assertSame(bridge, page.getJavascriptInterface("_airGameNative"));
        assertEquals(GAME, page.getLastLoadedUrl());
        assertTrue(webview.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void pageLoginCallsAreAnswered() {
        bridge.checkLogin();
        // Answers arrive as evaluated JavaScript, at once because the test runs on the UI thread.
        assertEquals("_airGameCallback(\"onLoginState\", {\"loggedIn\":false})", page.getLastEvaluatedJavascript());
        bridge.login();
        assertEquals(LOGIN, page.getLastLoadedUrl());
        reportLogin(ACCOUNT);
        // The web login's answer reaches the page through the bridge's loginCallback, nested under
        // result.
        assertTrue(page.getLastEvaluatedJavascript().startsWith("_airGameCallback(\"onLoginResult\", {\"ok\":true,\"result\":{\"msg\":\"succ\""));
    }

    @Test
    public void pageAdsReachTheBannerAndTheRewardedAd() {
        bridge.onJsonEvent("{\"event\": \"loadRewardedAd\", \"adKey\": \"facebook:reward\"}");
        // Ad events are posted to the UI thread, so the looper is idled before the next event.
        shadowOf(Looper.getMainLooper()).idle();
        bridge.onJsonEvent("{\"event\": \"show\", \"adKey\": \"facebook:reward\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("_airGameCallback(\"onAdClosed\", {\"adKey\":\"facebook:reward\",\"rewarded\":true})", page.getLastEvaluatedJavascript());

        FrameLayout ads = activity.findViewById(R.id.ads_banner);
        bridge.onJsonEvent("{\"event\": \"loadBanner\", \"adKey\": \"admob:home\"}");
        bridge.onJsonEvent("{\"event\": \"show\", \"adKey\": \"admob:home\"}");
        bridge.onJsonEvent("{\"event\": \"setBannerPosition\", \"adKey\": \"admob:home\", \"x\": 5, \"y\": 6}");
        // Posted runnables run in order, so the banner is loaded before it is shown and
        // positioned.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0).isShown());
        // topMargin takes y, here 6, on the ads frame itself.
        assertEquals(6, ((ViewGroup.MarginLayoutParams) ads.getLayoutParams()).topMargin);
        bridge.onJsonEvent("{\"event\": \"destroy\", \"adKey\": \"admob:home\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void openStoreViewsTheStorePage() {
        bridge.openStore("com.example.game");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.game", intent.getDataString());
    }

    @Test
    public void lifecycleReachesWebViewAndAds() {
        assertTrue(page.wasOnResumeCalled());
        bridge.onJsonEvent("{\"event\": \"loadBanner\", \"adKey\": \"facebook:home\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The activity hands results to the bridge's ad helper. Its log line shows RESULT_CANCELED
        // as 0.
        activity.onActivityResult(3, Activity.RESULT_CANCELED, null);
        assertEquals("onActivityResult: requestCode = 3, resultCode = 0", ShadowLog.getLogsForTag("Ads").get(0).msg);

        // finish comes before pause so that the helper's onPause destroys the loaded banner.
        activity.finish();
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.wasOnPauseCalled());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.ads_banner)).getChildCount());
        assertTrue(bridge.adEventHandler.ads.isEmpty());
    }
}
